/*
 * Callback that builds an ImageReaderProxy from four ints and a long.
 */
package unnamed;

import androidx.camera.core.impl.ImageReaderProxy;

public interface ItemFactory {
    ImageReaderProxy create(int row, int text, int rowSpan, int colSpan, long textAttributes);
}
