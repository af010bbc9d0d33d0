package unnamed

import android.content.Context

/**
 * AppComponent's SyncTaskManager (its public syncTaskManager()) over the file-sync queue. Nothing in the app reads a member of it yet.
 */
class SyncTaskManager(private val context: Context, private val containerStore: SyncViewModel<String>)
