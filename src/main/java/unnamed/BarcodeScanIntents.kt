package unnamed

import android.content.Context
import android.content.Intent
import com.cysavio.secureapp.ui.discount_card.edit.scan.BarcodeScannerActivity

/**
 * Starts the barcode scanner (BarcodeScannerActivity) for a result: the scanned value and its zxing
 * format name come back as "barcode_arg" and "barcode_type_arg". With the skip button, "skip"
 * returns RESULT_CANCELED with the launch intent, so the caller can still open an empty editor.
 */
object BarcodeScanIntents {

    @JvmStatic
    @JvmOverloads
    fun create(context: Context, showSkipButton: Boolean = false): Intent =
        Intent(context, BarcodeScannerActivity::class.java).apply {
            putExtra("show_skip_button", showSkipButton)
        }
}

/**
 * The name the discount-card editor gives BarcodeScanIntents.
 */
typealias ScanIntentFactory = BarcodeScanIntents
