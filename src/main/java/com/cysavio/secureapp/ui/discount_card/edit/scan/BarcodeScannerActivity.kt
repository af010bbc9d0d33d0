/*
 * Hosts a camera barcode scanner and hands the first decoded code back to the launching screen as
 * an activity result. onCreate connects the scanner's result handler and the skip and close
 * buttons. onResume starts the camera and onPause stops it, so it runs only while the screen is in
 * front. A scan finishes with RESULT_OK and the extras barcode_arg and barcode_type_arg. Skip
 * finishes with RESULT_CANCELED, and close finishes without setting a result.
 */
package com.cysavio.secureapp.ui.discount_card.edit.scan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import com.google.zxing.Result
import moxy.MvpAppCompatActivity
import unnamed.ActivityBarcodeScannerBinding

class BarcodeScannerActivity : MvpAppCompatActivity() {

    private lateinit var binding: ActivityBarcodeScannerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBarcodeScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.scanner.setResultHandler { barcode ->
            onBarcodeScanned(barcode)
        }

        // The default is true, so the skip button shows unless the caller passes false;
        // isInvisible keeps the button's layout space when it is hidden.
        val isSkipButtonVisible = intent.getBooleanExtra("show_skip_button", true)
        binding.skipButton.isInvisible = !isSkipButtonVisible
        binding.skipButton.setOnClickListener { onSkipClicked(it) }
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
    }

    override fun onPause() {
        super.onPause()
        binding.scanner.stopCamera()
    }

    override fun onResume() {
        super.onResume()
        binding.scanner.startCamera()
    }

    private fun onBarcodeScanned(barcode: Result) {
        val intent = Intent()
        intent.putExtra("barcode_arg", barcode.text)
        intent.putExtra("barcode_type_arg", barcode.barcodeFormat.name)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun onSkipClicked(v: View) {
        // The intent passed here is the one that started this activity, so the caller gets its own
        // extras back in the canceled result.
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    private fun onCloseClicked(view: View) {
        finish()
    }
}
