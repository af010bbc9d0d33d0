/*
 * Lists what the application object graph hands out: presenters, stores, helpers and managers read
 * through no-argument accessors, plus entry points for child components. SelectColorComponent and
 * StartScreenComponent are obtained by passing in their module instance, while the other
 * components come from argument-free methods. A graph is made through the nested Builder, which
 * takes the Application before build returns the finished AppGraph.
 */
package unnamed;

import android.app.Application;
import com.cysavio.secureapp.ui.about.about_ext.AboutExtPresenter;
import com.cysavio.secureapp.ui.common.lock.pinpad.InputPinPresenter;
import com.cysavio.secureapp.ui.promote.PromoScreenPresenter2;
import com.cysavio.secureapp.ui.start.promote.PromoteScreenPresenter;
import com.cysavio.securex.ui.memory.MemoryPresenter;
import com.cysavio.securex.ui.password.edit.generate.GeneratePasswordPresenter;
import com.cysavio.securex.ui.password.edit.select_icon.SelectIconPresenter;
import com.cysavio.securex.ui.purchase.PurchasePresenter;
import com.cysavio.securex.ui.purchase.trial_offer.TrialNotificationPresenter;

/**
 * The app's object graph as callers see it; AppComponent implements it, built through AppComponent.builder().
 */
public interface AppGraph {
  /**
   * Callers pass the SelectColorModule instance that the returned component is built with.
   */
  SelectColorComponent selectColorComponent(SelectColorModule selectColorModule);

  StartScreenComponent startScreenComponent(StartScreenModule startScreenModule);

  SyncComponent syncComponent();

  TrialNotificationPresenter trialNotificationPresenter();

  MemoryPresenter memoryPresenter();

  PurchasePresenter purchasePresenter();

  BiometricAuthenticator biometricAuthenticator();

  PromoteScreenPresenter promoteScreenPresenter();

  SyncViewModel<String> containerStore();

  FileCache fileManager();

  SyncTaskManager syncTaskManager();

  ErrorParser errorReporter();

  NetworkMonitor permissionHelper();

  AboutExtPresenter aboutExtPresenter();

  CountedItems appConfig();

  SettingsComponent settingsComponent();

  SyncNotifier notificationHelper();

  RemoteControlSync remoteConfigRepository();

  MainComponent mainComponent();

  RequestPinComponent requestPinComponent();

  Analytics analyticsTracker();

  GeneratePasswordPresenter generatePasswordPresenter();

  LocalDatabaseHelper clipboardHelper();

  InputPinPresenter inputPinPresenter();

  CardComponent cardComponent();

  ModelFactoryImpl fileImporter();

  ScannerPresenters scannerPresenters();

  BillingManager billingManager();

  AppComponent2 photoComponent();

  ActionStore syncStatus();

  SelectIconPresenter selectIconPresenter();

  LockInteractor lockManager();

  FileUriProvider imageLoader();

  PromoScreenPresenter2 promoScreenPresenter2();

  /**
   * application returns the same Builder type, so it chains straight into build, which returns the
   * graph.
   */
  interface Builder {
    Builder application(Application application);

    AppGraph build();
  }
}
