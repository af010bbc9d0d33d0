package unnamed;

import android.media.ImageReader;

final class ImageReaderFactory {
    /**
     * Arguments go straight to ImageReader.newInstance; maxImages caps images acquired at once.
     */
    static Row create(int width, int height, int imageFormat, int maxImages) {
        ImageReader imageReader = ImageReader.newInstance(width, height, imageFormat, maxImages );
        return new ImageReaderRow(imageReader);
    }
}
