package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

/**
 * Sniffer for mp4 files.
 */
final class Mp4Detector {

    /**
     * Returns whether data peeked from {@code input} is an mp4 file that is fragmented.
     *
     * @param input The {@link ExtractorInput} to peek data from.
     * @throws IOException If reading data fails.
     * @throws InterruptedException If the thread is interrupted.
     */
    public static boolean isMp4(ExtractorInput input) throws IOException, InterruptedException {
        return sniff(input, true);
    }

    /**
     * Returns whether data peeked from {@code input} is an mp4 file that is not fragmented.
     *
     * @param input The {@link ExtractorInput} to peek data from.
     * @throws IOException If reading data fails.
     * @throws InterruptedException If the thread is interrupted.
     */
    public static boolean isFragmentedMp4(ExtractorInput input)
            throws IOException, InterruptedException {
        return sniff(input, false);
    }

    private static final int[] COMPATIBLE_BRANDS = new int[] {
            1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1635148593,
            1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462, 862417718,
            862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808, 1297305174,
            1684175153 };
    /**
     * Only peeks at atom headers in the first bytesToSearch bytes, so the read position never
     * moves. Returns true only if an ftyp atom with a supported brand was found and the
     * fragmentation seen matches sniffFragmented.
     */
    private static boolean sniff(ExtractorInput input, boolean sniffFragmented)
            throws IOException, InterruptedException {
        long inputLength = input.getLength();
        // An unknown length (-1) or a length over MAX_SNIFF_BYTES caps the search at 4096 bytes. A
        // 1000-byte input searches all 1000 bytes.
        int bytesToSearch = (int) (inputLength == -1L || inputLength > MAX_SNIFF_BYTES
                ? MAX_SNIFF_BYTES : inputLength);
        ParsableByteArray byteReader = new ParsableByteArray(64);

        int bytesSearched = 0;
        boolean foundGoodFileType = false;
        boolean isFragmented = false;

        while (bytesSearched < bytesToSearch) {

            // Read an atom header.
            int headerSize = 8;
            byteReader.reset(headerSize);
            input.peekFully(byteReader.getData(), 0, headerSize);
            // The size is an unsigned 32-bit value, so it is held in a long to keep sizes above
            // 2^31-1 positive.
            long atomSize = byteReader.readUnsignedInt();
            int atomType = byteReader.readInt();

            if (atomSize == 1L) {
                // The extended atom size is contained in the next 8 bytes so we need to read these now.
                headerSize = 16;
                input.peekFully(byteReader.getData(), 8, 8);
                byteReader.setLimit(16);
                atomSize = byteReader.readUnsignedLongToLong();

            } else if (atomSize == 0L) {
                // The atom extends to the end of the input.
                long endPosition = input.getLength();
                if (endPosition != -1L) {
                    // The peek position is already past the 8-byte header, so 8 is added back. For
                    // example, length 1000 with the peek at 508 gives an atomSize of 500.
                    atomSize = endPosition - input.getPeekPosition() + 8;
                }
            }

            // The atom must be at least as large as its header.
            if (atomSize < headerSize) {
                return false;
            }

            bytesSearched += headerSize;
            if (atomType == 1836019574 /* moov */) {
                // We have seen the moov atom. We increase the search size to make sure we don't miss an mvex
                // atom because the moov's size exceeds the search head.
                bytesToSearch += (int) atomSize;
                if (inputLength != -1L && bytesToSearch > inputLength) {
                    // The moov size must be invalid since it exceeds the size of the file. We avoid searching
                    // out of the bounds of the file.
                    bytesToSearch = (int) inputLength;
                }
                continue;
            } else if (atomType == 1836019558 /* moof */ || atomType == 1836475768 /* mvex */) {
                // The movie is fragmented.
                isFragmented = true;
                break;
            }

            // Stop if the atom reaches beyond the searched range.
            if (bytesSearched + atomSize - headerSize >= bytesToSearch) {
                break;
            }
            int atomDataSize = (int) (atomSize - headerSize);
            bytesSearched += atomDataSize;
            if (atomType == 1718909296 /* ftyp */) {
                // Fewer than 8 bytes cannot hold both the major brand and the minor version.
                if (atomDataSize < 8) {
                    // The file type compatible brands field is too short.
                    return false;
                }
                byteReader.reset(atomDataSize);
                input.peekFully(byteReader.getData(), 0, atomDataSize);
                // Walks 4-byte words: index 0 is the major brand, index 1 is skipped, and
                // compatible brands follow. For example, 16 data bytes give 4 words, so 3 brands
                // are checked. The first supported brand stops the scan.
                int compatibleBrandCount = atomDataSize / 4;
                for (int i = 0; i < compatibleBrandCount; i++) {
                    if (i == 1) {
                        // This index refers to the minorVersion, not a brand, so skip it.
                        byteReader.skipBytes(4);
                    } else if (isBrandSupported(byteReader.readInt())) {
                        foundGoodFileType = true;
                        break;
                    }
                }
                if (!foundGoodFileType) {
                    return false;
                }
            } else if (atomDataSize != 0) {
                input.advancePeekPosition(atomDataSize);
            }
        }
        return foundGoodFileType && sniffFragmented == isFragmented;
    }

    private static boolean isBrandSupported(int brand) {
        // Matches on the top three bytes only, so any fourth byte is accepted.
        if (brand >>> 8 == 3368816 /* 3gp */) {
            return true;
        }
        for (int supportedBrand : COMPATIBLE_BRANDS) {
            if (supportedBrand == brand) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maximum number of bytes searched unless a moov atom extends the search.
     */
    private static final int MAX_SNIFF_BYTES = 4 * 1024;

}
