/*
 * Builds a DiscountCardInteractor and a CardsInteractor by passing its parameters straight to
 * their constructors; nothing is cached, so each call yields a new interactor.
 */
package unnamed

import android.content.Context
import io.reactivex.rxjava3.core.Scheduler

/**
 * The bank card and discount card interactors over the shared Session.
 */
class WalletModule {

    fun provideDiscountCardInteractor(
            entryRepository: Session,
            folderRepository: SortableItemRepository,
            mediaRepository: ElementsRepositoryApi,
            cryptoHelper: Crypto,
            ioScheduler: Scheduler
    ): DiscountCardInteractor = DiscountCardInteractor(entryRepository, folderRepository, mediaRepository, cryptoHelper, ioScheduler)

    fun provideCardInteractor(entryRepository: Session, context: Context): CardsInteractor = CardsInteractor(entryRepository, context)
}
