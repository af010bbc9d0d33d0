/*
 * Builds a PromoteScreenPresenter on demand from a Context and a SubscriptionInteractor, passing
 * both to the module's createPromoteScreenPresenter. The constructor and create only store the
 * module and the two providers. Nothing is resolved until get, which reads both providers and
 * delegates to the static provide.
 */
package unnamed;

import android.content.Context;
import com.cysavio.secureapp.ui.start.promote.PromoteScreenPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides PromoteScreenPresenter through PresenterFactory.createPromoteScreenPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class PromoteScreenPresenterFactory implements Factory<PromoteScreenPresenter> {
  private final PresenterFactory module;
  private final Provider<Context> contextProvider;
  private final Provider<SubscriptionInteractor> premiumManagerProvider;

  public PromoteScreenPresenterFactory(PresenterFactory module, Provider<Context> contextProvider, Provider<SubscriptionInteractor> premiumManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.premiumManagerProvider = premiumManagerProvider;
  }

  @Override
  public PromoteScreenPresenter get() {
    // Both providers are read on every call, so each get builds a new presenter from whatever the
    // providers return at that moment.
    return provide(module, contextProvider.get(), premiumManagerProvider.get());
  }

  public static PromoteScreenPresenterFactory create(PresenterFactory module, Provider<Context> contextProvider, Provider<SubscriptionInteractor> premiumManagerProvider) {
    return new PromoteScreenPresenterFactory(module, contextProvider, premiumManagerProvider);
  }

  public static PromoteScreenPresenter provide(PresenterFactory instance, Context context, SubscriptionInteractor premiumManager) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // presenter never leaves this factory.
    return Preconditions.checkNotNullFromProvides(instance.createPromoteScreenPresenter(context, premiumManager));
  }
}
