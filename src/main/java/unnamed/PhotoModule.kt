/*
 * Builds the files vault's interactor and three presenters from dependencies passed in by the
 * caller, making a new object on each call and keeping no state. The ElementsInteractor made by
 * provideFileInteractor is an input to both the search and move presenters, and SyncRepository
 * feeds both that interactor and the sync settings presenter.
 */
package unnamed

import com.cysavio.secureapp.ui.photos.move.MoveFilePresenter
import com.cysavio.secureapp.ui.photos.search.PhotoSearchPresenter
import com.cysavio.secureapp.ui.settings.photo_sync.FileSyncSettingsPresenter
import io.reactivex.rxjava3.core.Scheduler

/**
 * The files vault: its interactor and the search, file-sync settings and move presenters.
 */
class PhotoModule {

    /**
     * Arguments go to the constructor in the order they are declared here.
     */
    fun provideFileInteractor(
            appStateRepository: OfferNotificationInteractor,
            mediaRepository: ElementsRepositoryApi,
            settingsRepository: Clock,
            syncRepository: SyncRepository
    ): ElementsInteractor = ElementsInteractor(appStateRepository, mediaRepository, settingsRepository, syncRepository)

    /**
     * Besides the files interactor, the search presenter takes the password, card, discount card
     * and note interactors, along with the UI scheduler and error parser.
     */
    fun providePhotoSearchPresenter(
            fileInteractor: ElementsInteractor,
            passwordInteractor: PasswordInteractor,
            cardInteractor: CardsInteractor,
            discountCardInteractor: DiscountCardInteractor,
            noteInteractor: NotesInteractor,
            uiScheduler: Scheduler,
            errorReporter: ErrorParser
    ): PhotoSearchPresenter = PhotoSearchPresenter(fileInteractor, passwordInteractor, cardInteractor, discountCardInteractor, noteInteractor, uiScheduler, errorReporter)

    fun provideFileSyncSettingsPresenter(syncRepository: SyncRepository, uiScheduler: Scheduler, errorReporter: ErrorParser): FileSyncSettingsPresenter =
            FileSyncSettingsPresenter(syncRepository, uiScheduler, errorReporter)

    fun provideMoveFilePresenter(fileInteractor: ElementsInteractor, uiScheduler: Scheduler, errorReporter: ErrorParser): MoveFilePresenter =
            MoveFilePresenter(fileInteractor, uiScheduler, errorReporter)
}
