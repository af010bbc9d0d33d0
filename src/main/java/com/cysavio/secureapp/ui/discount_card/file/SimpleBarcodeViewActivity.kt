/*
 * Shows a barcode image built from a number and a format passed as extras, and closes when the
 * close button is used. createIntent, and its alias create, write the two extras that onCreate
 * reads. Glide loads the model returned by ImageBindings.createBarcode and falls back to
 * DrawableRes.barcodeDrawable if loading fails.
 */
package com.cysavio.secureapp.ui.discount_card.file

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import unnamed.ActivitySimpleBarcodeViewBinding
import unnamed.BaseActivity
import unnamed.DrawableRes
import unnamed.ImageBindings
import unnamed.runAfterShortDelay

class SimpleBarcodeViewActivity : BaseActivity() {

    private lateinit var binding: ActivitySimpleBarcodeViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySimpleBarcodeViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both extras are required: a missing one throws NullPointerException here, so start this
        // screen through createIntent or create.
        val barcodeNumber = intent.getStringExtra("barcode_arg")!!
        val barcodeFormat = intent.getStringExtra("barcode_type_arg")!!

        Glide.with(this)
                .load(ImageBindings.createBarcode(barcodeNumber, barcodeFormat))
                .error(DrawableRes.barcodeDrawable)
                .into(binding.image)

        binding.btnClose.runAfterShortDelay {
            finish()
        }
    }

    companion object intentFactory {

        fun createIntent(context: Context, barcodeNumber: String, barcodeFormat: String): Intent {
            return Intent(context, SimpleBarcodeViewActivity::class.java).apply {
                // These keys are the same ones BarcodeScannerActivity puts in its result, so a
                // scan result's two values can be passed straight in.
                putExtra("barcode_arg", barcodeNumber)
                putExtra("barcode_type_arg", barcodeFormat)
            }
        }

        /** Same as createIntent. */
        fun create(context: Context, barcodeNumber: String, barcodeFormat: String): Intent =
            createIntent(context, barcodeNumber, barcodeFormat)
    }
}
