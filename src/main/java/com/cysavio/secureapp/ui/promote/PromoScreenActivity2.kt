/*
 * Shows a special-offer screen whose texts are styled from remote settings and whose subscribe
 * button starts a purchase through the presenter. The presenter pushes the price through showTitle
 * and the settings through showDetails, in either order. Both store their value and call
 * updateSubscribeText, which builds the price label once a price exists and adds size and style
 * spans only after settings arrive. showItems hands the chosen billing item to the app's billing
 * manager, and selectItem renders a countdown.
 */
package com.cysavio.secureapp.ui.promote

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.widget.Toast
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import unnamed.ActionsView
import unnamed.BillingItem
import unnamed.ComponentRegistry
import unnamed.ErrorCommand
import unnamed.PromoScreen2Binding
import unnamed.R
import unnamed.RemoteSettings
import unnamed.SpecialOfferScreenSettings
import unnamed.TextStyle
import unnamed.formatTimer
import unnamed.runAfterShortDelay
import unnamed.setTextKey
import unnamed.setTextStyle

class PromoScreenActivity2 : MvpAppCompatActivity(), ActionsView {

    private val presenter by moxyPresenter {
        ComponentRegistry.getAppComponent().promoScreenPresenter2()
    }

    /**
     * Both start null; updateSubscribeText needs price and uses settings only when present.
     */
    private var price: String? = null
    private var settings: SpecialOfferScreenSettings? = null

    private lateinit var viewBinding: PromoScreen2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = PromoScreen2Binding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Both buttons are wired through runAfterShortDelay with the handler to run.
        viewBinding.btnClose.runAfterShortDelay(::closeScreen)

        viewBinding.btnSubscribe.runAfterShortDelay(presenter::onPurchaseClicked)
    }

    override fun showTitle(price: String) {
        this.price = price
        updateSubscribeText()
    }

    private fun updateSubscribeText() {
        // Without a price nothing is drawn; the label is built later, when showTitle arrives.
        val price = price ?: return
        val text = getString(R.string.subs_special2_body2, price)

        val settings = settings
        if (settings == null) {
            viewBinding.tvPrice.text = text
            return
        }

        val spannable = SpannableStringBuilder(text)
        // Spans cover the first occurrence of the price in the formatted text; for example, price
        // "4.99" in "Only 4.99 now" gives start 5 and end 9.
        val start = text.indexOf(price)
        val end = start + price.length
        // The second argument true makes AbsoluteSizeSpan read the size as density-independent
        // pixels.
        spannable.setSpan(
            AbsoluteSizeSpan(settings.priceLabelPriceTextSize.toInt(), true),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
                StyleSpan(when (settings.priceLabelPriceTextStyle) {
                    TextStyle.BOLD -> Typeface.BOLD
                    else -> Typeface.NORMAL
                }),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        viewBinding.tvPrice.text = spannable
    }

    /**
     * Styles the labels and button at once, then redraws the price label so the new span settings
     * take effect.
     */
    override fun showDetails(remoteSettings: RemoteSettings) {
        val specialOfferSettings = remoteSettings.remoteSpecialOfferScreenSettings
        settings = specialOfferSettings

        viewBinding.tvDiscount.isAllCaps = specialOfferSettings.discountLabelTextCaps
        viewBinding.tvDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, specialOfferSettings.discountLabelTextSize)
        viewBinding.tvDiscount.setTextStyle(specialOfferSettings.discountLabelTextStyle)

        viewBinding.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, specialOfferSettings.priceLabelFormatTextSize)
        viewBinding.tvPrice.setTextStyle(specialOfferSettings.priceLabelFormatTextStyle)

        viewBinding.btnSubscribe.setTextStyle(specialOfferSettings.purchaseButtonTextStyle)
        viewBinding.btnSubscribe.setTextSize(TypedValue.COMPLEX_UNIT_SP, specialOfferSettings.purchaseButtonTextSize)
        viewBinding.btnSubscribe.setTextKey(specialOfferSettings.purchaseButtonTextKey)


        updateSubscribeText()
    }

    override fun closeScreen() {
        finish()
    }

    override fun showItems(purchaseItem: BillingItem) {
        val billing = ComponentRegistry.getAppComponent().billingManager()
        billing.launchPurchaseFlow(this, purchaseItem)
    }

    override fun showMessage(errorCommand: ErrorCommand) {
        Toast.makeText(this, errorCommand.message, Toast.LENGTH_LONG).show()
    }

    override fun selectItem(endTime: Long) {
        // endTime is scaled by 1000 before formatTimer; for example, 90 becomes 90000.
        viewBinding.tvTimer.text = formatTimer(endTime * 1000L)
    }

    override fun onResume() {
        super.onResume()
    }
}
