// Stand-in for the Samsung Pass SDK's Spass (the SDK is handed out by Samsung, not served by any
// registry here): the calls the app makes. This machine has no Samsung Pass service or fingerprint
// sensor, so initialize reports the device as unsupported and no feature is enabled; the app then
// falls back to its other authenticators.
package com.samsung.android.sdk.pass;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class Spass {

    public Spass() {
    }

    /** Throws, because there is no Samsung Pass on this device. */
    public void initialize(Context context) throws SsdkUnsupportedException {
        throw new SsdkUnsupportedException("Samsung Pass is not supported on this device");
    }

    /** Whether the feature (0: the fingerprint sensor) is there: none is on this device. */
    public boolean isFeatureEnabled(int feature) {
        return false;
    }
}
