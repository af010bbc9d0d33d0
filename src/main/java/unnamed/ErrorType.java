package unnamed;

/**
 * The kind of an error ErrorParser found, for the screens that act on it rather than only showing
 * its message.
 */
public enum ErrorType {
    /** Nothing to do but show the message. */
    COMMON,
    /** The item asked for no longer exists. */
    NOT_FOUND,
    /** Input the user gave was rejected. */
    VALIDATION,
    /** Decryption failed: a wrong password or damaged data. */
    CRYPT_ERROR,
    /** The store's billing could not answer; the request may be retried. */
    BILLING
}
