/*
 * Wraps a new platform ImageReader of the given size, format and image count in a CameraX
 * AndroidImageReaderProxy.
 */
package unnamed;

import android.media.ImageReader;

import androidx.camera.core.AndroidImageReaderProxy;
import androidx.camera.core.impl.ImageReaderProxy;

final class ImageReaderFactory {
    static ImageReaderProxy create(int width, int height, int imageFormat, int maxImages) {
        ImageReader imageReader = ImageReader.newInstance(width, height, imageFormat, maxImages );
        return new AndroidImageReaderProxy(imageReader);
    }
}
