package unnamed

import java.io.IOException

/**
 * Scanned images and their corner points, addressed by list position.
 */
interface ScanStorage {

    fun observeImages(): ui2<ArrayList<CropImageSource>>

    fun saveImages(images: List<CropImageSource>)

    fun getAllImages(): ArrayList<CropImageSource>

    fun getCount(): Int

    fun removeImage(position: Int)

    fun savePoints(position: Int, imageCorners: ImageCorners)

    /**
     * Can throw IOException while reading; the result may hold null corners.
     */
    @Throws(IOException::class)
    fun loadPoints(imageSource: CropImageSource): as3<ImageCorners?>

    fun getImageSource(fileName: Long): p62<CropImageSource>

    fun listFileNames(format: ExportFormat): as3<List<String>>

    fun release()
}
