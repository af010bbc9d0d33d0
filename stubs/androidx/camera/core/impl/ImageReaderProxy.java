// Stand-in for androidx.camera (CameraX) ImageReaderProxy (see CameraSelector.java in the folder above
// for why): the type of the image readers the app's CameraX copies (ImageReaderFactory, ItemFactory)
// hand out. Nothing in the app reads images from one, so it has no members here.
package androidx.camera.core.impl;

public interface ImageReaderProxy {
}
