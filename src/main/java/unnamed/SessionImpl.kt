/*
 * Keeps elements of every kind as encrypted container items, each stored with a weight that sets
 * its place: the higher weight comes first. Observers react to each distinct change of the
 * container by decrypting all element items and picking one kind or one id. saveElement reads and
 * decrypts the stored elements to pick the new item's weight; saveOrder rewrites the weights of
 * one kind as consecutive numbers; deleteElement removes the item and rewrites the trash record in
 * one batch. Keys are fetched from keysDataSource on each call, never kept.
 */
package unnamed

import com.cysavio.secureapp.domain.models.exceptions.ElementNotFoundException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.util.UUID
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/**
 * The Session over the local container: each element is one ELEMENT item, encrypted and signed
 * by ElementCrypter under the keys of keysDataSource; deletions go to the container's trash
 * record (ItemSerializer's TrashItem). Reads, writes and decryption run on databaseScheduler.
 */
class SessionImpl(
    private val containerRepository: ContainerRepository,
    private val keysDataSource: KeysDataSource,
    // The crypto, the flag storage and the file crypter AppModule hands over are not needed here:
    // ElementCrypter carries its own crypto, and files are not elements.
    crypto: Crypto,
    private val databaseScheduler: Scheduler,
    flagHolder: ElementFlagsStorage,
    private val elementCrypter: ElementCrypter,
    fileElementCrypter: ItemEncryptor,
    private val metaCrypter: ItemSerializer
) : Session {

    /**
     * Each emission decrypts every element item of all kinds and then keeps this kind, so the cost
     * grows with the whole vault.
     */
    override fun <T : Any> observeElements(elementClass: Class<T>): Observable<List<T>> {
        val type = ElementCrypter.typeOf(elementClass)
        // distinctUntilChanged skips decrypting again when the repository emits an equal item
        // list.
        return containerRepository.observeContainerItems()
            .toObservable()
            .distinctUntilChanged()
            .observeOn(databaseScheduler)
            .map { items -> ordered(decryptElements(items, keysDataSource.getSecureKeys()), type).map { elementClass.cast(it.value) } }
    }

    override fun <T : Any> observeElement(id: String, elementClass: Class<T>): Observable<T> =
        containerRepository.observeContainerItem(id)
            .toObservable()
            .distinctUntilChanged()
            .observeOn(databaseScheduler)
            .map { item ->
                if (item.type != ContainerItem.ItemType.ELEMENT) throw notFound(id)
                // The item is decrypted before its class is checked, so an id of another kind
                // still costs a decryption before it fails as not found.
                val value = elementCrypter.decrypt(item, keysDataSource.getSecureKeys()).value
                if (!elementClass.isInstance(value)) throw notFound(id)
                elementClass.cast(value)
            }

    override fun <T : Any> saveElement(element: T): Single<T> = Single.fromCallable {
        val keys = keysDataSource.getSecureKeys()
        val now = now()
        val stored = decryptElements(containerRepository.getContainerItemsByType(ContainerItem.ItemType.ELEMENT), keys)
        val type = ElementCrypter.typeOf(element.javaClass)
        val saved = withIdAndTimes(element, now)
        // An element already stored keeps its weight, so editing doesn't move it; a new one gets
        // one above the highest weight of its kind, so weights 3 and 5 give 6 and the first
        // element of a kind gets 1, which puts it at the top.
        val weight = stored.firstOrNull { it.id == ElementCrypter.idOf(saved) }?.weight
            ?: ((stored.filter { it.type == type }.maxOfOrNull { it.weight } ?: 0L) + 1)
        containerRepository.save(elementCrypter.encrypt(saved, weight, now, keys))
        saved
    }.subscribeOn(databaseScheduler)

    override fun deleteElement(id: String): Completable = Completable.fromAction {
        val keys = keysDataSource.getSecureKeys()
        val all = containerRepository.getAllContainerItems()
        // An unknown id, or the id of a non-element item, returns without touching the trash
        // record.
        if (all.none { it.id == id && it.type == ContainerItem.ItemType.ELEMENT }) return@fromAction
        val now = now()
        // An existing trash record keeps its id and creation time and gains the new RemovedItem;
        // without one, a new record is started.
        val trash = findSortItem(all, SortItem.SortItemType.TRASH, metaCrypter, keys) as? SortItem.TrashItem
        val newTrash = SortItem.TrashItem(
            trash?.id ?: UUID.randomUUID().toString(),
            trash?.creationTime ?: now,
            now,
            (trash?.getElements() ?: emptySet()) + RemovedItem(id, now)
        )
        // Removal and the new trash record go in one batch; a false result makes check throw
        // IllegalStateException, which fails the Completable.
        val applied = containerRepository.applyOperations(listOf(
            ContainerRepository.Operation.Remove(listOf(id)),
            ContainerRepository.Operation.Add(listOf(metaCrypter.serialize(newTrash, keys)!!))
        ))
        check(applied) { "The element $id could not be deleted" }
    }.subscribeOn(databaseScheduler)

    override fun saveOrder(elementClass: Class<*>, ids: List<String>): Completable = Completable.fromAction {
        val keys = keysDataSource.getSecureKeys()
        val entries = ordered(decryptElements(containerRepository.getContainerItemsByType(ContainerItem.ItemType.ELEMENT), keys),
            ElementCrypter.typeOf(elementClass))
        val byId = entries.associateBy { it.id }
        // Duplicate ids keep their first occurrence, and ids not of this kind are ignored.
        val moved = ids.distinct().filter { it in byId }
        val movedIds = moved.toSet()
        // the moved elements take the places they held between them, in the new order
        val slots = entries.indices.filter { entries[it].id in movedIds }
        val reordered = entries.toMutableList()
        slots.forEachIndexed { index, slot -> reordered[slot] = byId.getValue(moved[index]) }
        val now = now()
        val changed = reordered.mapIndexedNotNull { index, entry ->
            val weight = (reordered.size - index).toLong()
            if (entry.weight == weight) null else elementCrypter.encrypt(entry.value, weight, now, keys)
        }
        // When every weight already matches, nothing is written.
        if (changed.isNotEmpty()) {
            check(containerRepository.applyOperations(listOf(ContainerRepository.Operation.Add(changed)))) {
                "The order could not be saved"
            }
        }
    }.subscribeOn(databaseScheduler)

    /**
     * Counts element items of all kinds without decrypting them.
     */
    override fun getElementCount(): Int = containerRepository.countContainerItems(ContainerItem.ItemType.ELEMENT)

    private fun decryptElements(items: List<ContainerItem>, keys: SecureKeys): List<ElementCrypter.Entry> =
        items.filter { it.type == ContainerItem.ItemType.ELEMENT }.map { elementCrypter.decrypt(it, keys) }

    /**
     * The elements of one kind, the highest weight first; equal weights show the newest first.
     */
    private fun ordered(entries: List<ElementCrypter.Entry>, type: Element.ElementType): List<ElementCrypter.Entry> =
        entries.filter { it.type == type }
            .sortedWith(compareByDescending<ElementCrypter.Entry> { it.weight }.thenByDescending { it.creationTime })

    /**
     * The element as it is saved: a new id when it has none, its creation time when it has none,
     * and now as its update time. A PasswordModel can't change its id, so a new one is a copy.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> withIdAndTimes(element: T, now: LocalDateTime): T = when (element) {
        is PasswordModel -> {
            // The copy keeps the original's creation time, which the next line then truncates or
            // fills with now.
            val saved = if (element.id.isEmpty()) copyWithId(element, UUID.randomUUID().toString()) else element
            // Truncated the same way as now(), so stored times share its precision.
            saved.createTime = ElementCrypter.truncate(saved.createTime ?: now)
            saved.setUpdateTime(now)
            saved as T
        }
        is Element -> {
            // Other elements are changed in place, so the caller's object gets the new id and
            // times too.
            if (element.id.isEmpty()) element.id = UUID.randomUUID().toString()
            element.creationTime = ElementCrypter.truncate(element.creationTime)
            element.updateTime = now
            element
        }
        else -> throw IllegalArgumentException("Not an element: ${element.javaClass.name}")
    }

    private fun copyWithId(source: PasswordModel, id: String): PasswordModel = PasswordModel(id, source.title).apply {
        createTime = source.createTime
        color = source.color
        background = source.background
        icon = source.icon
        url = source.url
        login = source.login
        password = source.password
        description = source.description
        usedTime = source.usedTime
        isFavorite = source.isFavorite
        customFields = source.customFields
    }

    private fun notFound(id: String) = ElementNotFoundException("Element with id \"$id\" not found")

    /**
     * UTC keeps stored times independent of the device's time zone.
     */
    private fun now(): LocalDateTime = ElementCrypter.truncate(LocalDateTime.now(ZoneOffset.UTC))
}
