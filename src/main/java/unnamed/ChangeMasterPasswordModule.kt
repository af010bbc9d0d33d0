package unnamed

import com.cysavio.secureapp.ui.settings.password.ChangeMasterPasswordPresenter
import io.reactivex.rxjava3.core.Scheduler

/**
 * Holds whether a sync runs once the master password has been changed.
 */
class ChangeMasterPasswordModule(private val syncOnComplete: Boolean) {

    fun provideMasterPasswordInteractor(entryRepository: Session, syncRepository: SyncRepository, ioScheduler: Scheduler): MasterPasswordInteractor =
            MasterPasswordInteractor(entryRepository, syncRepository, ioScheduler)

    fun create(masterPasswordInteractor: MasterPasswordInteractor, uiScheduler: Scheduler, errorReporter: ErrorParser): ChangeMasterPasswordPresenter =
            ChangeMasterPasswordPresenter(masterPasswordInteractor, syncOnComplete, uiScheduler, errorReporter)
}
