package unnamed

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

/**
 * The local container: its info, the encrypted container items and the files-vault items, with
 * the writes that must change several of them at once. FileContainerRepository keeps it in Room.
 */
interface ContainerRepository {

    /**
     * One step of applyOperations: Add saves (or replaces) items, Remove deletes the items with
     * these ids, or every item when ids is null.
     */
    sealed class Operation {
        class Add(val items: List<ContainerItem>) : Operation()
        class Remove(val ids: List<String>?) : Operation()
    }

    fun getContainerInfo(): ContainerInfo?

    fun getAllContainerItems(): List<ContainerItem>

    fun getContainerItemsByType(type: ContainerItem.ItemType): List<ContainerItem>

    fun countContainerItems(type: ContainerItem.ItemType): Int

    fun observeContainerItems(): Flowable<List<ContainerItem>>

    fun observeContainerItem(containerItemId: String): Flowable<ContainerItem>

    /**
     * Saves (or replaces) one container item and stamps the container's update time.
     */
    fun save(containerItem: ContainerItem)

    fun removeContainerItem(containerItem: ContainerItem)

    fun removeContainerItems(containerItems: List<ContainerItem>)

    fun applyOperations(operations: List<Operation>): Boolean

    fun saveContainerSnapshot(containerInfo: ContainerInfo, containerItems: List<ContainerItem>, fileContainerItems: List<FileContainerItem>)

    fun replaceContainerSafely(containerItemDestinations: List<ContainerItem>, items: List<FileContainerItem>): Boolean

    fun clearContainer()

    fun closeDatabase()

    fun getAllItems(): List<FileContainerItem>

    fun getItemsByType(type: FileContainerItem.ItemType): List<FileContainerItem>

    fun getItemsInParent(parentId: String): List<FileContainerItem>

    fun getItemSingle(id: String): Maybe<FileContainerItem>

    fun observeAllItems(): Flowable<List<FileContainerItem>>

    fun observeItem(id: String): Observable<FileContainerItem>

    fun observeItemsByType(type: FileContainerItem.ItemType): Observable<List<FileContainerItem>>

    fun observeItemsInParent(parentId: String?): Observable<List<FileContainerItem>>

    fun saveItem(item: FileContainerItem)

    fun updateItem(item: FileContainerItem)

    fun updateItems(items: List<FileContainerItem>)

    fun addItemsIfFewer(items: List<FileContainerItem>)

    fun deleteItem(id: String)
}
