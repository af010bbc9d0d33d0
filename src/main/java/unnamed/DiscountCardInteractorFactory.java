/*
 * Supplies DiscountCardInteractor instances for Dagger by calling
 * WalletModule.provideDiscountCardInteractor with five dependencies. get() resolves each Provider
 * and passes the values to the static provide(), which fails with a NullPointerException if the
 * module returns null. create() is a static alias of the constructor.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides DiscountCardInteractor through WalletModule.provideDiscountCardInteractor(), in the shape Dagger generates for a @Provides method.
 */
public final class DiscountCardInteractorFactory implements Factory<DiscountCardInteractor> {
  /**
   * The module instance whose provideDiscountCardInteractor method builds the interactor.
   */
  private final WalletModule module;
  /**
   * Providers are held rather than values, so each dependency is looked up only when get() runs.
   */
  private final Provider<Session> entryRepositoryProvider;
  private final Provider<SortableItemRepository> folderRepositoryProvider;
  private final Provider<ElementsRepositoryApi> mediaRepositoryProvider;
  private final Provider<Crypto> cryptoHelperProvider;
  private final Provider<Scheduler> ioSchedulerProvider;

  public DiscountCardInteractorFactory(WalletModule module, Provider<Session> entryRepositoryProvider, Provider<SortableItemRepository> folderRepositoryProvider, Provider<ElementsRepositoryApi> mediaRepositoryProvider, Provider<Crypto> cryptoHelperProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.module = module;
    this.entryRepositoryProvider = entryRepositoryProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public DiscountCardInteractor get() {
    // Every call resolves all five providers again and asks the module again. Nothing is cached
    // here, so each get() returns whatever the module builds at that moment.
    return provide(module, entryRepositoryProvider.get(), folderRepositoryProvider.get(), mediaRepositoryProvider.get(), cryptoHelperProvider.get(), ioSchedulerProvider.get());
  }

  public static DiscountCardInteractorFactory create(WalletModule module, Provider<Session> entryRepositoryProvider, Provider<SortableItemRepository> folderRepositoryProvider, Provider<ElementsRepositoryApi> mediaRepositoryProvider, Provider<Crypto> cryptoHelperProvider, Provider<Scheduler> ioSchedulerProvider) {
    return new DiscountCardInteractorFactory(module, entryRepositoryProvider, folderRepositoryProvider, mediaRepositoryProvider, cryptoHelperProvider, ioSchedulerProvider);
  }

  /**
   * Static so callers with already resolved values can skip the factory. The arguments must follow
   * the module method's parameter order, and checkNotNullFromProvides rejects a null result with a
   * NullPointerException.
   */
  public static DiscountCardInteractor provide(WalletModule instance, Session entryRepository, SortableItemRepository folderRepository, ElementsRepositoryApi mediaRepository, Crypto cryptoHelper, Scheduler ioScheduler) {
    return Preconditions.checkNotNullFromProvides(instance.provideDiscountCardInteractor(entryRepository, folderRepository, mediaRepository, cryptoHelper, ioScheduler));
  }
}
