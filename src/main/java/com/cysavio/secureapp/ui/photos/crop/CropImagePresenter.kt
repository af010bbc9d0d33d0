/*
 * Keeps the last rotation so one step can be undone, and toggles the view's undo button as rotate,
 * undo and restore arrive.
 */
package com.cysavio.secureapp.ui.photos.crop

import moxy.InjectViewState
import moxy.MvpPresenter
import unnamed.CropImageMvpView

@InjectViewState
class CropImagePresenter : MvpPresenter<CropImageMvpView>() {

    private var rotationDegrees: Int = 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setUndoEnabled(false)
    }

    fun restore() {
        viewState.reset()
        viewState.setUndoEnabled(false)
    }

    fun rotate(degrees: Int) {
        // Overwrites rather than sums: after rotate(90) twice, undo turns back only 90.
        rotationDegrees = degrees

        viewState.rotateImage(degrees)
        viewState.setUndoEnabled(true)
    }

    fun undoRotation() {
        viewState.rotateImage(-rotationDegrees)
        viewState.setUndoEnabled(false)
    }
}
