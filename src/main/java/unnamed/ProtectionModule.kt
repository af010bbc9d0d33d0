/*
 * Constructs the lock, PIN and intruder-photo objects from dependencies passed in by the caller.
 * Each provide method calls exactly one constructor and returns the result, and the class keeps no
 * state of its own. Some outputs are inputs to others. The SettingsInteractor feeds
 * provideLockManager and provideInputPinPresenter, the LockInteractor and FileProtectionInteractor
 * feed provideInputPinPresenter, and the IntruderPhotoStorage feeds
 * provideIntruderPhotoRepository.
 */
package unnamed

import android.content.Context
import com.cysavio.secureapp.data.source.local.db.security.BurglarInfoDao
import com.cysavio.secureapp.ui.common.lock.pinpad.InputPinPresenter
import io.reactivex.rxjava3.core.Scheduler

/**
 * PIN lock and security settings: SettingsInteractor, LockInteractor and the intruder photo store
 * and interactor.
 */
class ProtectionModule {

    fun provideBiometricAuthenticator(biometricHelper: Authenticator, context: Context): BiometricAuthenticator =
            BiometricAuthenticator(biometricHelper, context)

    /**
     * Returns a SecurityPreferences built from the Context alone, whatever the method name says.
     */
    fun provideKeyStoreHelper(context: Context): SecurityPreferences = SecurityPreferences(context)

    /**
     * Parameter names differ from their types (elementDao is a KeyValueStore, thumbnailCache an
     * ElementFlagsStorage). The arguments reach SettingsInteractor in exactly the order declared
     * here.
     */
    fun provideSecuritySettingsRepository(
            context: Context,
            elementDao: KeyValueStore,
            attachmentStore: SecuritySettingsStore,
            thumbnailCache: ElementFlagsStorage,
            cryptoHelper: Crypto,
            premiumManager: SubscriptionInteractor,
            ioScheduler: Scheduler
    ): SettingsInteractor = SettingsInteractor(context, elementDao, attachmentStore, thumbnailCache, cryptoHelper, premiumManager, ioScheduler)

    /**
     * masterPasswordInteractor::isMasterPassword is a bound method reference, so LockInteractor
     * receives only that check as a function, not the whole interactor.
     */
    fun provideLockManager(
            context: Context,
            securitySettingsRepository: SettingsInteractor,
            fileHelper: FileContainerRepository,
            fileManager: FileCache,
            ioScheduler: Scheduler,
            masterPasswordInteractor: MasterPasswordInteractor
    ): LockInteractor = LockInteractor(context, securitySettingsRepository, fileHelper, fileManager, ioScheduler, masterPasswordInteractor::isMasterPassword)

    /**
     * The BurglarInfoDao arrives as databaseKey and is passed through unchanged, together with the
     * FileCache and the io Scheduler.
     */
    fun provideIntruderPhotoStorage(databaseKey: BurglarInfoDao, fileManager: FileCache, ioScheduler: Scheduler): IntruderPhotoStorage =
            IntruderPhotoStorage(databaseKey, fileManager, ioScheduler)

    /**
     * Builds on the IntruderPhotoStorage from provideIntruderPhotoStorage, adding a
     * UiStateRepository and an OfferNotificationInteractor.
     */
    fun provideIntruderPhotoRepository(
            intruderPhotoStorage: IntruderPhotoStorage,
            userAccountRepository: UiStateRepository,
            appStateRepository: OfferNotificationInteractor
    ): FileProtectionInteractor = FileProtectionInteractor(intruderPhotoStorage, userAccountRepository, appStateRepository)

    fun provideInputPinPresenter(
            lockManager: LockInteractor,
            securitySettingsRepository: SettingsInteractor,
            intruderPhotoRepository: FileProtectionInteractor,
            uiScheduler: Scheduler,
            errorReporter: ErrorParser
    ): InputPinPresenter = InputPinPresenter(lockManager, securitySettingsRepository, intruderPhotoRepository, uiScheduler, errorReporter)

    /**
     * Needs none of this module's other outputs, only a KeysDataSource, the io Scheduler and
     * Analytics.
     */
    fun provideLockStateRepository(elementRepository: KeysDataSource, ioScheduler: Scheduler, analyticsTracker: Analytics): LockStateRepository =
            LockStateRepository(elementRepository, ioScheduler, analyticsTracker)
}
