package unnamed;

/**
 * What a card scan reads off a card: the number, the expiry ("MM/yy") and the security code. The
 * expiry and the code may be missing.
 */
public class CardLookupResult {

    private final String cardNumber;

    private final String expiry;

    private final String comment;

    public CardLookupResult(String cardNumber, String expiry, String comment) {
        this.cardNumber = cardNumber;
        this.expiry = expiry;
        this.comment = comment;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getExpiry() {
        return expiry;
    }

    /**
     * The security code (CVV), or null.
     */
    public String getComment() {
        return comment;
    }
}
