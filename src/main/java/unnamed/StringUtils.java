package unnamed;

import java.util.Locale;

/**
 * Null-safe string checks the search filters, edit screens and differs share.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * True for null, the empty string and text of whitespace only.
     */
    public static boolean isNullOrBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isBlank(String text) {
        return isNullOrBlank(text);
    }

    /**
     * Whether text holds query, ignoring case; false when either is null.
     */
    public static boolean contains(String text, String query) {
        if (text == null || query == null) {
            return false;
        }
        return text.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean equals(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean isEqual(String first, String second) {
        return equals(first, second);
    }
}
