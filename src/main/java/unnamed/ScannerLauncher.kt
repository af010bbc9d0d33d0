/*
 * Starts a scan for a request code; setup and release take a Context.
 */
package unnamed

import android.app.Activity
import android.content.Context

interface ScannerLauncher {
    fun startScan(activity: Activity,requestCode:Int)
    fun initialize(context: Context)
    fun release(context: Context)
    val resultClass: Class<*>
    val entryClass: Class<*>
}
