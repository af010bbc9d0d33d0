/*
 * Builds the Intent that opens DetailDiscountCardActivity for one discount card, carrying the card
 * id as the "id_arg" string extra.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.cysavio.secureapp.ui.discount_card.detail.DetailDiscountCardActivity

object DiscountCardIntents {

    @JvmStatic
    fun createDetailIntent(context: Context, cardId: String): Intent =
        Intent(context, DetailDiscountCardActivity::class.java).apply {
            putExtra("id_arg", cardId)
        }
}
