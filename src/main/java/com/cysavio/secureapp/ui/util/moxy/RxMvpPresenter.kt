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

    /**
     * Kept in the same bag, so the subscription lives until the presenter is destroyed.
     */
    protected fun retainSubscription(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * The bag is disposed after the superclass has finished its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

}
