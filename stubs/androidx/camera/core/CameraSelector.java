// Stand-in for androidx.camera (CameraX) CameraSelector: CameraX is served only by Google's
// repository, which this build can't reach, and this machine has no camera. The selector the app
// binds its use cases with.
package androidx.camera.core;

public final class CameraSelector {

    /** The camera on the screen's side. */
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector("front");

    /** The camera on the back (the document scanner's). */
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector("back");

    private final String lens;

    private CameraSelector(String lens) {
        this.lens = lens;
    }

    @Override
    public String toString() {
        return "CameraSelector(" + lens + ")";
    }
}
