// Stand-in for androidx.camera (CameraX) AndroidImageReaderProxy (see CameraSelector.java beside this
// file for why): an ImageReaderProxy over a platform ImageReader, as the app's ImageReaderFactory
// builds it.
package androidx.camera.core;

import android.media.ImageReader;

import androidx.camera.core.impl.ImageReaderProxy;

public final class AndroidImageReaderProxy implements ImageReaderProxy {

    private final ImageReader imageReader;

    public AndroidImageReaderProxy(ImageReader imageReader) {
        this.imageReader = imageReader;
    }
}
