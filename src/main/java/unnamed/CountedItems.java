/*
 * Declares two read-only queries: how many items there are, and whether there are none.
 */
package unnamed;

public interface CountedItems {

    int getCount();
    boolean isEmpty();
}
