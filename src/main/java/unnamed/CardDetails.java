package unnamed;

/**
 * What a card number tells about a card before the rest is typed: the bank and the look (colour
 * and background) of a stored card with the same issuer prefix. Null parts are unknown.
 */
public class CardDetails {

    private final String bankName;

    private final String color;

    private final String background;

    public CardDetails(String bankName, String color, String background) {
        this.bankName = bankName;
        this.color = color;
        this.background = background;
    }

    public String getBankName() {
        return bankName;
    }

    public String getColor() {
        return color;
    }

    public String getBackground() {
        return background;
    }
}
