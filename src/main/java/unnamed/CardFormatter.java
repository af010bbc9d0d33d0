package unnamed;

/**
 * How a bank card's number is written on the screens: its digits in groups of four.
 */
public final class CardFormatter {

    private CardFormatter() {
    }

    /**
     * "4111111111111111" and "4111 1111 11111111" both give "4111 1111 1111 1111"; null gives null.
     */
    public static String formatNumber(String number) {
        if (number == null) {
            return null;
        }
        String digits = number.replaceAll("\\s", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        return grouped.toString();
    }
}
