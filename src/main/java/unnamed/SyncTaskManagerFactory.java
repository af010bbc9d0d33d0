/*
 * Adapts RemoteModule.provideSyncTaskManager to Dagger's Factory. get() resolves the Context and
 * the SyncViewModel<String>, and the static provide passes them to the module. provide turns a
 * null result into a NullPointerException. Each get() asks both providers again and calls the
 * module anew.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides SyncTaskManager through RemoteModule.provideSyncTaskManager(), in the shape Dagger generates for a @Provides method.
 */
public final class SyncTaskManagerFactory implements Factory<SyncTaskManager> {
  private final RemoteModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SyncViewModel<String>> containerStoreProvider;

  public SyncTaskManagerFactory(RemoteModule module, Provider<Context> contextProvider, Provider<SyncViewModel<String>> containerStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.containerStoreProvider = containerStoreProvider;
  }

  @Override
  public SyncTaskManager get() {
    // Context comes first and the SyncViewModel second, matching the parameters of
    // provideSyncTaskManager.
    return provide(module, contextProvider.get(), containerStoreProvider.get());
  }

  public static SyncTaskManagerFactory create(RemoteModule module, Provider<Context> contextProvider, Provider<SyncViewModel<String>> containerStoreProvider) {
    return new SyncTaskManagerFactory(module, contextProvider, containerStoreProvider);
  }

  public static SyncTaskManager provide(RemoteModule instance, Context context, SyncViewModel<String> containerStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideSyncTaskManager(context, containerStore));
  }
}
