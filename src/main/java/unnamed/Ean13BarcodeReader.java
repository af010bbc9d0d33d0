package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.UPCEANReader;

public final class Ean13BarcodeReader extends UPCEANReader {

    /**
     * The index is the implied first digit, and each entry is the mask that determineFirstDigit
     * compares against.
     */
    static final int[] FIRST_DIGIT_PARITY = {
            0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A,
    };

    private final int[] counters = new int[4];

    @Override
    protected int decodeMiddle(BitArray row,
                               int[] startRange,
                               StringBuilder result) throws NotFoundException {
        // The shared counters are cleared here. decodeDigit refills them for each digit.
        int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.getSize();
        int rowOffset = startRange[1];

        int lgPatternFound = 0;

        for (int x = 0; x < 6 && rowOffset < end; x++) {
            int bestMatch = decodeDigit(row, counters, rowOffset, L_AND_G_PATTERNS);
            // A bestMatch of 10 to 19 marks a G-pattern digit, and modulo 10 keeps the digit
            // itself.
            result.append((char) ('0' + bestMatch % 10));
            // The counters are widths, and their sum moves rowOffset to the start of the next
            // digit.
            for (int counter : counters) {
                rowOffset += counter;
            }
            if (bestMatch >= 10) {
                // Digit x sets bit 5 - x. For example, G on the second and sixth digits gives 16 +
                // 1 = 17.
                lgPatternFound |= 1 << (5 - x);
            }
        }

        determineFirstDigit(result, lgPatternFound);

        int[] middleRange = findGuardPattern(row, rowOffset, true, UPCEANReader.MIDDLE_PATTERN);
        rowOffset = middleRange[1];

        for (int x = 0; x < 6 && rowOffset < end; x++) {
            // The right half is matched only against L_PATTERNS, so bestMatch is already the
            // digit.
            int bestMatch = decodeDigit(row, counters, rowOffset, UPCEANReader.L_PATTERNS);
            result.append((char) ('0' + bestMatch));
            for (int counter : counters) {
                rowOffset += counter;
            }
        }

        // This is the offset just past the last digit decoded.
        return rowOffset;
    }

    @Override
    BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.EAN_13;
    }

    /**
     * Based on pattern of odd-even ('L' and 'G') patterns used to encoded the explicitly-encoded
     * digits in a barcode, determines the implicitly encoded first digit and adds it to the
     * result string.
     *
     * @param resultString string to insert decoded first digit into
     * @param lgPatternFound int whose bits indicates the pattern of odd/even L/G patterns used to
     *  encode digits
     * @throws NotFoundException if first digit cannot be determined
     */
    private static void determineFirstDigit(StringBuilder resultString, int lgPatternFound)
            throws NotFoundException {
        for (int d = 0; d < 10; d++) {
            if (lgPatternFound == FIRST_DIGIT_PARITY[d]) {
                resultString.insert(0, (char) ('0' + d));
                return;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

}
