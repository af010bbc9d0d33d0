/*
 * String helpers for file-name extensions and for building .scf names from ids.
 */
package unnamed

import java.util.Locale

object FileNameUtils {

    @JvmStatic
    fun getExtension(fileName: String): String? {
        val dotIndex = fileName.lastIndexOf('.')
        if (dotIndex == -1) {
            return null
        }
        // The result keeps the dot and is lowercased, e.g. "Photo.JPG" gives ".jpg"; a name with
        // no dot gives null.
        return fileName.substring(dotIndex, fileName.length).toLowerCase(Locale.getDefault())
    }

    @JvmStatic
    fun removeExtension(fileName: String): String {
        val dotIndex = fileName.lastIndexOf('.')
        return if (dotIndex != -1) {
            fileName.substring(0, dotIndex)
        } else {
            fileName
        }
    }

    @JvmStatic
    fun toScfFileName(id : String) : String{
        return id + ".scf"
    }

}
