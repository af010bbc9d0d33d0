/*
 * Constructs each settings presenter from dependencies handed in as parameters. The eight provide
 * methods and build pass their arguments on in the order received and keep no state, so every call
 * returns a new presenter. All nine presenters share three collaborators: a SettingsInteractor, a
 * Scheduler and an ErrorParser. They differ only in which other interactors they also get.
 */
package unnamed

import com.cysavio.secureapp.ui.settings.burglar_photo.BurglarPhotoSettingsPresenter
import com.cysavio.secureapp.ui.settings.emergency_pin.EmergencyPinSettingsPresenter
import com.cysavio.secureapp.ui.settings.emergency_pin.change.ChangeEmergencyPinPresenter
import com.cysavio.secureapp.ui.settings.erase_data.EraseDataSettingsPresenter
import com.cysavio.secureapp.ui.settings.face_down_lock.FaceDownLockSettingsPresenter
import com.cysavio.secureapp.ui.settings.general.SettingsPresenter
import com.cysavio.secureapp.ui.settings.lock_delay.LockPresenter
import com.cysavio.secureapp.ui.settings.pin.PinSettingsPresenter
import com.cysavio.secureapp.ui.settings.pin.change.ChangePinPresenter
import io.reactivex.rxjava3.core.Scheduler

/**
 * The settings screens' presenters.
 */
class SettingsModule {

    /**
     * Besides the shared three, the erase-data presenter gets the LockInteractor, passed first as
     * its constructor takes it.
     */
    fun provideEraseDataSettingsPresenter(lockManager: LockInteractor, securitySettingsRepository: SettingsInteractor, uiScheduler: Scheduler, errorReporter: ErrorParser): EraseDataSettingsPresenter =
            EraseDataSettingsPresenter(lockManager, securitySettingsRepository, uiScheduler, errorReporter)

    /**
     * The face-down lock presenter's extra dependency is an ItemListSource, passed in the
     * parameter named faceDownDetector.
     */
    fun provideFaceDownLockSettingsPresenter(securitySettingsRepository: SettingsInteractor, faceDownDetector: ItemListSource, uiScheduler: Scheduler, errorReporter: ErrorParser): FaceDownLockSettingsPresenter =
            FaceDownLockSettingsPresenter(securitySettingsRepository, faceDownDetector, uiScheduler, errorReporter)

    /**
     * Unlike the erase-data and change-PIN providers, this one passes the SettingsInteractor
     * before the LockInteractor, matching the LockPresenter constructor's order.
     */
    fun provideLockPresenter(securitySettingsRepository: SettingsInteractor, lockManager: LockInteractor, uiScheduler: Scheduler, errorReporter: ErrorParser): LockPresenter =
            LockPresenter(securitySettingsRepository, lockManager, uiScheduler, errorReporter)

    /**
     * Same dependencies and order as the erase-data provider, for the PIN change screen.
     */
    fun provideChangePinPresenter(lockManager: LockInteractor, securitySettingsRepository: SettingsInteractor, uiScheduler: Scheduler, errorReporter: ErrorParser): ChangePinPresenter =
            ChangePinPresenter(lockManager, securitySettingsRepository, uiScheduler, errorReporter)

    /**
     * The only provider with two extra collaborators: a FileProtectionInteractor and an
     * OfferNotificationInteractor, passed between the settings interactor and the Scheduler.
     */
    fun provideBurglarPhotoSettingsPresenter(
            securitySettingsRepository: SettingsInteractor,
            intruderPhotoRepository: FileProtectionInteractor,
            appStateRepository: OfferNotificationInteractor,
            uiScheduler: Scheduler,
            errorReporter: ErrorParser
    ): BurglarPhotoSettingsPresenter = BurglarPhotoSettingsPresenter(securitySettingsRepository, intruderPhotoRepository, appStateRepository, uiScheduler, errorReporter)

    /**
     * Adds an OnboardingInteractor after the settings interactor; build passes the same kind of
     * object together with a SubscriptionInteractor.
     */
    fun providePinSettingsPresenter(
            lockManager: LockInteractor,
            securitySettingsRepository: SettingsInteractor,
            offerManager: OnboardingInteractor,
            uiScheduler: Scheduler,
            errorReporter: ErrorParser
    ): PinSettingsPresenter = PinSettingsPresenter(lockManager, securitySettingsRepository, offerManager, uiScheduler, errorReporter)

    /**
     * The emergency PIN screen and its change screen below take identical arguments, with the
     * LockInteractor first.
     */
    fun provideEmergencyPinSettingsPresenter(lockManager: LockInteractor, securitySettingsRepository: SettingsInteractor, uiScheduler: Scheduler, errorReporter: ErrorParser): EmergencyPinSettingsPresenter =
            EmergencyPinSettingsPresenter(lockManager, securitySettingsRepository, uiScheduler, errorReporter)

    fun provideChangeEmergencyPinPresenter(lockManager: LockInteractor, securitySettingsRepository: SettingsInteractor, uiScheduler: Scheduler, errorReporter: ErrorParser): ChangeEmergencyPinPresenter =
            ChangeEmergencyPinPresenter(lockManager, securitySettingsRepository, uiScheduler, errorReporter)

    /**
     * The general settings screen; SettingsPresenterFactory calls this.
     */
    fun build(
            lockManager: LockInteractor,
            securitySettingsRepository: SettingsInteractor,
            premiumManager: SubscriptionInteractor,
            offerManager: OnboardingInteractor,
            uiScheduler: Scheduler,
            errorReporter: ErrorParser
    ): SettingsPresenter = SettingsPresenter(lockManager, securitySettingsRepository, premiumManager, offerManager, uiScheduler, errorReporter)
}
