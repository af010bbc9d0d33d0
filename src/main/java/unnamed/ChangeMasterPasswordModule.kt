/*
 * Builds the objects the change-master-password screen needs: a new MasterPasswordInteractor from
 * its repositories, crypto, encryptor and IO scheduler, and the presenter, which receives the
 * syncOnComplete flag fixed when the module was constructed.
 */
package unnamed

import com.cysavio.secureapp.ui.settings.password.ChangeMasterPasswordPresenter
import io.reactivex.rxjava3.core.Scheduler

/**
 * Holds whether a sync runs once the master password has been changed.
 */
class ChangeMasterPasswordModule(private val syncOnComplete: Boolean) {

    fun provideMasterPasswordInteractor(
            elementRepository: KeysDataSource,
            fileHelper: FileContainerRepository,
            cryptoHelper: Crypto,
            fieldSerializer: ItemEncryptor,
            syncRepository: SyncRepository,
            ioScheduler: Scheduler
    ): MasterPasswordInteractor = MasterPasswordInteractor(elementRepository, fileHelper, cryptoHelper, fieldSerializer, syncRepository, ioScheduler)

    /**
     * syncOnComplete is the presenter's first argument, and every presenter this module makes gets
     * the same value.
     */
    fun create(masterPasswordInteractor: MasterPasswordInteractor, uiScheduler: Scheduler, errorReporter: ErrorParser): ChangeMasterPasswordPresenter =
            ChangeMasterPasswordPresenter(syncOnComplete, masterPasswordInteractor, uiScheduler, errorReporter)
}
