/*
 * Defines storage for scanned crop images. It covers listing, observing, saving, removing by
 * position, per-image corner points, lookup by numeric file name, export file names and release.
 */
package unnamed

import java.io.IOException
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ScanStorage {

    fun observeImages(): Observable<ArrayList<CropImageSource>>

    fun saveImages(images: List<CropImageSource>)

    fun getAllImages(): ArrayList<CropImageSource>

    fun getCount(): Int

    fun removeImage(position: Int)

    fun savePoints(position: Int, imageCorners: ImageCorners)

    @Throws(IOException::class)
    fun loadPoints(imageSource: CropImageSource): Single<ImageCorners>

    fun getImageSource(fileName: Long): Maybe<CropImageSource>

    fun listFileNames(format: ExportFormat): Single<List<String>>

    fun release()
}
