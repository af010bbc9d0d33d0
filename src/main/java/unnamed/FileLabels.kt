/*
 * Builds a one-line label for a file operation, for example "a.txt -> b.txt: exists", leaving out
 * parts that are null.
 */
package unnamed

import java.io.File

object FileLabels {
    @JvmStatic
    fun label(sourceFile: File, destinationFile: File?, detail: String?): String =
        buildString {
            append(sourceFile.toString())
            destinationFile?.let { destination ->
                append(" -> ").append(destination.toString())
            }
            detail?.let {
                append(": ").append(it)
            }
        }
}
