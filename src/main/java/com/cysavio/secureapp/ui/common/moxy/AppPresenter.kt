/*
 * Base presenter whose helpers subscribe RxJava sources so their callbacks run on the injected
 * uiScheduler. Each helper hands the resulting disposable to the parent presenter. Completable and
 * Single subscriptions go through retainSubscription, while Flowable and Observable ones go
 * through addSubscription. Subclasses call these extensions instead of subscribing directly.
 */
package com.cysavio.secureapp.ui.common.moxy

import com.cysavio.secureapp.ui.util.moxy.RxMvpPresenter
import moxy.MvpView
import unnamed.ErrorParser
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Scheduler

abstract class AppPresenter<T : MvpView>(
    protected val uiScheduler: Scheduler,
    protected val errorParser: ErrorParser
) : RxMvpPresenter<T>() {

    protected fun Completable.subscribeCompletableError(onError: (error: Throwable) -> Unit) {
        // observeOn comes before subscribe, so only the callbacks switch to uiScheduler. The
        // success callback is empty, so only failures reach the caller.
        retainSubscription(observeOn(uiScheduler).subscribe({}, onError))
    }

    protected fun Completable.subscribeCompletable(onNext: () -> Unit, onError: (error: Throwable) -> Unit) {
        retainSubscription(observeOn(uiScheduler).subscribe({ onNext() }, onError))
    }

    protected fun <K : Any> Flowable<K>.subscribeSingle(onNext: (K) -> Unit, onError: (error: Throwable) -> Unit) {
        addSubscription(observeOn(uiScheduler).subscribe(onNext, onError))
    }

    protected fun <K : Any> Single<K>.subscribeMaybe(onNext: (K) -> Unit, onError: (error: Throwable) -> Unit) {
        retainSubscription(observeOn(uiScheduler).subscribe(onNext, onError))
    }

    protected fun <K : Any> Observable<K>.subscribeObservable(onNext: (K) -> Unit) {
        addSubscription(observeOn(uiScheduler).subscribe(onNext))
    }

}
