/*
 * Forwards each scanner operation straight to ScanStorage and adds no logic, threading or caching
 * of its own. Results keep the repository's types: a Maybe for one image, a Single for corners and
 * exported names, an Observable for the image list stream, and plain values for the count and
 * snapshot list. The caller owns the call to release, which is forwarded as is.
 */
package unnamed

import java.io.IOException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

class DocumentScannerInteractor(private val documentScannerRepository: ScanStorage) {
    fun getScannedImage(fileName: Long): Maybe<CropImageSource> =
        documentScannerRepository.getImageSource(fileName)

    /**
     * Declared so that Java callers must handle IOException; Kotlin callers are not forced to.
     */
    @Throws(IOException::class)
    fun detectCorners(imageSource: CropImageSource): Single<ImageCorners> =
        documentScannerRepository.loadPoints(imageSource)

    fun getImageCount(): Int = documentScannerRepository.getCount()

    fun observeImages(): Observable<ArrayList<CropImageSource>> = documentScannerRepository.observeImages()
    fun getImages(): ArrayList<CropImageSource> = documentScannerRepository.getAllImages();

    fun release() = documentScannerRepository.release()

    fun setCurrentIndex(index: Int) = documentScannerRepository.removeImage(index)

    fun saveImages(savedScannedImages: List<CropImageSource>) =
        documentScannerRepository.saveImages(savedScannedImages)

    fun exportFiles(format: ExportFormat): Single<List<String>> =
        documentScannerRepository.listFileNames(format)

    fun setImageCorners(index: Int, imageCorners: ImageCorners) = documentScannerRepository.savePoints(index, imageCorners)
}
