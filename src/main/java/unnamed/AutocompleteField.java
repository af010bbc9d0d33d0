package unnamed;

/**
 * The kinds of value the password edit screen offers earlier input for while a custom field is
 * typed: plain text, web addresses and the names of custom fields.
 */
public enum AutocompleteField {
    /** Logins and the values of text custom fields. */
    TEXT,
    /** Entry addresses and the values of URL custom fields. */
    URL,
    /** The names given to custom fields. */
    FIELD_NAME
}
