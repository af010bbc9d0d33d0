/*
 * Lets Dagger obtain an OnboardingInteractor from PremiumModule.provideOfferManager. Each get()
 * call pulls one value from each provider and calls the module again, with no caching, so every
 * call can yield a new instance.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides OnboardingInteractor through PremiumModule.provideOfferManager(), in the shape Dagger generates for a @Provides method.
 */
public final class OfferManagerFactory implements Factory<OnboardingInteractor> {
  private final PremiumModule module;
  private final Provider<UiStateRepository> userAccountRepositoryProvider;
  private final Provider<RemoteControlSync> remoteConfigRepositoryProvider;

  public OfferManagerFactory(PremiumModule module, Provider<UiStateRepository> userAccountRepositoryProvider, Provider<RemoteControlSync> remoteConfigRepositoryProvider) {
    this.module = module;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public OnboardingInteractor get() {
    // The userAccountRepositoryProvider value is fetched first, then the
    // remoteConfigRepositoryProvider value; both go to the static provide.
    return provide(module, userAccountRepositoryProvider.get(), remoteConfigRepositoryProvider.get());
  }

  public static OfferManagerFactory create(PremiumModule module, Provider<UiStateRepository> userAccountRepositoryProvider, Provider<RemoteControlSync> remoteConfigRepositoryProvider) {
    return new OfferManagerFactory(module, userAccountRepositoryProvider, remoteConfigRepositoryProvider);
  }

  public static OnboardingInteractor provide(PremiumModule instance, UiStateRepository userAccountRepository, RemoteControlSync remoteConfigRepository) {
    // If provideOfferManager returns null, checkNotNullFromProvides throws NullPointerException
    // rather than returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideOfferManager(userAccountRepository, remoteConfigRepository));
  }
}
