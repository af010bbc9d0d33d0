// Stand-in for the Samsung Pass SDK's SsdkVendorCheck (the SDK is handed out by Samsung, not served by
// any registry here): the call the app makes to decide whether to try Samsung Pass at all.
package com.samsung.android.sdk;

import android.os.Build;

public final class SsdkVendorCheck {

    private SsdkVendorCheck() {
    }

    /** Whether the device was made by Samsung, from its manufacturer name. */
    public static boolean isSamsungDevice() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
