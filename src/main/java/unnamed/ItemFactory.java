package unnamed;

/**
 * Builds Row objects from five values passed through unchanged.
 */
public interface ItemFactory {
    Row create(int row, int text, int rowSpan, int colSpan, long textAttributes);
}
