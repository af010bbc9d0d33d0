/*
 * Declares file-storage operations, from lookup by name and stream opening to downloads, deletion
 * and cache upkeep, and leaves all behavior to implementations.
 */
package unnamed

import android.graphics.drawable.Drawable
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

/**
 * File storage behind the cache: the vault's files, shared and scanner files, and the burglar
 * photo folder.
 */
interface FileCache {
  fun getCachedNames(): Set<String>
  fun getImportFile(): File
  fun getExternalDir(): File
  fun getCacheDir(): File

  fun getCachedFile(name: String): File
  @Throws(IOException::class)
  fun createFile(name: String): File
  fun getFileByName(fileName: String): File
  fun getPreviewFile(fileName: String): File
  /**
   * Declared to throw FileNotFoundException, which Java callers must handle.
   */
  @Throws(FileNotFoundException::class)
  fun openStream(uriPath: String): InputStream
  fun openFileStream(fileName: String): InputStream
  fun decodeDrawable(byteArray: ByteArray): Drawable
  @Throws(IOException::class)
  fun downloadToFile(uriPath: String, name: String, checkForSize: Boolean): File
  fun toFileName(uriPath: String): String
  fun deleteFile(fileName: String)
  fun clearCache()
  fun trimCache()
  fun removeExpired()
  fun addObserver(observer: BurglarInfo)
}
