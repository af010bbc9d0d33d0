package unnamed;

import android.text.TextUtils;

import com.google.android.exoplayer2.util.Assertions;
import com.google.common.base.Ascii;

/**
 * Format information for an SSA/ASS event.
 */
final class SsaEventFormat {

    public final int startIndex;

    public final int endIndex;

    public final int styleIndex;

    public final int textIndex;

    public final int fieldCount;

    private SsaEventFormat(int startIndex, int endIndex, int styleIndex, int textIndex,
                           int fieldCount) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.styleIndex = styleIndex;
        this.textIndex = textIndex;
        this.fieldCount = fieldCount;
    }

    /**
     * Constructs and returns a SsaEventFormat based on the given format line.
     *
     * @param formatLine A format line taken from a ASS/SSA file.
     * @return The built SsaEventFormat object or {@code null} if it is not a supported format.
     */
    public static SsaEventFormat parse(String formatLine) {
        // checkArgument throws unless the line starts with "Format:"; the match is case-sensitive.
        Assertions.checkArgument(formatLine.startsWith("Format:"));
        String[] fieldNames = TextUtils.split(formatLine.substring("Format:".length()), ",");
        int endIndex = -1;
        int styleIndex = -1;
        int startIndex = -1;
        int textIndex = -1;
        for (int i = 0; i < fieldNames.length; i++) {
            // Names are trimmed and lowercased, so " START" matches "start". If a name repeats,
            // its last index wins. Unknown names count only toward fieldCount.
            String fieldName = Ascii.toLowerCase(fieldNames[i].trim());
            switch (fieldName) {
                case "start":
                    startIndex = i;
                    break;
                case "end":
                    endIndex = i;
                    break;
                case "style":
                    styleIndex = i;
                    break;
                case "text":
                    textIndex = i;
                    break;
            }
        }
        // Only start and end are required; style and text stay -1 when absent. For example,
        // "Format: Layer, Start, End, Text" gives start 1, end 2, text 3, style -1 and a
        // fieldCount of 4.
        return startIndex != -1 && endIndex != -1 ? new SsaEventFormat(startIndex, endIndex, styleIndex,
                textIndex, fieldNames.length) : null;
    }

}
