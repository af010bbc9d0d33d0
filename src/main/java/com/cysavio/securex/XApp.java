package com.cysavio.securex;

import com.appsflyer.AppsFlyerLib;

import unnamed.AppComponent;
import unnamed.BaseApplication;
import unnamed.ComponentRegistry;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class XApp extends BaseApplication {

    @Override
    public void onCreate() {
        // The component graph is set up before super.onCreate() and before getAppComponent() is
        // read below.
        ComponentRegistry.init(this);

        super.onCreate();
        final AppComponent appComponent = ComponentRegistry.getAppComponent();
        // The light/dark theme the user chose (ThemeManager's stored choice) from the first screen on.
        appComponent.themeManager().applyStoredTheme();
        startObserving(appComponent);
        appComponent.syncTaskManager();
        appComponent.getInitializer().initialize();
        // AppsFlyer has to be initialised with the key before start().
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, this);
        AppsFlyerLib.getInstance().start(this);
    }

    @Override
    protected void initComponents() {
        ComponentRegistry.init(this);
    }

    // runs the background task off the main thread, ignoring its errors
    private void startObserving(AppComponent appComponent) {
        Completable.fromAction(
                appComponent.getBackgroundTask()::run
        ).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();
    }
}
