package unnamed

import android.content.Context

/**
 * AppComponent's DropboxAuthStore slot (the Dropbox token lives in the sync settings, see DropboxLoginInteractor). Nothing in the app reads a member of it.
 */
class DropboxAuthStore(private val context: Context)
