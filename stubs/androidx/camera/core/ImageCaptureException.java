// Stand-in for androidx.camera (CameraX) ImageCaptureException (see CameraSelector.java beside this
// file for why): why a picture could not be taken or saved.
package androidx.camera.core;

public class ImageCaptureException extends Exception {

    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
