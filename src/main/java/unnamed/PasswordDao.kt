package unnamed

import io.reactivex.rxjava3.core.Flowable

/**
 * Plain calls return directly; observeAll and observeById deliver lists as Flowable streams.
 */
interface PasswordDao {
    fun getAll(): List<CacheEntry>

    fun clear()

    fun observeAll(): Flowable<List<CacheEntry>>

    fun countByType(type: ContainerItem.ItemType): Int

    fun deleteItem(item: CacheEntry)

    fun deleteByIds(ids: List<String>)

    fun saveAll(items: List<CacheEntry>)

    fun getByType(type: ContainerItem.ItemType): List<CacheEntry>

    fun observeById(id: String): Flowable<List<CacheEntry>>
}
