package unnamed;

/**
 * Nesting state of a JSON document being read or written.
 */
public enum JsonScope {

    /**
     * Switch maps look these up by ordinal, so reordering is harmless.
     */
    EMPTY_ARRAY,

    NONEMPTY_ARRAY,

    EMPTY_OBJECT,

    DANGLING_NAME,

    NONEMPTY_OBJECT,

    EMPTY_DOCUMENT,

    NONEMPTY_DOCUMENT,

    CLOSED;
}
