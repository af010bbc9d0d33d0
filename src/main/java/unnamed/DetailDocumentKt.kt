/*
 * Builds an Intent that opens DetailDocumentActivity, with the given id stored under the "id_arg"
 * extra.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.cysavio.secureapp.ui.photos.document.DetailDocumentActivity

fun createDetailIntent(context: Context, id: String): Intent {
   return Intent(context, DetailDocumentActivity::class.java).apply {
      putExtra("id_arg", id)
   }
}
