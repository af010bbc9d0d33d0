// Stand-in for androidx.camera (CameraX) ImageCapture: CameraX is served only by Google's repository,
// which this build can't reach, and this machine has no camera. The calls the app makes. A picture
// taken while bound to a camera is a small solid-colour JPEG written to the requested file, so the
// app's own code then handles a real image file; success or failure is reported on the executor
// given, as with a camera.
package androidx.camera.core;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {

    /** Size and colour of the picture this stand-in takes. */
    private static final int PICTURE_WIDTH = 160;
    private static final int PICTURE_HEIGHT = 120;
    private static final int PICTURE_COLOR = 0xFF404040;
    private static final int JPEG_QUALITY = 90;

    private ImageCapture() {
    }

    /**
     * Takes a picture into the file of outputFileOptions, then calls callback on executor. There is
     * no sensor to wait for, so the file is written at once; an ImageCapture that is not bound to a
     * camera (see ProcessCameraProvider) reports an error instead.
     */
    public void takePicture(OutputFileOptions outputFileOptions, Executor executor,
                            OnImageSavedCallback callback) {
        if (getBoundCamera() == null) {
            executor.execute(() -> callback.onError(
                    new ImageCaptureException("Not bound to a camera", null)));
            return;
        }
        try {
            writePicture(outputFileOptions.file);
        } catch (IOException | RuntimeException e) {
            executor.execute(() -> callback.onError(
                    new ImageCaptureException("Failed to write " + outputFileOptions.file, e)));
            return;
        }
        executor.execute(() -> callback.onImageSaved(new OutputFileResults()));
    }

    private static void writePicture(File file) throws IOException {
        Bitmap picture = Bitmap.createBitmap(PICTURE_WIDTH, PICTURE_HEIGHT, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(file)) {
            picture.eraseColor(PICTURE_COLOR);
            if (!picture.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("JPEG compression failed");
            }
        } finally {
            picture.recycle();
        }
    }

    public static final class Builder {

        public ImageCapture build() {
            return new ImageCapture();
        }
    }

    /** Where a picture is saved. */
    public static final class OutputFileOptions {

        private final File file;

        private OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {

            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    /** Told that a picture was saved to the requested file. */
    public static final class OutputFileResults {

        OutputFileResults() {
        }
    }

    /** Hears how takePicture ended. */
    public interface OnImageSavedCallback {

        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }
}
