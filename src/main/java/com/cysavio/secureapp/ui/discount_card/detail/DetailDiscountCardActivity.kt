/*
 * Shows one discount card; its presenter is built for the card id read from the launching intent.
 * The presenter drives the screen through the view callbacks, which switch between content, empty
 * and error states. They also fill the text fields, barcode and card images, or open dialogs and
 * other screens. onCreate builds the binding and progress wrapper that these callbacks use.
 * menuHelper hides or shows the menu items bound in onCreateOptionsMenu. Retry, the refresh button
 * and the delete item are forwarded to the presenter, while copying fields and the fullscreen
 * barcode are handled here.
 */
package com.cysavio.secureapp.ui.discount_card.detail

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.cysavio.secureapp.ui.discount_card.file.SimpleBarcodeViewActivity
import moxy.ktx.MoxyKtxDelegate
import androidx.core.app.ActivityOptionsCompat
import unnamed.BaseActivity
import unnamed.ComponentRegistry
import unnamed.DetailDiscountCardBinding
import unnamed.DetailDiscountCardView
import unnamed.DiscountCard
import unnamed.EditDiscountCardIntents
import unnamed.ErrorCommand
import unnamed.FileIntentUtil
import unnamed.MenuItemList
import unnamed.NavigationHelper
import unnamed.ProgressViewWrapper
import unnamed.R
import unnamed.RecyclerViewUtil
import unnamed.createBarcode
import unnamed.injectSelf
import unnamed.loadImage
import unnamed.setPhotoClickListener

class DetailDiscountCardActivity : BaseActivity(), DetailDiscountCardView {

    /**
     * The presenter is stored under this tag, and the lambda builds it from the component for this
     * card's id. A missing "id_arg" extra gives null, which is passed on unchanged.
     */
    private val presenterDelegate = MoxyKtxDelegate(mvpDelegate, DetailDiscountCardPresenter::class.java.name + ".presenter") {
        ComponentRegistry.getDetailDiscountCardComponent(getCardIdOf()).detailDiscountCardPresenter()
    }

    private val presenter by presenterDelegate

    /**
     * Holds the menu items bound in onCreateOptionsMenu; the state callbacks toggle all of them
     * together.
     */
    private val menuHelper = MenuItemList()

    private lateinit var viewBinding: DetailDiscountCardBinding

    private lateinit var progressViewWrapper: ProgressViewWrapper

    /**
     * Both the presenter factory and the edit intent read the card id from here.
     */
    private fun getCardIdOf(): String? {
        return intent.getStringExtra("id_arg")
    }

    override fun showMessage(card: DiscountCard) {
        // Asks the user to confirm deleting the card titled card.title; only confirming calls
        // presenter.deleteCard.
        NavigationHelper.showDeleteConfirmation(this, card.title) { presenter.deleteCard() }
    }

    override fun clearSelection() {
        NavigationHelper.showSubscriptionDialog(this)
    }

    override fun showHint() {
        // Opens the edit screen for the same card id this screen was started with.
        startActivity(EditDiscountCardIntents.newIntent(this, getCardIdOf()))
    }

    override fun showDetails(card: DiscountCard) {
        // Shows the menu and content and clears the progress overlay before binding every field of
        // the card.
        menuHelper.forEach { it.isVisible = true }
        progressViewWrapper.reset()

        RecyclerViewUtil.animateVisibility(viewBinding.scrollContent, View.VISIBLE)

        with(viewBinding) {
            toolbar.title = card.title

            RecyclerViewUtil.bindText(
                card.title, tvTitle,
                *arrayOf(tvTitleHint))

            RecyclerViewUtil.bindText(
                card.cardNumber, tvCardNumber,
                *arrayOf(tvCardNumberHint, btnCopyCardNumber))

            RecyclerViewUtil.bindText(
                card.description, tvDescription,
                *arrayOf(tvDescriptionHint))

            RecyclerViewUtil.bindText(
                card.barcodeNumber?.value, tvBarcodeNumber,
                *arrayOf(tvBarcodeNumberHint, btnCopyBarcode))

            val barcode = card.barcodeNumber
            val barcodeNumber = barcode?.value ?: ""
            // A null barcode maps to an empty string, so both a missing barcode and an empty value
            // fall into the else branch.
            if (barcode != null && barcodeNumber.isNotEmpty()) {
                val barcodeFormat = barcode.format
                tvBarcodeValue.text = barcodeNumber
                tvBarcodeValue.visibility = View.VISIBLE
                ivBarcode.visibility = View.VISIBLE

                // Glide loads whatever createBarcode returns for this value and format, and falls
                // back to ic_barcode on error.
                Glide.with(this@DetailDiscountCardActivity)
                    .load(barcodeNumber.createBarcode(barcodeFormat))
                    .error(R.drawable.ic_barcode)
                    .into(ivBarcode)

                // The listener captures this card's value and format; a later showDetails call
                // replaces it.
                ivBarcode.setOnClickListener {
                    openBarcodeFullscreen(barcodeNumber, barcodeFormat)
                }
            } else {
                ivBarcode.visibility = View.GONE
                tvBarcodeValue.visibility = View.GONE
                // The listener is removed so a hidden barcode left from an earlier binding can no
                // longer open fullscreen.
                ivBarcode.setOnClickListener(null)
            }

            // Both images share the card's imagesPublicKey but use their own id and placeholder,
            // and each gets a photo click listener for the same id and key.
            loadImage(card.frontImageId, card.imagesPublicKey, ivCardFront, R.drawable.ic_card_front)
            loadImage(card.backImageId, card.imagesPublicKey, ivCardBack, R.drawable.ic_card_back)

            setPhotoClickListener(ivCardFront, card.frontImageId, card.imagesPublicKey)
            setPhotoClickListener(ivCardBack, card.backImageId, card.imagesPublicKey)
        }
    }

