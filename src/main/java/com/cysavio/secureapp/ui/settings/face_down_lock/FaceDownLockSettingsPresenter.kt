/*
 * Presenter for the face-down lock settings screen. It manages its own RxJava subscriptions in a
 * CompositeDisposable, cleared in onDestroy. On first attach it pushes the stored flag, subscribes
 * to flag changes and loads the app list, choosing and storing a selected app. A click only writes
 * the negated flag; the view learns the new value through the flag subscription.
 */
package com.cysavio.secureapp.ui.settings.face_down_lock

import moxy.InjectViewState
import moxy.MvpPresenter
import unnamed.AppInfo
import unnamed.ErrorParser
import unnamed.ItemListSource
import unnamed.ScannerView
import unnamed.SettingsInteractor
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Presenter class for Face Down Lock Settings screen.
 */
@InjectViewState
class FaceDownLockSettingsPresenter(
        private val settingsInteractor: SettingsInteractor,
        private val systemAppManager: ItemListSource,
        private val uiScheduler: Scheduler,
        private val errorParser: ErrorParser
) : MvpPresenter<ScannerView>() {

    /**
     * Collects the flag and app-list subscriptions; onDestroy clears it.
     */
    private val disposables = CompositeDisposable()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Passes false for the initial value; later values come from onEnabledChanged with true.
        viewState.setLoading(settingsInteractor.isFaceDownLockEnabled(), false)
        observeFaceDownEnabled()
        loadApps()
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables.clear()
    }

    private fun loadApps() {
        disposables.add(
                systemAppManager.getItems()
                        .observeOn(uiScheduler)
                        .subscribe(
                                this::onAppsLoaded,
                                this::showError
                        )
        )
    }

    /**
     * The stored package is matched against the list; if none matches, the last app is chosen and
     * its package stored. Example: apps [A, B, C] with stored "x" selects C and saves C's package.
     * An empty list stores null and skips addItem.
     */
    private fun onAppsLoaded(appList: List<AppInfo>) {
        viewState.showItems(appList)

        val selectedApp = appList.find {
            it.packageName == settingsInteractor.getSelectedAppPackage()
        } ?: appList.lastOrNull().also {
            settingsInteractor.setSelectedAppPackage(it?.packageName)
        }

        selectedApp?.let {
            viewState.addItem(it)
        }
    }

    /**
     * Errors on the flag stream go to errorParser.handle, while app-list errors go to the view
     * through showError.
     */
    private fun observeFaceDownEnabled() {
        disposables.add(
                settingsInteractor.observeFaceDownLockEnabled()
                        .observeOn(uiScheduler)
                        .subscribe(
                                this::onEnabledChanged,
                                errorParser::handle
                        )
        )
    }

    private fun onEnabledChanged(isEnabled: Boolean) {
        viewState.setLoading(isEnabled, true)
    }

    private fun showError(error: Throwable) {
        viewState.showMessage(errorParser.parse(error))
    }

    /**
     * Reads the current flag and writes its negation; nothing here touches the view.
     */
    internal fun onFaceDownLockClicked() {
        settingsInteractor.setFaceDownLockEnabled(
                settingsInteractor.isFaceDownLockEnabled().not()
        )
    }

    /**
     * Stores the choice first, then marks it in the list.
     */
    internal fun onAppSelected(appInfo: AppInfo) {
        settingsInteractor.setSelectedAppPackage(appInfo.packageName)
        viewState.addItem(appInfo)
    }
}
