/*
 * Builds the LoaderLaunchController binding. get() takes a Context and a SyncRepository from their
 * providers and hands them, with the module, to provide(). provide() calls the module and refuses
 * a null result.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides LoaderLaunchController through RemoteModule.provideStorageLocator(), in the shape Dagger generates for a @Provides method.
 */
public final class StorageLocatorFactory implements Factory<LoaderLaunchController> {
  private final RemoteModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SyncRepository> storageSettingsProvider;

  public StorageLocatorFactory(RemoteModule module, Provider<Context> contextProvider, Provider<SyncRepository> storageSettingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.storageSettingsProvider = storageSettingsProvider;
  }

  @Override
  public LoaderLaunchController get() {
    // Each call asks both providers again and calls the module anew. This factory keeps no
    // instance of its own.
    return provide(module, contextProvider.get(), storageSettingsProvider.get());
  }

  public static StorageLocatorFactory create(RemoteModule module, Provider<Context> contextProvider, Provider<SyncRepository> storageSettingsProvider) {
    return new StorageLocatorFactory(module, contextProvider, storageSettingsProvider);
  }

  public static LoaderLaunchController provide(RemoteModule instance, Context context, SyncRepository storageSettings) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideStorageLocator(context, storageSettings));
  }
}
