/*
 * Links the lock settings to the view through two RxJava streams that start once, in
 * onFirstViewAttach, and are observed on uiScheduler. One is the lock setting and the other is the
 * lock-enabled state. Both stream subscriptions go into one CompositeDisposable, which is released
 * in onDestroy. Stream errors pass through ErrorParser into showMessage. User actions write
 * through SettingsInteractor, and the screen state comes back from observeLockSetting.
 */
package com.cysavio.secureapp.ui.settings.lock_delay

import moxy.InjectViewState
import moxy.MvpPresenter
import unnamed.ErrorParser
import unnamed.LockInteractor
import unnamed.LockDelayView
import unnamed.SettingsInteractor
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable

@InjectViewState
class LockPresenter(
    private val settingsInteractor: SettingsInteractor,
    private val lockInteractor: LockInteractor,
     private val uiScheduler: Scheduler,
     private val errorParser: ErrorParser
) : MvpPresenter<LockDelayView>() {

    private val disposables = CompositeDisposable()

    private fun observeLockSetting() {
        disposables.add(settingsInteractor.observeLockSetting()
            .observeOn(uiScheduler)
            .subscribe(
                { isEnabled : Boolean ->
                    viewState.setButtonEnabled(isEnabled)
                    val delay = settingsInteractor.lockDelay()
                    //if it is first start - set default delay to 15 sec
                    if(isEnabled && delay == 0) {
                        // Enabled with a stored delay of 0 stores 15 and shows 15, while disabled
                        // with 0 just shows 0.
                        onDelaySelected(15)
                    } else {
                        viewState.showPage(settingsInteractor.lockDelay())
                    }
                }, this::showError
            ))
    }

    private fun observeLockEnabled() {
        disposables.add(lockInteractor.observeLockEnabled()
            .observeOn(uiScheduler)
            .subscribe(
                { isProgress ->
                    setToggleEnabled(isProgress)
                }, this::showError
            ))
    }

    internal fun onDelaySelected(seconds: Int) {
        // The delay is stored before the page is shown, so a later lockDelay() read returns the
        // new value.
        settingsInteractor.setLockDelay(seconds)
        viewState.showPage(seconds)
    }

    fun toggleLock() {
        // Writes the negation of the current stored value, and the view only changes if
        // observeLockSetting emits afterward.
        settingsInteractor.setLockEnabled(!settingsInteractor.isLockEnabled())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both stream subscriptions end here, and RxJava disposes anything added to the composite
        // after this.
        disposables.dispose()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeLockSetting()
        observeLockEnabled()
    }


    private fun showError(throwable: Throwable) {
        viewState.showMessage(errorParser.parse(throwable))
    }

    private fun setToggleEnabled(toggleEnabled: Boolean) {
        viewState.showProgress(toggleEnabled)
    }

}
