package unnamed;

/**
 * Builds a response (B) from a request (A): how the PIN screen turns the parsed autofill form into
 * its fill response once the data is loaded.
 */
public interface ResponseCallback<A, B> {

    B build(A request);
}
