package unnamed

import com.cysavio.securex.ui.password.detail.DetailPasswordPresenter
import com.cysavio.securex.ui.password.edit.EditPasswordPresenter
import io.reactivex.rxjava3.core.Scheduler

/**
 * Holds the id of the password a detail or edit screen shows (null for a new password).
 */
class PasswordDetailModule(private val passwordId: String?) {

    fun provideEditPasswordPresenter(
            passwordInteractor: PasswordInteractor,
            premiumManager: SubscriptionInteractor,
            offerManager: OnboardingInteractor,
            uiScheduler: Scheduler,
            errorReporter: ErrorParser
    ): EditPasswordPresenter = EditPasswordPresenter(passwordInteractor, premiumManager, offerManager, uiScheduler, errorReporter, passwordId)

    /**
     * The detail screen always shows an existing password, so the id is required here.
     */
    fun provideDetailPasswordPresenter(passwordInteractor: PasswordInteractor, premiumManager: SubscriptionInteractor, uiScheduler: Scheduler, errorReporter: ErrorParser): DetailPasswordPresenter =
            DetailPasswordPresenter(requireNotNull(passwordId), passwordInteractor, premiumManager, uiScheduler, errorReporter)
}
