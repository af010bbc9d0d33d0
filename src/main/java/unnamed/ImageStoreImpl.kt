/*
 * Keeps the in-memory list of scanned images for one scan session, republishing it through a
 * BehaviorSubject after each change, and runs file work on the injected scheduler. Each image's
 * source file sits in the FileCache external directory under its pickTime. loadPoints detects crop
 * corners from that file, savePoints writes edited corners into the list, and listFileNames
 * renders the list as one PDF or as per-image JPGs. Both an export and release delete that
 * directory, so corner detection and exports must run before either of them.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

class ImageStoreImpl(
    private val fileDataSource: FileCache,
    private val scheduler: Scheduler,
) : ScanStorage {
    /**
     * This one list is the subject's value, and every onNext passes this same instance, so
     * subscribers and getAllImages callers see later changes to it rather than a snapshot.
     */
    private val images = arrayListOf<CropImageSource>()
    private val imageListSubject: BehaviorSubject<ArrayList<CropImageSource>> = BehaviorSubject.createDefault(images)

    /**
     * The new source is created, appended and published when the Maybe is subscribed, on the
     * subscribing thread. observeOn only moves delivery of the result to the scheduler.
     */
    override fun getImageSource(fileName: Long): Maybe<CropImageSource> {
        return Maybe.fromCallable {
            CropImageSource(fileName).also {
                images += it
                imageListSubject.onNext(images)
            }
        }.observeOn(scheduler)
    }

    override fun saveImages(savedScannedImages: List<CropImageSource>) {
        images += savedScannedImages
        imageListSubject.onNext(images)
    }

    /**
     * The file path is resolved when loadPoints is called, but reading and contour detection run
     * on the scheduler at subscription. Detection that takes longer than 10 seconds fails the
     * Single with a timeout.
     */
    override fun loadPoints(imageSource: CropImageSource): Single<ImageCorners> {
        val dir = fileDataSource.getExternalDir()
        val imgFile = File(dir, imageSource.pickTime.toString())
        return Single.fromCallable {
            val exif = FileInputStream(imgFile).use { ExifInterface(it) }
            val bitmap = FileInputStream(imgFile).use { BitmapFactory.decodeStream(it) }

            // "Orientation" tag, 1 = normal orientation
            val direction = exif.getAttributeInt("Orientation", 1)
            findContour(bitmap, direction)
        }
            .timeout(10, TimeUnit.SECONDS)
            .subscribeOn(scheduler)
            .map { it.toCorners() }
    }

    /**
     * The index must be a current list position, or removeAt/set style indexing throws
     * IndexOutOfBoundsException before anything is published.
     */
    override fun savePoints(index: Int, imageCorners: ImageCorners) {
        images[index].imageCorners = imageCorners
        imageListSubject.onNext(images)
    }

    /**
     * Exporting also deletes the source directory, so after a successful export the listed images
     * can no longer be reloaded or re-exported.
     */
    override fun listFileNames(format: ExportFormat): Single<List<String>> {
        return Single.fromCallable { exportTask(format) }
            .subscribeOn(scheduler)
    }

    /**
     * Fire-and-forget: errors from deleting are swallowed, and the caller is not told when
     * deletion finishes.
     */
    override fun release() {
        Completable.fromAction { cleanupFiles() }
            .subscribeOn(scheduler)
            .onErrorComplete()
            .subscribe()
    }

    override fun observeImages(): Observable<ArrayList<CropImageSource>> =
        imageListSubject

    override fun getCount(): Int {
        return images.size
    }

    override fun removeImage(index: Int) {
        images.removeAt(index)
        imageListSubject.onNext(images)
    }

    override fun getAllImages(): ArrayList<CropImageSource> {
        return images
    }

    /**
     * Deletion happens only after exportImages returns. If an export step throws, the files remain
     * and the Single fails.
     */
    private fun exportTask(format: ExportFormat): List<String> {
        val result = exportImages(format, images)
        deleteRecursively(fileDataSource.getExternalDir())
        return result
    }

    private fun cleanupFiles() {
        deleteRecursively(fileDataSource.getExternalDir())
    }

    private fun exportImages(format: ExportFormat, imageSources: List<CropImageSource>): List<String> {
        return when (format) {
            // PDF yields a single path for all images, while JPG yields one path per image in list
            // order.
            ExportFormat.PDF -> listOf(generatePdf(imageSources).absolutePath)
            ExportFormat.JPG -> imageSources.mapTo(arrayListOf()) { exportJpg(it) }
        }
    }

    private fun generatePdf(imageSources: List<CropImageSource>): File {
        val bitmaps = imageSources.mapTo(arrayListOf()) {
            loadBitmap(it)
        }
        // Named by the current time in milliseconds, so two PDF exports in the same millisecond
        // get the same file name.
        val fileName = "${System.currentTimeMillis()}.pdf"
        val file = fileDataSource.createFile(fileName)

        FileOutputStream(file).use {
            bitmaps.writePdf(it)
        }

        return file
    }

    /**
     * Re-reads the source file twice, once for EXIF and once for pixels, because each stream is
     * consumed by its reader.
     */
    private fun loadBitmap(image: CropImageSource): Bitmap {
        val dir = fileDataSource.getExternalDir()
        val imgFile = File(dir, image.pickTime.toString())
        val exif = FileInputStream(imgFile).use { ExifInterface(it) }
        val imgBitmap = FileInputStream(imgFile).use { BitmapFactory.decodeStream(it) }

        val corners = image.imageCorners
        // Without saved corners the full image is used. Otherwise the corners are passed in the
        // order top-left, top-right, bottom-right, bottom-left, together with the EXIF
        // orientation.
        return if (corners == null) imgBitmap else ImageProcessor.transformBitmap(
            imgBitmap,
            arrayListOf(
                PointF(corners.xTopLeft, corners.yTopLeft),
                PointF(corners.xTopRight, corners.yTopRight),
                PointF(corners.xBottomRight, corners.yBottomRight),
                PointF(corners.xBottomLeft, corners.yBottomLeft)
            ),
            exif.getAttributeInt("Orientation", 1),
            50000
        )
    }

    private fun exportJpg(imageSource: CropImageSource): String {
        val bitmap = loadBitmap(imageSource)
        // The name comes from pickTime, so exporting the same image again targets the same file
        // name.
        val fileName = imageSource.pickTime.toString() + ".jpg"
        val file = fileDataSource.createFile(fileName)

        FileOutputStream(file).use {
            // Quality 100 is the highest JPEG quality the compress call accepts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }

        return file.absolutePath
    }

    private fun findContour(img: Bitmap, direction: Int): List<PointF> {
        // A null result from detection becomes an exception, which fails the Single returned by
        // loadPoints.
        return ImageProcessor.detectContour(img, direction) ?: throw RuntimeException("can't get contour")
    }

    /**
     * Uses the first four points in order and throws IndexOutOfBoundsException if detection
     * returned fewer than four.
     */
    private fun List<PointF>.toCorners(): ImageCorners {
        return ImageCorners(
            this[0].x,
            this[0].y,
            this[1].x,
            this[1].y,
            this[2].x,
            this[2].y,
            this[3].x,
            this[3].y
        )
    }
}
