package unnamed

import android.os.Build
import com.cysavio.securex.ui.common.lock.RequestPinPresenter
import io.reactivex.rxjava3.core.Scheduler

/**
 * The PIN request shown before autofill hands out a password or card. Autofill exists from
 * Android 8.0 (API 26) on; below that the presenter loads nothing.
 */
class RequestPinModule {

    fun provideRequestPinInteractor(
            passwordInteractor: PasswordInteractor,
            cardInteractor: CardsInteractor,
            lockManager: LockInteractor,
            elementRepository: KeysDataSource
    ): AutofillInteractor = AutofillInteractor(passwordInteractor, cardInteractor, lockManager, elementRepository)

    fun provideRequestPinPresenter(requestPinInteractor: AutofillInteractor, uiScheduler: Scheduler, errorReporter: ErrorParser): RequestPinPresenter =
            RequestPinPresenter(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O, requestPinInteractor, uiScheduler, errorReporter)
}
