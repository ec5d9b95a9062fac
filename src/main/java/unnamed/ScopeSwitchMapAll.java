/*
 * Table indexed by JsonScope.ordinal() that gives each of the eight scopes a case number from 1 to
 * 8. The numbers follow the order of the stores below, not the enum's declaration order.
 */
package unnamed;

/**
 * Case numbers for switches over every {@link JsonScope}.
 */
public final class ScopeSwitchMapAll {
    /**
     * Sized from values() so every constant has a slot; a slot left unset reads 0, which matches
     * none of the case numbers.
     */
    public static final int[] $SwitchMap$unnamed$JsonScope = new int[JsonScope.values().length];

    static {
        try {
            // Each store is guarded on its own, so a NoSuchFieldError for one constant is
            // swallowed and leaves only that slot at 0. EMPTY_DOCUMENT, declared sixth with
            // ordinal 5, maps to case 1.
            $SwitchMap$unnamed$JsonScope[JsonScope.EMPTY_DOCUMENT.ordinal()] = 1;
        } catch (NoSuchFieldError error) {
        }
        try {
            $SwitchMap$unnamed$JsonScope[JsonScope.EMPTY_ARRAY.ordinal()] = 2;
        } catch (NoSuchFieldError error) {
        }
        try {
            $SwitchMap$unnamed$JsonScope[JsonScope.NONEMPTY_ARRAY.ordinal()] = 3;
        } catch (NoSuchFieldError error) {
        }
        try {
            $SwitchMap$unnamed$JsonScope[JsonScope.EMPTY_OBJECT.ordinal()] = 4;
        } catch (NoSuchFieldError error) {
        }
        try {
            $SwitchMap$unnamed$JsonScope[JsonScope.DANGLING_NAME.ordinal()] = 5;
        } catch (NoSuchFieldError error) {
        }
        try {
            $SwitchMap$unnamed$JsonScope[JsonScope.NONEMPTY_OBJECT.ordinal()] = 6;
        } catch (NoSuchFieldError error) {
        }
        try {
            $SwitchMap$unnamed$JsonScope[JsonScope.NONEMPTY_DOCUMENT.ordinal()] = 7;
        } catch (NoSuchFieldError error) {
        }
        try {
            $SwitchMap$unnamed$JsonScope[JsonScope.CLOSED.ordinal()] = 8;
        } catch (NoSuchFieldError error) {
        }
    }
}
