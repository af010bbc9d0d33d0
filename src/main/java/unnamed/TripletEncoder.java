package unnamed;

import com.google.zxing.datamatrix.encoder.Encoder;
import com.google.zxing.datamatrix.encoder.EncoderContext;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;

class TripletEncoder implements Encoder {

    /**
     * Drops the last encoded character (c1 values) from the buffer, steps back one
     * position and re-encodes that character into sb.
     */
    private int rollbackAndEncode(EncoderContext context, StringBuilder buffer,
                                  StringBuilder sb, int c1) {
        int count = buffer.length();
        buffer.delete(count - c1, count);
        context.pos--;
        c1 = encodeChar(context.getCurrentChar(), sb);
        context.resetSymbolInfo();
        return c1;
    }

    private static String unpackTriplet(CharSequence input, int offset) {
        int c1 = input.charAt(offset) * 1600 + input.charAt(offset + 1) * 40 +
                input.charAt(offset + 2) + 1;
        char high = (char) (c1 / 256);
        char low = (char) (c1 % 256);
        return new String(new char[]{high, low});
    }

    static void emitTriplet(EncoderContext context, StringBuilder buffer) {
        context.writeCodewords(unpackTriplet(buffer, 0));
        buffer.delete(0, 3);
    }

    @Override
    public void encode(EncoderContext context) {
        StringBuilder tempString = new StringBuilder();

        while (context.hasMoreCharacters()) {
            char c = context.getCurrentChar();
            ++context.pos;
            int c1 = encodeChar(c, tempString);
            int available = 2 * (tempString.length() / 3);
            int remaining = context.getCodewordCount() + available;
            context.updateSymbolInfo(remaining);
            int count = context.getSymbolInfo().getDataCapacity() - remaining;
            if (!context.hasMoreCharacters()) {
                StringBuilder sb = new StringBuilder();
                if (tempString.length() % 3 == 2 && (count != 2)) {
                    c1 = rollbackAndEncode(context, tempString, sb, c1);
                }

                while (tempString.length() % 3 == 1 &&
                        (c1 > 3 || count != 1)) {
                    c1 = rollbackAndEncode(context, tempString, sb, c1);
                }
                break;
            }

            if (tempString.length() % 3 == 0) {
                int newMode = HighLevelEncoder.lookAheadTest(context.getMessage(), context.pos, getEncodingMode());
                if (newMode != getEncodingMode()) {
                    // Another mode fits better: switch back to mode 0
                    context.signalEncoderChange(0);
                    break;
                }
            }
        }

        finishEncoding(context, tempString);
    }

    int encodeChar(char next, StringBuilder buffer) {
        if (next == ' ') {
            buffer.append('\u0003');
            return 1;
        } else if (next >= '0' && next <= '9') {
            int distFromZero = next - 48;
            buffer.append((char) (distFromZero + 4));
            return 1;
        } else if (next >= 'A' && next <= 'Z') {
            int distFromZero = next - 65;
            buffer.append((char) (distFromZero + 14));
            return 1;
        } else {
            if (next < 32) {
                buffer.append('\u0000');
                buffer.append(next);
            } else if (next <= '/') {
                buffer.append('\u0001');
                int distFromZero = next - 33;
                buffer.append((char) distFromZero);
            } else if (next <= '@') {
                buffer.append('\u0001');
                int distFromZero = next - 58;
                buffer.append((char) (distFromZero + 15));
            } else if (next <= '_') {
                buffer.append('\u0001');
                int distFromZero = next - 91;
                buffer.append((char) (distFromZero + 22));
            } else if (next <= 127) {
                buffer.append('\u0002');
                int distFromZero = next - 96;
                buffer.append((char) distFromZero);
            } else {
                buffer.append("\u0001\u001e");
                return 2 + encodeChar((char) (next - 128), buffer);
            }

            return 2;
        }
    }

    void finishEncoding(EncoderContext context, StringBuilder buffer) {
        int available = 2 * (buffer.length() / 3);
        int mod = buffer.length() % 3;
        int remaining = context.getCodewordCount() + available;
        context.updateSymbolInfo(remaining);
        int count = context.getSymbolInfo().getDataCapacity() - remaining;
        if (mod == 2) {
            buffer.append('\u0000');

            while (buffer.length() >= 3) {
                emitTriplet(context, buffer);
            }

            if (context.hasMoreCharacters()) {
                context.writeCodeword('\u00fe');
            }
        } else if (count == 1 && mod == 1) {
            while (buffer.length() >= 3) {
                emitTriplet(context, buffer);
            }

            if (context.hasMoreCharacters()) {
                context.writeCodeword('\u00fe');
            }

            --context.pos;
        } else if (mod == 0) {
            while (buffer.length() >= 3) {
                emitTriplet(context, buffer);
            }

            if (count > 0 || context.hasMoreCharacters()) {
                context.writeCodeword('\u00fe');
            }
        } else {
            throw new IllegalStateException("Unexpected case. Please report!");
        }

        context.signalEncoderChange(0);
    }

    public int getEncodingMode() {
        return 1;
    }
}
