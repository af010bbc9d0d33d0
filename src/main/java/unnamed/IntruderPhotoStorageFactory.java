/*
 * Builds an IntruderPhotoStorage by passing a BurglarInfoDao, a FileCache and a Scheduler to
 * ProtectionModule.provideIntruderPhotoStorage, reading each from its provider at get() time. The
 * static provide() makes the module call itself and throws NullPointerException if the module
 * returns null.
 */
package unnamed;

import com.cysavio.secureapp.data.source.local.db.security.BurglarInfoDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides IntruderPhotoStorage through ProtectionModule.provideIntruderPhotoStorage(), in the shape Dagger generates for a @Provides method.
 */
public final class IntruderPhotoStorageFactory implements Factory<IntruderPhotoStorage> {
  private final ProtectionModule module;
  /**
   * Supplies the BurglarInfoDao, which provide() passes to the module as its first argument.
   */
  private final Provider<BurglarInfoDao> databaseKeyProvider;
  private final Provider<FileCache> fileManagerProvider;
  /**
   * Supplies the Scheduler passed as the module's third argument.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  public IntruderPhotoStorageFactory(ProtectionModule module, Provider<BurglarInfoDao> databaseKeyProvider, Provider<FileCache> fileManagerProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.module = module;
    this.databaseKeyProvider = databaseKeyProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public IntruderPhotoStorage get() {
    // All three providers are read on every call, and this factory keeps no instance of its own.
    return provide(module, databaseKeyProvider.get(), fileManagerProvider.get(), ioSchedulerProvider.get());
  }

  public static IntruderPhotoStorageFactory create(ProtectionModule module, Provider<BurglarInfoDao> databaseKeyProvider, Provider<FileCache> fileManagerProvider, Provider<Scheduler> ioSchedulerProvider) {
    return new IntruderPhotoStorageFactory(module, databaseKeyProvider, fileManagerProvider, ioSchedulerProvider);
  }

  public static IntruderPhotoStorage provide(ProtectionModule instance, BurglarInfoDao databaseKey, FileCache fileManager, Scheduler ioScheduler) {
    return Preconditions.checkNotNullFromProvides(instance.provideIntruderPhotoStorage(databaseKey, fileManager, ioScheduler));
  }
}
