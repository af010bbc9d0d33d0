// Stand-in for Xiaomi's GetApps install-referrer API (com.miui.referrer), which AppsFlyer's SDK
// (AppsFlyerLib.init in XApp.onCreate) links against: no registry here serves it, and this machine
// has no GetApps store. The calls AppsFlyer makes.
package com.miui.referrer.api;

/** Hears whether the connection to the GetApps store's referrer service came up. */
public interface GetAppsReferrerStateListener {

    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
