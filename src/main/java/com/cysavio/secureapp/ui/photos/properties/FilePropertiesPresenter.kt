/*
 * Loads one photo by id when a view first attaches. Results are delivered on the UI scheduler: a
 * value goes to `showData`, an error is parsed into an `ErrorCommand` for `showError`, and
 * completion calls `goBack`.
 */
package com.cysavio.secureapp.ui.photos.properties

import com.cysavio.secureapp.ui.util.moxy.RxMvpPresenter
import moxy.InjectViewState
import unnamed.ElementsInteractor
import unnamed.ErrorParser
import unnamed.SelectionView
import io.reactivex.rxjava3.core.Scheduler

@InjectViewState
class FilePropertiesPresenter(
     private val id: String,
     private val photoInteractor: ElementsInteractor,
     private val uiScheduler: Scheduler,
     private val errorParser: ErrorParser
) :
    RxMvpPresenter<SelectionView>() {

    /**
     * Loading starts only on the first attach, so later re-attachments of a view do not request
     * the photo again.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadProperties()
    }

    private fun loadProperties() {
        // The subscription is passed to the base presenter, and `observeOn` makes every view call
        // run on `uiScheduler`.
        addSubscription(
            photoInteractor
           .getPhoto(id)
           .observeOn(uiScheduler)
                .subscribe({ viewState.showData(it) }, {
                    showLoadError(it)
                },{
                    viewState.goBack()
                })
        )
    }

    private fun showLoadError(e: Throwable) {
        val error = errorParser.parse(e)
        viewState.showError(error)
    }
}
