package com.cysavio.secureapp.ui.util.moxy

import moxy.MvpPresenter
import moxy.MvpView
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class RxMvpPresenter<T : MvpView?> : MvpPresenter<T>() {
    protected val disposables = CompositeDisposable()

    /**
     * Disposables added here are disposed together in onDestroy.
     */
    protected fun addSubscription(disposable: Disposable) {
        disposables.add(disposable)
    }

    protected fun Disposable.retainSubscription() {
        // Intentionally not added to the bag, so it is not disposed with the presenter
    }

    /**
     * The same for callers that hand the disposable over; its JVM name differs from the
     * extension's, whose signature is the same.
     */
    @JvmName("retainDisposable")
    protected fun retainSubscription(disposable: Disposable) = disposable.retainSubscription()

    /**
     * The bag is disposed after the superclass has finished its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

}
