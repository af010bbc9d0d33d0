package com.cysavio.secureapp.ui.photos.crop

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy's binder for CropImageActivity's @InjectPresenter field: the presenter needs no arguments,
 * so Moxy builds it with its no-argument constructor.
 */
class `CropImageActivity$$PresentersBinder` : PresenterBinder<CropImageActivity>() {

    override fun getPresenterFields(): List<PresenterField<in CropImageActivity>> =
        listOf(PresenterFieldBinding())

    class PresenterFieldBinding : PresenterField<CropImageActivity>("presenter", null, CropImagePresenter::class.java) {

        override fun bind(target: CropImageActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CropImagePresenter
        }

        override fun providePresenter(target: CropImageActivity): MvpPresenter<*> = CropImagePresenter()
    }
}
