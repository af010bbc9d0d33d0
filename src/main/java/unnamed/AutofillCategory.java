package unnamed;

/**
 * What a form asking for autofill wants: a bank card, a login, or neither.
 */
public enum AutofillCategory {
    CARD,
    PASSWORD,
    UNKNOWN
}
