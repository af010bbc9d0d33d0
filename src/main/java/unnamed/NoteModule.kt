/*
 * Creates the note list presenter from its nine collaborators.
 */
package unnamed

import com.cysavio.securex.ui.notes.list.NoteListPresenter
import io.reactivex.rxjava3.core.Scheduler

/**
 * The note list screen.
 */
class NoteModule {

    /**
     * Returns a new NoteListPresenter on every call and caches nothing; the arguments go to its
     * constructor in the order they arrive.
     */
    fun provideNoteListPresenter(
            noteInteractor: NotesInteractor,
            passwordInteractor: PasswordInteractor,
            cardInteractor: CardsInteractor,
            discountCardInteractor: DiscountCardInteractor,
            fileInteractor: ElementsInteractor,
            premiumManager: SubscriptionInteractor,
            itemLimitChecker: SyncController,
            uiScheduler: Scheduler,
            errorReporter: ErrorParser
    ): NoteListPresenter = NoteListPresenter(noteInteractor, passwordInteractor, cardInteractor, discountCardInteractor, fileInteractor,
            premiumManager, itemLimitChecker, uiScheduler, errorReporter)
}
