package unnamed

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/**
 * The name a picked document goes by: the provider's display name, else the last segment of the
 * uri's path.
 */
object FileNameResolver {

    @JvmStatic
    fun getFileName(context: Context, uri: Uri): String {
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index >= 0 && !cursor.isNull(index)) {
                        return cursor.getString(index)
                    }
                }
            }
        }
        return uri.lastPathSegment ?: uri.toString()
    }
}