    override fun showEmptyState() {
        menuHelper.forEach { it.isVisible = false }

        // INVISIBLE keeps the content's layout space; unlike showLoadingState, no message is
        // shown.
        viewBinding.scrollContent.visibility = View.INVISIBLE

        progressViewWrapper.reset()
    }

    override fun showLoadingState(errorCommand: ErrorCommand) {
        menuHelper.forEach { it.isVisible = false }

        viewBinding.scrollContent.visibility = View.INVISIBLE

        // Passes errorCommand.message to the progress wrapper, whose retry action onCreate wires
        // to presenter.reloadCard.
        progressViewWrapper.showError(errorCommand.message, true)
    }

    override fun showItem(errorCommand: ErrorCommand) {
        // Reports the message as a long snackbar and leaves the content and menu as they are.
        Snackbar.make(viewBinding.coordinator, errorCommand.message, Snackbar.LENGTH_LONG).show()
    }

    override fun onDeleted() {
        // The refresh button is disabled here, so it cannot call presenter.onCardClicked again.
        viewBinding.btnRefresh.isEnabled = false
    }

    override fun showError() {
        // Leaves the screen the same way the back action does.
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = DetailDiscountCardBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        progressViewWrapper = ProgressViewWrapper(window.decorView)
        // Retry reloads the card through the presenter rather than recreating the screen.
        progressViewWrapper.setRetryAction {
            presenter.reloadCard()
        }
        progressViewWrapper.reset()

        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.action_bar_label)
        }

        RecyclerViewUtil.attachShadow(viewBinding.scrollContent, viewBinding.includeAppBar.appBar)

        viewBinding.btnRefresh.setOnClickListener {
            presenter.onCardClicked()
        }

        viewBinding.btnCopyCardNumber.setOnClickListener {
            copyCardField(viewBinding.tvCardNumber, viewBinding.tvCardNumberHint)
        }

        viewBinding.btnCopyBarcode.setOnClickListener {
            copyCardField(viewBinding.tvBarcodeNumber, viewBinding.tvBarcodeNumberHint)
        }

        injectSelf()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_detail_discount_card, menu)

        // Binds the delete item to menuHelper so the state callbacks can show or hide it.
        menuHelper.bindMenu(menu, R.id.action_delete)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_delete -> {
                // Returns true to consume the event; the presenter decides what follows.
                presenter.onDeleteClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves like back and returns true to mark it handled.
        onBackPressed()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A started screen returning RESULT_FIRST_USER closes this screen as well
        when (resultCode) {
            RESULT_FIRST_USER -> finish()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun copyCardField(textView: TextView, hintView: TextView) {
        // Copies the shown text together with its hint text, then confirms with a short snackbar.
        FileIntentUtil.copyToClipboard(this, textView.text.toString(), hintView.text.toString())
        showCopiedSnackbar()
    }

    private fun openBarcodeFullscreen(barcodeNumber: String, barcodeFormat: String) {
        // The barcode image is the shared element under the transition name "photoView"; the
        // started screen must use the same name for the transition to match.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this,
            viewBinding.ivBarcode,
            "photoView"
        )
        startActivity(SimpleBarcodeViewActivity.intentFactory.create(this, barcodeNumber, barcodeFormat), options.toBundle())
    }

    private fun showCopiedSnackbar() {
        Snackbar.make(viewBinding.coordinator, R.string.copied_to_clipboard, Snackbar.LENGTH_SHORT).show()
    }


}
