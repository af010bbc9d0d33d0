// Stand-in for the Samsung Pass SDK's SpassFingerprint (see Spass.java beside this file for why):
// the calls the app makes. There is no Samsung fingerprint sensor here: no finger is registered and
// no identification can start.
package com.samsung.android.sdk.pass;

import android.content.Context;

public class SpassFingerprint {

    /** What the sensor reports to an identification in progress. */
    public interface IdentifyListener {

        void onReady();

        void onStarted();

        /** The identification has ended with eventStatus. */
        void onFinished(int eventStatus);

        /** Called after onFinished, once the identification is over. */
        void onCompleted();
    }

    public SpassFingerprint(Context context) {
    }

    /** Whether a finger is registered on the sensor: there is no sensor, so none is. */
    public boolean hasRegisteredFinger() {
        return false;
    }

    /** Throws, because there is no sensor to identify a finger with. */
    public void startIdentify(IdentifyListener listener) {
        throw new UnsupportedOperationException("no Samsung Pass fingerprint sensor on this device");
    }

    /** Throws IllegalStateException, because no identification can be in progress. */
    public void cancelIdentify() {
        throw new IllegalStateException("no identification in progress");
    }

    /** The guide the sensor gives after a poor-quality scan: no scan was made, so none. */
    public String getGuideForPoorQuality() {
        return null;
    }
}
