/*
 * Lets Dagger obtain a SyncNotifier from AppModule.createWorkScheduler. Each get() call takes a
 * Context from the provider and calls the module again, without caching.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides SyncNotifier through AppModule.createWorkScheduler(), in the shape Dagger generates for a @Provides method.
 */
public final class NotificationHelperFactory implements Factory<SyncNotifier> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public NotificationHelperFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SyncNotifier get() {
    return provide(module, contextProvider.get());
  }

  public static NotificationHelperFactory create(AppModule module, Provider<Context> contextProvider) {
    return new NotificationHelperFactory(module, contextProvider);
  }

  public static SyncNotifier provide(AppModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so get()
    // never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.createWorkScheduler(context));
  }
}
