package unnamed

import android.content.Context

/**
 * The graph's WidgetUpdater slot (AppModule.createLocalStorage); the Context may be null, as
 * AppModule allows. No caller reads from it yet.
 */
class LocalStorage(private val context: Context?)
