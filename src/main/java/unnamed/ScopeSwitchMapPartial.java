/*
 * Table indexed by JsonScope.ordinal() that numbers five scopes from 1 to 5. EMPTY_OBJECT,
 * NONEMPTY_OBJECT and CLOSED keep the default 0, which matches none of those case numbers.
 */
package unnamed;

/**
 * Case numbers for switches over some {@link JsonScope} values.
 */
public final class ScopeSwitchMapPartial {
    public static final int[] $SwitchMap$unnamed$JsonScope = new int[JsonScope.values().length];

    static {
        try {
            // NONEMPTY_DOCUMENT, with ordinal 6, becomes case 1 here but case 7 in
            // ScopeSwitchMapAll, so the two tables are not interchangeable.
            $SwitchMap$unnamed$JsonScope[JsonScope.NONEMPTY_DOCUMENT.ordinal()] = 1;
        } catch (NoSuchFieldError error) {
        }
        try {
            $SwitchMap$unnamed$JsonScope[JsonScope.EMPTY_DOCUMENT.ordinal()] = 2;
        } catch (NoSuchFieldError error) {
        }
        try {
            $SwitchMap$unnamed$JsonScope[JsonScope.EMPTY_ARRAY.ordinal()] = 3;
        } catch (NoSuchFieldError error) {
        }
        try {
            $SwitchMap$unnamed$JsonScope[JsonScope.NONEMPTY_ARRAY.ordinal()] = 4;
        } catch (NoSuchFieldError error) {
        }
        try {
            $SwitchMap$unnamed$JsonScope[JsonScope.DANGLING_NAME.ordinal()] = 5;
        } catch (NoSuchFieldError error) {
        }
    }
}
