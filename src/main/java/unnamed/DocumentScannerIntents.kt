/*
 * Builds an explicit Intent that opens DocumentScannerActivity, exposed to Java as a static
 * method.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.cysavio.secureapp.ui.photos.scanner.DocumentScannerActivity

object DocumentScannerIntents {

    @JvmStatic
    fun documentScannerIntent(context: Context): Intent {
        return Intent(context, DocumentScannerActivity::class.java)
    }
}
