/*
 * Declares storage access for FileContainerItemEntity rows. The plain calls return results
 * directly, the observe methods return Flowable or Observable streams, and findById returns a
 * Maybe. Items can be read by type, by id or by parent, and children can be counted as well as
 * listed.
 */
package unnamed

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

interface FileDao {
    fun getAll(): List<FileContainerItemEntity>

    fun clear()

    fun observeAll(): Flowable<List<FileContainerItemEntity>>

    fun getByType(type: FileContainerItem.ItemType): List<FileContainerItemEntity>

    fun observeByType(type: FileContainerItem.ItemType): Observable<List<FileContainerItemEntity>>

    fun delete(id: String)

    fun getChildren(parentId: String): List<FileContainerItemEntity>

    fun countChildren(parentId: String): Int

    fun observeById(id: String): Flowable<List<FileContainerItemEntity>>

    fun observeChildren(parentId: String?): Observable<List<FileContainerItemEntity>>

    fun saveAll(files: List<FileContainerItemEntity>)

    fun save(file: FileContainerItemEntity)

    fun count(): Int

    fun findById(id: String): Maybe<FileContainerItemEntity>
}
