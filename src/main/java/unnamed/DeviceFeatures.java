package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What the device has for the security features: the intruder photo needs a front camera.
 */
public final class DeviceFeatures {

    private DeviceFeatures() {
    }

    public static boolean hasFrontCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }
}
