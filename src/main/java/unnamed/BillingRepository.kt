package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * The ScannerLauncher the graph hands out (PresenterModule.provideBillingRepository): starts the
 * document scanner, and the sync screen's settings (initialize) and Drive setup (release) screens.
 * The screens are named by class name, as some of them come with later screens' work.
 */
class BillingRepository : ScannerLauncher {

    override fun startScan(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(Intent().setClassName(activity, SCANNER), requestCode)
    }

    override fun initialize(context: Context) {
        context.startActivity(Intent().setClassName(context, FILE_SYNC_SETTINGS))
    }

    override fun release(context: Context) {
        context.startActivity(Intent().setClassName(context, SETUP_SYNC))
    }

    override val resultClass: Class<*>
        get() = Class.forName(SCANNED_IMAGES)

    override val entryClass: Class<*>
        get() = Class.forName(SCANNER)

    private companion object {
        const val SCANNER = "com.cysavio.secureapp.ui.photos.scanner.DocumentScannerActivity"
        const val SCANNED_IMAGES = "com.cysavio.secureapp.ui.photos.scanner.view.ScannedImagesActivity"
        const val FILE_SYNC_SETTINGS = "com.cysavio.secureapp.ui.settings.photo_sync.FileSyncSettingsActivity"
        const val SETUP_SYNC = "com.cysavio.secureapp.ui.sync.setup.SetupSyncActivity"
    }
}
