/*
 * Builds the presenters of three sync screens by passing each one's dependencies straight to its
 * constructor. The uiScheduler and errorReporter arguments go to all three, and the
 * master-password and sync-setup presenters also take the SyncRepository. SyncPresenterFactory
 * calls provideSyncPresenter through its static provide.
 */
package unnamed

import com.cysavio.secureapp.ui.sync.dropbox.login_dialog.DropboxLoginPresenter
import com.cysavio.secureapp.ui.sync.password.SetMasterPasswordPresenter
import com.cysavio.secureapp.ui.sync.setup.SyncPresenter
import io.reactivex.rxjava3.core.Scheduler

/**
 * The sync setup screens: master password, Dropbox login and sync setup.
 */
class SyncModule {

    fun provideSetMasterPasswordPresenter(syncRepository: SyncRepository, uiScheduler: Scheduler, errorReporter: ErrorParser): SetMasterPasswordPresenter =
            SetMasterPasswordPresenter(syncRepository, uiScheduler, errorReporter)

    fun provideDropboxLoginPresenter(dropboxLoginInteractor: DropboxLoginInteractor, uiScheduler: Scheduler, errorReporter: ErrorParser): DropboxLoginPresenter =
            DropboxLoginPresenter(dropboxLoginInteractor, uiScheduler, errorReporter)

    /**
     * SyncPresenter takes syncRepository, premiumManager and offerManager in this order.
     * SyncPresenterFactory.provide passes its arguments by position, so a change to this order
     * must be made there as well.
     */
    fun provideSyncPresenter(
            syncRepository: SyncRepository,
            premiumManager: SubscriptionInteractor,
            offerManager: OnboardingInteractor,
            uiScheduler: Scheduler,
            errorReporter: ErrorParser
    ): SyncPresenter = SyncPresenter(syncRepository, premiumManager, offerManager, uiScheduler, errorReporter)
}
