package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.FilterInputStream
import java.io.InputStream

/**
 * What DropboxStorage and GoogleDriveStorage share: the progress streams of RemoteStorage, fed
 * per file id (the ".scf" name without its extension) while bytes go through [counting].
 */
abstract class TransferProgressStorage : RemoteStorage {

    private val downloads = PublishSubject.create<FileLoadingInfo>()

    private val uploads = PublishSubject.create<FileLoadingInfo>()

    override fun observeDownloads(): Observable<FileLoadingInfo> = downloads

    override fun observeUploads(): Observable<FileLoadingInfo> = uploads

    /**
     * Wraps [input] so that every read reports the bytes so far out of [total] for the file
     * [name], on the upload stream or the download stream.
     */
    protected fun counting(input: InputStream, name: String, total: Long, upload: Boolean): InputStream {
        val fileId = FileNameUtils.removeExtension(name)
        val target = if (upload) uploads else downloads
        return object : FilterInputStream(input) {
            private var processed = 0L

            override fun read(): Int = super.read().also { if (it >= 0) report(1) }

            override fun read(b: ByteArray, off: Int, len: Int): Int =
                    super.read(b, off, len).also { if (it > 0) report(it.toLong()) }

            private fun report(count: Long) {
                processed += count
                target.onNext(FileLoadingInfo(fileId, FileProgress(processed, maxOf(total, processed))))
            }
        }
    }
}
