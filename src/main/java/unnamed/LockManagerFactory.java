package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides LockInteractor through ProtectionModule.provideLockManager(), in the shape Dagger generates for a @Provides method.
 */
public final class LockManagerFactory implements Factory<LockInteractor> {
  private final ProtectionModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SettingsInteractor> securitySettingsRepositoryProvider;
  private final Provider<FileContainerRepository> fileHelperProvider;
  private final Provider<FileCache> fileManagerProvider;
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<MasterPasswordInteractor> masterPasswordInteractorProvider;

  public LockManagerFactory(ProtectionModule module, Provider<Context> contextProvider, Provider<SettingsInteractor> securitySettingsRepositoryProvider, Provider<FileContainerRepository> fileHelperProvider, Provider<FileCache> fileManagerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<MasterPasswordInteractor> masterPasswordInteractorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.securitySettingsRepositoryProvider = securitySettingsRepositoryProvider;
    this.fileHelperProvider = fileHelperProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.masterPasswordInteractorProvider = masterPasswordInteractorProvider;
  }

  @Override
  public LockInteractor get() {
    return provide(module, contextProvider.get(), securitySettingsRepositoryProvider.get(), fileHelperProvider.get(), fileManagerProvider.get(), ioSchedulerProvider.get(), masterPasswordInteractorProvider.get());
  }

  public static LockManagerFactory create(ProtectionModule module, Provider<Context> contextProvider, Provider<SettingsInteractor> securitySettingsRepositoryProvider, Provider<FileContainerRepository> fileHelperProvider, Provider<FileCache> fileManagerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<MasterPasswordInteractor> masterPasswordInteractorProvider) {
    return new LockManagerFactory(module, contextProvider, securitySettingsRepositoryProvider, fileHelperProvider, fileManagerProvider, ioSchedulerProvider, masterPasswordInteractorProvider);
  }

  public static LockInteractor provide(ProtectionModule instance, Context context, SettingsInteractor securitySettingsRepository, FileContainerRepository fileHelper, FileCache fileManager, Scheduler ioScheduler, MasterPasswordInteractor masterPasswordInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideLockManager(context, securitySettingsRepository, fileHelper, fileManager, ioScheduler, masterPasswordInteractor));
  }
}
