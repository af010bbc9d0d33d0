package unnamed;

/**
 * What a card number tells about a card before the rest is typed: its payment system (told by the
 * number's first digits), and the bank and the look (colour and background) of a stored card with
 * the same issuer prefix. Null parts are unknown.
 */
public class CardDetails {

    private final String bankName;

    private final String color;

    private final String background;

    private final String paymentSystem;

    public CardDetails(String bankName, String color, String background, String paymentSystem) {
        this.bankName = bankName;
        this.color = color;
        this.background = background;
        this.paymentSystem = paymentSystem;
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

    /**
     * The payment system's name, e.g. "Visa".
     */
    public String getPaymentSystem() {
        return paymentSystem;
    }
}
