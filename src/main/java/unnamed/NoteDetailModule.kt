package unnamed

import com.cysavio.securex.ui.notes.detail.DetailNotePresenter
import io.reactivex.rxjava3.core.Scheduler

/**
 * Holds the id of the note a detail screen shows (null for a new note).
 */
class NoteDetailModule(private val noteId: String?) {

    fun provideDetailNotePresenter(noteInteractor: NotesInteractor, premiumManager: SubscriptionInteractor, uiScheduler: Scheduler, errorReporter: ErrorParser): DetailNotePresenter =
            DetailNotePresenter(noteInteractor, premiumManager, uiScheduler, errorReporter, noteId)
}
