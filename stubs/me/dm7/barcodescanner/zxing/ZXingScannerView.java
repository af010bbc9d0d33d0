// Stand-in for me.dm7.barcodescanner:zxing's ZXingScannerView (the library is not served here, and
// this machine has no camera): the calls the app makes. Between startCamera and stopCamera the view
// accepts camera frames through onPreviewFrame, where a device camera would hand them in; each frame
// is read with the real zxing MultiFormatReader, and the first barcode found goes to the result
// handler, after which the preview stops as in the library (startCamera starts it again).
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class ZXingScannerView extends FrameLayout {

    /**
     * Receives the barcode read from the camera preview.
     */
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private final MultiFormatReader reader = new MultiFormatReader();
    private ResultHandler resultHandler;
    private boolean previewing;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public ZXingScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        previewing = true;
    }

    public void stopCamera() {
        previewing = false;
    }

    /**
     * One camera frame. Ignored while the camera is stopped or when no barcode is in it.
     */
    public void onPreviewFrame(Bitmap frame) {
        if (!previewing || resultHandler == null) {
            return;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (NotFoundException e) {
            return;
        } finally {
            reader.reset();
        }
        previewing = false;
        resultHandler.handleResult(result);
    }
}
