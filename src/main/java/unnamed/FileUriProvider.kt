/*
 * Turns files supplied by FileCache into content URIs through FileProvider, using the authority
 * held in a string resource.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

class FileUriProvider(
        private val fileDataSource: FileCache,
) {

    fun createFileUri(context: Context, fileName: String): Uri {
        // createNewFile makes sure the target exists before the URI is built. It leaves an
        // existing file untouched.
        val targetFile = fileDataSource.getPreviewFile(fileName).apply { createNewFile() }
        return context.getString(R.string.file_provider_authority).let {
            FileProvider.getUriForFile(context, it, targetFile)
        }
    }

    fun getImportUri(context: Context): Uri {
        val file = fileDataSource.getImportFile()
        return context.getString(R.string.file_provider_authority).let {
            FileProvider.getUriForFile(
                    context,
                    it,
                    file
            )
        }
    }

    /**
     * FileProvider.getUriForFile throws IllegalArgumentException when filePath lies outside the
     * provider's configured paths.
     */
    fun getFileUri(context: Context, filePath: String): Uri {
        val file = File(filePath)
        return context.getString(R.string.file_provider_authority).let {
            FileProvider.getUriForFile(
                    context,
                    it,
                    file
            )
        }
    }

    fun getImportFile(): File {
        return fileDataSource.getImportFile()
    }

    /**
     * The names the discount-card editor uses: the file a picked or taken photo is written to, and
     * its URI.
     */
    fun getFile(): File = getImportFile()

    /**
     * Returns the same URI as getImportUri, which points at the file getFile returns.
     */
    fun getUri(context: Context): Uri = getImportUri(context)
}
