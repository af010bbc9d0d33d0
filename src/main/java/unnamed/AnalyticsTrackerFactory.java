/*
 * Supplies Analytics by pulling a Context from contextProvider and passing it to the module's
 * createNotificationHelper. get and the static provide share one path, so a caller already holding
 * a Context can skip the factory object.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides Analytics through AppModule.createNotificationHelper(), in the shape Dagger generates for a @Provides method.
 */
public final class AnalyticsTrackerFactory implements Factory<Analytics> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AnalyticsTrackerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Analytics get() {
    return provide(module, contextProvider.get());
  }

  public static AnalyticsTrackerFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AnalyticsTrackerFactory(module, contextProvider);
  }

  public static Analytics provide(AppModule instance, Context context) {
    // A null result from the module method becomes a NullPointerException here instead of reaching
    // a caller.
    return Preconditions.checkNotNullFromProvides(instance.createNotificationHelper(context));
  }
}
