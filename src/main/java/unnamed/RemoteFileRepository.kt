/*
 * File repository backed by a remote entry provider and a local file cache, naming every remote
 * object by its id plus ".scf". Uploads and deletes go through the provider's current entry.
 * Progress streams come from all observed entries, filtered by file id. Upload failures caused by
 * exhausted remote space are pushed to observeFiles through a shared subject.
 */
package unnamed

import com.cysavio.secureapp.domain.models.exceptions.RemoteStorageSpaceExceed
import java.io.FileNotFoundException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

internal class RemoteFileRepository(private val remoteDataSourceFactory: EntryProvider, private val fileDataSource: FileCache) : FileRepository<String> {

    private val eventSubject = PublishSubject.create<RemoteFilesInfo>()

    override fun deleteFiles(files: List<String>): Completable {
        // The entry is read when deleteFiles is called, not at subscription. Files are deleted in
        // order, and the first failure stops the loop and errors the Completable.
        return remoteDataSourceFactory.entry.let {
            Completable.fromCallable {
                files.forEach { file ->
                    it.deleteFile(FileNameUtils.toScfFileName(file))
                }
            }
        }

    }

    override fun updateFile(fileId : String) : Completable {
        return remoteDataSourceFactory.entry.let {
            // The name and the entry are fixed at call time, while the cached file is fetched only
            // when the Completable runs.
            val scfName = FileNameUtils.toScfFileName(fileId)
            Completable.fromCallable {
                it.uploadFile(scfName, fileDataSource.getCachedFile(scfName))
            }.doOnError {
                it.printStackTrace()
                // Only space-exceeded errors become events, and the error still reaches the
                // subscriber.
                if (it is RemoteStorageSpaceExceed) {
                    eventSubject.onNext(RemoteFilesInfo.REMOTE_STORAGE_SPACE_EXCEED)
                }
            }
        }
    }

    override fun getFile(file : String?): Observable<FileProgress> {
        return remoteDataSourceFactory.observeEntries()
            .flatMap {
                it.observeDownloads()
            }
            .filter {
                file == null || it.fileId == file
            }
            .map {
                it.loadingInfo
            }
    }

    override fun removeFile(file: String): Completable {
        return Completable.fromCallable {
            val scf = FileNameUtils.toScfFileName(file)
            val localfile = fileDataSource.getFileByName(scf)
            // Any failure deletes the local file. Only FileNotFoundException is rethrown, and
            // every other error completes normally.
            try {
                remoteDataSourceFactory.entry.let {
                    it.download(localfile)
                }
            } catch (e : Exception) {
                localfile.delete()
                if (e is FileNotFoundException) {
                    throw e
                }
            }
        }
    }

    override fun observeFiles() : Observable<RemoteFilesInfo> {
        // This is a PublishSubject, so subscribers see only events raised after they subscribe.
        return eventSubject
    }

    override fun observeFile(file: String?): Observable<FileProgress> {
        return remoteDataSourceFactory.observeEntries()
            .flatMap {
                it.observeUploads()
            }
            .filter {
                file == null || it.fileId == file
            }
            .map {
                it.loadingInfo
            }
    }

}
