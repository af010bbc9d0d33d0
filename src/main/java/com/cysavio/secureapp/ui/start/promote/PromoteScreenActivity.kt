/*
 * Shows the promo stages handed over by the presenter, filling titles, images and colours from
 * each TitleImageData. The presenter decides when to leave. finish2 opens the main screen and
 * dismiss opens the purchase screen, each started by class name and followed by finish(). When the
 * presenter calls both in a row, both activities are started.
 */
package com.cysavio.secureapp.ui.start.promote

import android.content.Intent
import android.os.Bundle
import moxy.ktx.moxyPresenter
import unnamed.BaseActivity
import unnamed.ComponentRegistry
import unnamed.PromoteScreenBinding
import unnamed.PromoteScreenView
import unnamed.TitleImageData
import unnamed.runDelayed
import unnamed.setDrawableRes
import unnamed.setOptionalDrawableRes

class PromoteScreenActivity : BaseActivity(), PromoteScreenView {

    /**
     * The presenter is built from the app component and stored under this fixed tag.
     */
    private val presenter by moxyPresenter(PromoteScreenPresenter::class.java.name + ".presenter") {
        ComponentRegistry.getAppComponent().promoteScreenPresenter()
    }

    private lateinit var viewBinding: PromoteScreenBinding

    override fun showData(stage: TitleImageData) {
        viewBinding.titleView.text = stage.titleText1
        viewBinding.subtitleView.text = stage.titleText2
        viewBinding.ivPromo1.setOptionalDrawableRes(stage.centerImage1, SCALE_IMAGE_DURATION_MS)
        viewBinding.ivPromo2.setOptionalDrawableRes(stage.centerImage2, SCALE_IMAGE_DURATION_MS)
        viewBinding.ivDeviceImage.setDrawableRes(stage.centerImage, SCALE_IMAGE_DURATION_MS)
        viewBinding.ivBackground.setBackgroundResource(stage.backgroundImage)
        viewBinding.root.setBackgroundColor(stage.backgroundColor)
    }

    override fun finish2() {
        startActivity(Intent().setClassName(this, "com.cysavio.securex.ui.main.MainScreenActivity"))
        finish()
    }

    override fun dismiss() {
        startActivity(Intent().setClassName(this, "com.cysavio.securex.ui.purchase.PurchaseActivity"))

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = PromoteScreenBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // The continue button is wired through runDelayed with 450 ms, the same figure as
        // SCALE_IMAGE_DURATION_MS passed to the image setters.
        viewBinding.btnContinue.runDelayed(450L, presenter::onContinueClicked)
    }

    companion object {
        private const val SCALE_IMAGE_DURATION_MS = 450
    }
}
