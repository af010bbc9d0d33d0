/*
 * Declares reactive storage of BurglarInfo records: save, list as a stream, delete by name, clear
 * all.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable


interface FileStorage {

    fun saveFile(info: BurglarInfo): Completable

    fun listFiles(): Flowable<List<BurglarInfo>>

    fun deleteFile(fileName: String): Completable

    fun clear(): Completable

}
