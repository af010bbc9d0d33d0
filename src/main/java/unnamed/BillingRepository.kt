package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * The ScannerLauncher the graph hands out (PresenterModule.provideBillingRepository): starts the
 * document scanner, and the sync screen's subscription offer (initialize: the purchase screen) and
 * cloud sign-in (release: the Dropbox sign-in screen).
 * The screens are named by class name, as some of them come with later screens' work.
 */
class BillingRepository : ScannerLauncher {

    override fun startScan(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(Intent().setClassName(activity, SCANNER), requestCode)
    }

    override fun initialize(context: Context) {
        context.startActivity(Intent().setClassName(context, PURCHASE))
    }

    override fun release(context: Context) {
        context.startActivity(Intent().setClassName(context, DROPBOX_LOGIN))
    }

    override val resultClass: Class<*>
        get() = Class.forName(SCANNED_IMAGES)

    override val entryClass: Class<*>
        get() = Class.forName(SCANNER)

    private companion object {
        const val SCANNER = "com.cysavio.secureapp.ui.photos.scanner.DocumentScannerActivity"
        const val SCANNED_IMAGES = "com.cysavio.secureapp.ui.photos.scanner.view.ScannedImagesActivity"
        const val PURCHASE = "com.cysavio.securex.ui.purchase.PurchaseActivity"
        const val DROPBOX_LOGIN = "com.cysavio.secureapp.ui.sync.dropbox.login_dialog.DropboxLoginActivity"
    }
}
