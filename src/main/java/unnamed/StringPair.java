/*
 * Holds two strings; create returns a StringPairImpl built from first and second.
 */
package unnamed;

abstract class StringPair {
    static StringPair create(String first,
                             String second) {
        return new StringPairImpl(first, second);
    }

    public abstract String first();
    public abstract String second();
}
