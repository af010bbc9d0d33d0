package com.cysavio.secureapp.ui.util.moxy

import moxy.MvpPresenter
import moxy.MvpView
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class RxMvpPresenter<T : MvpView?> : MvpPresenter<T>() {
    private val disposables = CompositeDisposable()

    protected val dDisposables: CompositeDisposable
        get() = disposables

    /**
     * Disposables added here are disposed together in onDestroy.
     */
    protected fun Disposable.addSubscription() {
        disposables.add(this)
    }

    protected fun Disposable.retainSubscription() {
        // Intentionally not added to the bag, so it is not disposed with the presenter
    }

    /**
     * The bag is disposed after the superclass has finished its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

}
