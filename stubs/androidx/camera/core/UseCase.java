// Stand-in for androidx.camera (CameraX) UseCase (see CameraSelector.java beside this file for why):
// what a use case such as ImageCapture is, bound to a camera by ProcessCameraProvider or not.
package androidx.camera.core;

public abstract class UseCase {

    private volatile CameraSelector boundCamera;

    UseCase() {
    }

    /** The camera this use case is bound to, or null while it is not bound. */
    public final CameraSelector getBoundCamera() {
        return boundCamera;
    }

    /** Binds this use case to camera, or unbinds it with null (ProcessCameraProvider calls it). */
    public final void setBoundCamera(CameraSelector camera) {
        boundCamera = camera;
    }
}
