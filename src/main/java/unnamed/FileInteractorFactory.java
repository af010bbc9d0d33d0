/*
 * Supplies the ElementsInteractor by calling PhotoModule.provideFileInteractor() with four values
 * drawn from providers; get() resolves them on each call and provide() makes the call, so each
 * get() returns the result of a separate provideFileInteractor call.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ElementsInteractor through PhotoModule.provideFileInteractor(), in the shape Dagger generates for a @Provides method.
 */
public final class FileInteractorFactory implements Factory<ElementsInteractor> {
  private final PhotoModule module;
  /**
   * Each provider is bound to a provideFileInteractor parameter only by position:
   * appStateRepositoryProvider yields the OfferNotificationInteractor and
   * settingsRepositoryProvider the Clock.
   */
  private final Provider<OfferNotificationInteractor> appStateRepositoryProvider;
  private final Provider<ElementsRepositoryApi> mediaRepositoryProvider;
  private final Provider<Clock> settingsRepositoryProvider;
  private final Provider<SyncRepository> syncRepositoryProvider;

  public FileInteractorFactory(PhotoModule module, Provider<OfferNotificationInteractor> appStateRepositoryProvider, Provider<ElementsRepositoryApi> mediaRepositoryProvider, Provider<Clock> settingsRepositoryProvider, Provider<SyncRepository> syncRepositoryProvider) {
    this.module = module;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public ElementsInteractor get() {
    // The four providers are read in declaration order, and provide() passes the values on in that
    // same order.
    return provide(module, appStateRepositoryProvider.get(), mediaRepositoryProvider.get(), settingsRepositoryProvider.get(), syncRepositoryProvider.get());
  }

  public static FileInteractorFactory create(PhotoModule module, Provider<OfferNotificationInteractor> appStateRepositoryProvider, Provider<ElementsRepositoryApi> mediaRepositoryProvider, Provider<Clock> settingsRepositoryProvider, Provider<SyncRepository> syncRepositoryProvider) {
    return new FileInteractorFactory(module, appStateRepositoryProvider, mediaRepositoryProvider, settingsRepositoryProvider, syncRepositoryProvider);
  }

  public static ElementsInteractor provide(PhotoModule instance, OfferNotificationInteractor appStateRepository, ElementsRepositoryApi mediaRepository, Clock settingsRepository, SyncRepository syncRepository) {
    // A null from provideFileInteractor is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFileInteractor(appStateRepository, mediaRepository, settingsRepository, syncRepository));
  }
}
