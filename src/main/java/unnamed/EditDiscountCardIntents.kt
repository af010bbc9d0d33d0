/*
 * Builds the intent that opens EditDiscountCardActivity, carrying an optional card id, barcode
 * number and barcode format as string extras.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.cysavio.secureapp.ui.discount_card.edit.EditDiscountCardActivity

object EditDiscountCardIntents {

    @JvmStatic
    fun newIntent(
        context: Context,
        cardId: String? = null,
        barcodeNumber: String? = null,
        barcodeFormat: String? = null
    ): Intent {
        // A null argument is still put, so its key is present with a null value.
        val intent = Intent(context, EditDiscountCardActivity::class.java)
        intent.putExtra("id_arg", cardId)
        intent.putExtra("barcode_arg", barcodeNumber)
        intent.putExtra("barcode_type_arg", barcodeFormat)
        return intent
    }
}
