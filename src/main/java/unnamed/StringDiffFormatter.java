/*
 * Builds a JUnit-style failure message for two differing strings, showing only the differing
 * middle in brackets, with up to contextLength shared characters on each side and "..." where more
 * shared text was cut. format finds the common prefix first and then the common suffix bounded by
 * it, and abbreviate combines both fields with the two context helpers. Null or equal strings skip
 * the trimming entirely.
 */
package unnamed;

import junit.framework.Assert;

public class StringDiffFormatter {
    private int commonPrefix;
    private int commonSuffix;
    private String expected;
    private String actual;
    private int contextLength;

    public StringDiffFormatter(int contextLength, String expected, String actual) {
        this.contextLength = contextLength;
        this.expected = expected;
        this.actual = actual;
    }

    private String abbreviate(String s) {
        // Example with contextLength 2, "abcXdef" against "abcYdef": commonPrefix 3 and
        // commonSuffix 4 give substring(3, 4), so the result is "...bc[X]de...".
        String abbreviated = "[" + s.substring(commonPrefix, s.length() - commonSuffix + 1) + "]";
        if (commonPrefix > 0)
            abbreviated = prefixContext() + abbreviated;
        if (commonSuffix > 0)
            abbreviated += suffixContext();
        return abbreviated;
    }

    private String suffixContext() {
        int end = Math.min(expected.length() - commonSuffix + 1 + contextLength, expected.length());
        return expected.substring(expected.length() - commonSuffix + 1, end)
                + (expected.length() - commonSuffix + 1 < (expected.length() - contextLength) ?
                "..." : "");
    }

    private void computePrefix() {
        commonPrefix = 0;
        int end = Math.min(expected.length(), actual.length());
        for (; commonPrefix < end; commonPrefix++) {
            if (expected.charAt(commonPrefix) != actual.charAt(commonPrefix))
                break;
        }
    }

    // commonSuffix ends up one more than the length of the shared tail
    private void computeSuffix() {
        int expectedSuffix = expected.length() - 1;
        int actualSuffix = actual.length() - 1;
        // Stopping at commonPrefix keeps the suffix from overlapping the prefix, so computePrefix
        // must run first.
        for (; actualSuffix >= commonPrefix && expectedSuffix >= commonPrefix; ) {
            if (expected.charAt(expectedSuffix) != actual.charAt(actualSuffix))
                break;
            expectedSuffix--;
            actualSuffix--;
        }
        commonSuffix = expected.length() - expectedSuffix;
    }

    public String format(String message) {
        if (expected == null || actual == null || areEqual())
            return Assert.format(message, expected, actual);

        computePrefix();
        computeSuffix();
        // Both sides are abbreviated with the same prefix and suffix counts; the context text is
        // taken from expected, where it equals actual's.
        return Assert.format(message, abbreviate(expected), abbreviate(actual));
    }

    private boolean areEqual() {
        return expected.equals(actual);
    }

    private String prefixContext() {
        return (commonPrefix > contextLength ? "..." : "") + expected.substring(Math.max(0, commonPrefix - contextLength), commonPrefix);
    }
}
