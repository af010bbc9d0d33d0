/*
 * Checks whether an input begins with a fixed four-byte tag followed by a well-formed header. It
 * scans up to 1024 bytes for the tag, reads the header's variable-length size, then walks the
 * header's children by reading each ID and size and skipping the payload. The scratch buffer holds
 * the bytes read, and position counts the bytes consumed so that probe can compare it with the
 * header's bounds. readVarInt relies on probe having set position first.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

final class EbmlProbe {

    /**
     * Eight bytes hold the longest variable-length integer readVarInt accepts: the first byte plus
     * at most seven more.
     */
    private final ParsableByteArray scratch;

    /**
     * Count of bytes consumed from the input since probe began; readVarInt advances it.
     */
    private int position;

    public EbmlProbe() {
        scratch = new ParsableByteArray(8);
    }

    /**
     * The number of leading zero bits in the first byte is the number of extra bytes. That marker
     * bit is cleared and the extra bytes are appended big-endian. Example: 0x42 has one leading
     * zero, so mask ends at 0x40 and one byte follows; 0x42 & ~0x40 = 0x02, and a next byte 0x10
     * gives 0x0210 = 528.
     */
    private long readVarInt(ExtractorInput input) throws IOException, InterruptedException {
        input.readFully(scratch.getData(), 0, 1);
        int firstByte = scratch.getData()[0] & 0xFF;
        // A zero first byte has no marker bit, so the length is unknown; Long.MIN_VALUE reports
        // this to the caller.
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 0x80;
        int length = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            length++;
        }
        firstByte &= ~mask;
        input.readFully(scratch.getData(), 1, length);
        long varint = firstByte;
        for (int i = 0; i < length; i++) {
            varint = (varint << 8) + (scratch.getData()[i + 1] & 0xFF);
        }
        position += 1 + length;
        return varint;
    }

    public boolean probe(ExtractorInput input) throws IOException, InterruptedException {
        // When getLength returns -1 (length unknown) or more than 1024 bytes, the scan limit is
        // 1024; otherwise it is the whole input.
        long inputLength = input.getLength();
        long maxProbeLength = inputLength != -1L && inputLength <= 1024
                ? inputLength : 1024;
        int headerLength = (int) maxProbeLength;
        input.readFully(scratch.getData(), 0, 4);
        long tag = scratch.readUnsignedInt();
        position = 4;
        // Scan byte by byte until the header magic is found
        while (tag != 440786851L) {
            // position already counts the bytes read, so reaching the limit without a match
            // rejects the input.
            if (++position == headerLength) {
                return false;
            }
            input.readFully(scratch.getData(), 0, 1);
            // Slides a 32-bit window: drops the oldest byte and appends the new one.
            tag = ((tag << 8) & 0xFFFFFF00L) | (scratch.getData()[0] & 0xFF);
        }

        long headerSize = readVarInt(input);
        // Offset just after the size field; the header body spans from here to headerStart +
        // headerSize.
        long headerStart = position;
        // A header that reaches or passes the end of a known-length input is rejected, as is an
        // unreadable size.
        if (headerSize == Long.MIN_VALUE || (inputLength != -1L
                && headerStart + headerSize >= inputLength)) {
            return false;
        }
        while (position < headerStart + headerSize) {
            long id = readVarInt(input);
            if (id == Long.MIN_VALUE) {
                return false;
            }
            long size = readVarInt(input);
            // skipFully takes an int, so sizes above Integer.MAX_VALUE are refused before the
            // cast.
            if (size < 0 || size > Integer.MAX_VALUE) {
                return false;
            }
            if (size != 0) {
                int sizeInt = (int) size;
                input.skipFully(sizeInt);
                position += sizeInt;
            }
        }
        // Children must end exactly at the header end; a child that overruns it yields false.
        return position == headerStart + headerSize;
    }
}
