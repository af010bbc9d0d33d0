package unnamed

import android.content.Context

/**
 * AppComponent's GoogleAuth slot (Google Drive's credential is the graph's GoogleAccountCredential). Nothing in the app reads a member of it.
 */
class GoogleAuth(private val context: Context)
