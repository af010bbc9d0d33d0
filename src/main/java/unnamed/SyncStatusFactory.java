/*
 * Adapts AppModule.createNotificationsPresenter to a Dagger Factory of ActionStore. get() takes
 * one value from each of the five providers, in the module method's parameter order. The static
 * provide calls the module and turns a null result into a NullPointerException. Some parameter
 * names differ from the types they carry: networkMonitor is a FileNotificationRepository,
 * entryRepository a Session and securitySettingsRepository a SettingsInteractor. Nothing is
 * cached, so each get() calls the module anew.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ActionStore through AppModule.createNotificationsPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class SyncStatusFactory implements Factory<ActionStore> {
  private final AppModule module;
  private final Provider<FileNotificationRepository> networkMonitorProvider;
  private final Provider<SyncSettingsRepository> syncPreferencesProvider;
  private final Provider<BillingRepository2> purchaseRepositoryProvider;
  private final Provider<Session> entryRepositoryProvider;
  private final Provider<SettingsInteractor> securitySettingsRepositoryProvider;

  public SyncStatusFactory(AppModule module, Provider<FileNotificationRepository> networkMonitorProvider, Provider<SyncSettingsRepository> syncPreferencesProvider, Provider<BillingRepository2> purchaseRepositoryProvider, Provider<Session> entryRepositoryProvider, Provider<SettingsInteractor> securitySettingsRepositoryProvider) {
    this.module = module;
    this.networkMonitorProvider = networkMonitorProvider;
    this.syncPreferencesProvider = syncPreferencesProvider;
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    this.entryRepositoryProvider = entryRepositoryProvider;
    this.securitySettingsRepositoryProvider = securitySettingsRepositoryProvider;
  }

  @Override
  public ActionStore get() {
    // A provider that throws ends the call before createNotificationsPresenter runs. The order of
    // arguments here is the order the module receives them in.
    return provide(module, networkMonitorProvider.get(), syncPreferencesProvider.get(), purchaseRepositoryProvider.get(), entryRepositoryProvider.get(), securitySettingsRepositoryProvider.get());
  }

  public static SyncStatusFactory create(AppModule module, Provider<FileNotificationRepository> networkMonitorProvider, Provider<SyncSettingsRepository> syncPreferencesProvider, Provider<BillingRepository2> purchaseRepositoryProvider, Provider<Session> entryRepositoryProvider, Provider<SettingsInteractor> securitySettingsRepositoryProvider) {
    return new SyncStatusFactory(module, networkMonitorProvider, syncPreferencesProvider, purchaseRepositoryProvider, entryRepositoryProvider, securitySettingsRepositoryProvider);
  }

  /**
   * Because this is static, a caller that already holds the five values can obtain an ActionStore
   * without a factory or providers.
   */
  public static ActionStore provide(AppModule instance, FileNotificationRepository networkMonitor, SyncSettingsRepository syncPreferences, BillingRepository2 purchaseRepository, Session entryRepository, SettingsInteractor securitySettingsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.createNotificationsPresenter(networkMonitor, syncPreferences, purchaseRepository, entryRepository, securitySettingsRepository));
  }
}
