/*
 * A ResourceProvider built from an app Context, adding no members of its own.
 */
package unnamed

import android.content.Context

class LocalDatabaseHelper(appContext: Context) : ResourceProvider(appContext)
