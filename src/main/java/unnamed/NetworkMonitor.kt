package unnamed

import android.content.Context

/**
 * The graph's PermissionHelper slot (AppModule.createNetworkMonitor), kept with the application
 * Context; no caller reads from it yet.
 */
class NetworkMonitor(private val context: Context)
