package unnamed;

/**
 * Null-safe checks the autofill code reads field hints and values with.
 */
public final class ObjectsUtil {

    private ObjectsUtil() {
    }

    /**
     * True when value equals one of the candidates (a null value equals a null candidate).
     */
    public static boolean equalsAny(Object value, Object... candidates) {
        for (Object candidate : candidates) {
            if (value == null ? candidate == null : value.equals(candidate)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }
}
