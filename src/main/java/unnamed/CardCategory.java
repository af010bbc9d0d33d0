package unnamed;

/**
 * The card fields the edit screen offers earlier input for: the bank names and the company names
 * of the stored cards.
 */
public enum CardCategory {
    BANK,
    COMPANY
}
