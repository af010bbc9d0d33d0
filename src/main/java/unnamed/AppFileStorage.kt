/*
 * Keeps the app's files in folders under the private files directory: one for named cached files,
 * one for shared files, one for captured photos and one for scanner output, plus a single import
 * file. Each folder getter creates its folder with mkdir on first use. Because of that,
 * clearCache, trimCache and removeExpired can delete a whole folder, and the next access recreates
 * it empty. Content URIs are read through the ContentResolver, and downloadToFile can reject large
 * sources before it copies into the shared folder. Images held as byte arrays are decoded into
 * drawables, with their EXIF data passed along for rotation.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.cysavio.secureapp.data.models.exceptions.FileTooLargeException
import java.io.File
import java.io.InputStream
import java.util.UUID

class AppFileStorage(private val context: Context) : FileCache {

    companion object {

        private const val FILES_FOLDER_NAME = "files"
        private const val SHARED_FILES_FOLDER_NAME = "shared_files"
        private const val CACHE_FOLDER_NAME = "burglar_photos_folder"
        private const val IMPORT_FILE_NAME = "file_for_import.jpg"
        private const val SCANNER_FILES = "scanner_files"

    }

    private fun getImportFilePath(): String {
        return context.filesDir.absolutePath + File.separator + IMPORT_FILE_NAME
    }

    /**
     * Returns the folder path with a trailing separator, so callers append a bare name. mkdir
     * creates only this last level inside filesDir.
     */
    private fun getFilesPath(): String {
        val path = "${context.filesDir.absolutePath}${File.separator}$FILES_FOLDER_NAME"
        val file = File(path)
        if (!file.exists()) {
            file.mkdir()
        }
        return "${path}${File.separator}"
    }

    private fun getSharedFile(name: String): File {
        val file = resolveSharedFile(name)
        if (!file.exists()) {
            file.createNewFile()
        }
        return file
    }

    /**
     * Canonicalizes the folder and the target and requires the target to lie strictly inside the
     * folder. Names like "a/../../b" escape the folder, and a bare "." resolves to the folder
     * itself; both fail the prefix check and throw. The File returned is built from the unresolved
     * name, not the canonical target.
     */
    private fun resolveSharedFile(name: String): File {
        val folderPath = getSharedFilesPath()
        val folder = File(folderPath).canonicalFile
        val target = File(folder, name).canonicalFile
        if (!target.path.startsWith(folder.path + File.separator)) {
            throw IllegalArgumentException("Invalid file name: $name")
        }
        return File("${folderPath}${File.separator}${name}")
    }

    private fun getSharedFilesPath(): String {
        val path = "${context.filesDir.absolutePath}${File.separator}$SHARED_FILES_FOLDER_NAME"
        val file = File(path)
        if (!file.exists()) {
            file.mkdir()
        }
        return path
    }

    /**
     * A null listing gives an empty set. Each entry is reduced to its name without extension, so
     * "a.jpg" and "a.png" collapse into the single name "a".
     */
    override fun getCachedNames(): Set<String> {
        return File(getFilesPath()).listFiles()
            ?.asList()
            ?.map(::readFileText)
            ?.toSet()
            ?: emptySet()
    }

    override fun getCacheDir(): File {
        val burglarsFolder = File("${context.filesDir.absolutePath}${File.separator}$CACHE_FOLDER_NAME")
        if (!burglarsFolder.exists()) {
            burglarsFolder.mkdir()
        }
        return burglarsFolder
    }

    override fun openStream(uriPath: String): InputStream {
        val uri = Uri.parse(uriPath)
        return context.contentResolver.openInputStream(uri) ?: error("can't read file")
    }

    /**
     * Unlike getCachedFile, this creates an empty file when none exists yet.
     */
    override fun getFileByName(name: String): File {
        return File("${getFilesPath()}${name}").apply {
            if (!exists()) {
                createNewFile()
            }
        }
    }

    override fun decodeDrawable(byteArray: ByteArray): Drawable {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
        // The EXIF data is read from the same bytes and passed to BitmapRotator.rotate together
        // with the full decode on the next line.
        val ei = byteArray.inputStream().use(::ExifInterface)
        val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        val resized = BitmapRotator.rotate(bitmap, ei)
        return BitmapDrawable(context.resources, resized)
    }

    override fun downloadToFile(uriPath: String, name: String, checkForSize: Boolean): File {
        val uri = Uri.parse(uriPath)
        if (checkForSize) {
            // The size is the asset descriptor's length. A null descriptor counts as 0, and an
            // unknown length of -1 also passes. A length of exactly 26214400 passes, while one
            // byte more throws.
            val fileSize = context.contentResolver.openAssetFileDescriptor(uri, "r")?.let { fileDescriptor ->
                val fileSize = fileDescriptor.length
                fileDescriptor.close()
                fileSize
            } ?: 0L
            // 25 MB
            if (fileSize > 26214400L) {
                throw FileTooLargeException()
            }
        }
        // Creates the target empty in the shared folder; resolveSharedFile has already rejected
        // names that leave that folder.
        val file = getSharedFile(name)
        // A source that already is this file (the scanner's pages are saved in the shared folder) is
        // not copied onto itself: opening the target for writing would empty it first.
        if (uri.scheme == "file" && File(uri.path!!).canonicalFile == file.canonicalFile) return file
        // If the resolver yields no stream, the target is returned without copying and keeps
        // whatever it held before.
        val input = context.contentResolver.openInputStream(uri) ?: return file
        input.use {
            file.outputStream().use { output ->
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                // Copies in DEFAULT_BUFFER_SIZE chunks until read returns -1 or 0. Opening the
                // output stream has already truncated any earlier content.
                while (true) {
                    val read = input.read(buffer)
                    if (read <= 0) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
            }
        }
        return file
    }

    override fun getCachedFile(fileName: String): File {
        return File("${getFilesPath()}$fileName")
    }

    /**
     * Deletes the files folder with its contents; the next getFilesPath call recreates it empty.
     */
    override fun clearCache() {
        File(getFilesPath()).deleteRecursively()
    }

    override fun createFile(name: String): File {
        // A bare "." is not usable as a file name, so it gets a unique suffix
        val newName = if (name == ".") "${name}_${UUID.randomUUID()}" else name
        val file = resolveSharedFile(newName)
        if (!file.exists()) {
            file.createNewFile()
        }
        return file
    }

    override fun getImportFile(): File {
        val file = File(getImportFilePath())
        if (!file.exists()) {
            file.createNewFile()
        }
        return file
    }

    override fun getExternalDir(): File {
        val scannerFilesFolder = File("${context.filesDir.absolutePath}${File.separator}$SCANNER_FILES")
        if (!scannerFilesFolder.exists()) {
            scannerFilesFolder.mkdir()
        }
        return scannerFilesFolder
    }

    /**
     * No file is created here, so a missing name makes inputStream throw FileNotFoundException.
     */
    override fun openFileStream(fileName: String): InputStream {
        val file = getCachedFile(fileName)
        return file.inputStream()
    }

    override fun deleteFile(name: String) {
        File("${getFilesPath()}$name").delete()
    }

    private fun readFileText(inputFile: File): String {
        return inputFile.nameWithoutExtension
    }

    /**
     * Deletes the file named by burglarInfo.fileName from the photo folder. A missing file is
     * ignored, since delete just returns false.
     */
    override fun addObserver(burglarInfo: BurglarInfo) {
        val file = File("${getCacheDir().path}${File.separator}${burglarInfo.fileName}")
        file.delete()
    }

    /**
     * Removes everything downloadToFile and createFile wrote; the shared folder comes back on the
     * next call that needs it.
     */
    override fun trimCache() {
        val sharedFolder = File(getSharedFilesPath())
        sharedFolder.deleteRecursively()
    }

    override fun toFileName(uriPath: String): String = FileNameResolver.getFileName(context, Uri.parse(uriPath))

    /**
     * Only builds the path in the scanner folder; the file is not created here.
     */
    override fun getPreviewFile(fileName: String): File = File("${getExternalDir().path}${File.separator}$fileName")

    /**
     * Deletes the whole photo folder and all its contents.
     */
    override fun removeExpired() {
        getCacheDir().deleteRecursively()
    }

}
