// Stand-in for Xiaomi's GetApps install-referrer API (com.miui.referrer), which AppsFlyer's SDK
// (AppsFlyerLib.init in XApp.onCreate) links against: no registry here serves it, and this machine
// has no GetApps store, so a connection reports the feature as not supported, as on any device
// without that store. The calls AppsFlyer makes.
package com.miui.referrer.api;

import android.content.Context;

/** The client of the GetApps store's referrer service. */
public final class GetAppsReferrerClient {

    /** The response code of a device without the GetApps store. */
    public static final int FEATURE_NOT_SUPPORTED = 2;

    public static final Companion Companion = new Companion();

    private GetAppsReferrerClient() {
    }

    /** Tells listener at once that there is no store to connect to. */
    public void startConnection(GetAppsReferrerStateListener listener) {
        listener.onGetAppsReferrerSetupFinished(FEATURE_NOT_SUPPORTED);
    }

    /** Never connected, so never ready. */
    public boolean isReady() {
        return false;
    }

    public void endConnection() {
    }

    /** Without a connection there is no referrer to read. */
    public GetAppsReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("Not connected to the GetApps referrer service");
    }

    public static final class Companion {

        private Companion() {
        }

        public Builder newBuilder(Context context) {
            return new Builder();
        }
    }

    public static final class Builder {

        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient();
        }
    }
}
