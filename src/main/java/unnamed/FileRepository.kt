/*
 * Generic contract for file operations keyed by T: deletes, removals and updates are Completables,
 * while fetching and observing emit FileProgress streams.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

interface FileRepository<T> {
    fun deleteFiles(files: List<T>): Completable

    fun getFile(file: T?): Observable<FileProgress>

    fun removeFile(file: T): Completable

    fun observeFiles(): Observable<RemoteFilesInfo>

    fun updateFile(fileId: T): Completable

    fun observeFile(file: T?): Observable<FileProgress>
}
