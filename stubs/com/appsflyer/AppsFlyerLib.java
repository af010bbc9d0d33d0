// Stand-in for the AppsFlyer attribution SDK: records XApp's init and start, sends nothing.
package com.appsflyer;

import android.content.Context;

/**
 * Stand-in for the AppsFlyer attribution SDK (an outside ad/attribution service, not rebuilt
 * here): XApp initialises and starts it; it records that and sends nothing anywhere.
 */
public final class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String devKey;
    private boolean started;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, Object conversionListener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public void start(Context context) {
        started = devKey != null;
    }
}
