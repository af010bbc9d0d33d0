/*
 * Keeps container items, file items and a JSON container-info record in one database, converting
 * entities to models with DestinationMapper for container items and ModelMapper for file items.
 * Public methods either query the DAOs directly or expose their Rx streams mapped to models.
 * Multi-step writes run inside a database transaction and call companion helpers that receive the
 * repository explicitly, because `this` inside a runInTransaction lambda is still the repository.
 * Many writes end with updateModifiedTime inside the same transaction, which reads the info record
 * stored under CONTAINER_INFO_PLACE, stamps the current UTC time and writes it back.
 */
package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase
import com.cysavio.secureapp.data.util.DateTimeConverter
import com.cysavio.secureapp.domain.models.exceptions.ElementNotFoundException
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class FileContainerRepository(appContext: Context, private val mapper: DestinationMapper) : ContainerRepository {

    private val database: ContainerDatabase = ContainerDatabase.getInstance(appContext)

    /**
     * Holds the ContainerInfo JSON under the CONTAINER_INFO_PLACE key; read by getContainerInfo
     * and written by saveContainerInfo.
     */
    private val metadataDao: KeyValueStore = database.metadataDao()

    private val containerItemsDao: PasswordDao = database.containerItemsDao()

    private val filesDao: FileDao = database.filesDao()

    /**
     * Lenient parsing lets slightly malformed stored JSON still load; LocalDateTime fields are read and
     * written through DateTimeConverter.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(LocalDateTime::class.java, DateTimeConverter())
        .setLenient()
        .create()

    //  FileContainerItemEntity -> FileContainerItem
    private fun toItemModelsCopy(list: List<FileContainerItemEntity>): List<FileContainerItem> = list.map { ModelMapper.toRecord(it) }

    /**
     * Unlike observeItemsInParent, this does not fill childCount on the returned models.
     */
    override fun getItemsInParent(parentId: String): List<FileContainerItem> {
        val items: List<FileContainerItemEntity> = filesDao.getChildren(parentId)
        return items.map { ModelMapper.toRecord(it) }
    }

    /**
     * Each list emitted by observeById becomes one mapped item; once the row is gone, the stream
     * ends with an error and must be resubscribed.
     */
    override fun observeItem(id: String): Observable<FileContainerItem> {

        return toItemStream(filesDao.observeById(id))
            .map { ModelMapper.toRecord(it) }

    }

    /**
     * The single row of a by-id query stream: an empty result (the item is gone) is an
     * ElementNotFoundException, as in observeContainerItem.
     */
    private fun toItemStream(rows: Flowable<List<FileContainerItemEntity>>): Observable<FileContainerItemEntity> =
        rows.toObservable().map { it.firstOrNull() ?: throw ElementNotFoundException("FileContainerItem not found") }

    override fun getContainerItemsByType(type: ContainerItem.ItemType): List<ContainerItem> = containerItemsDao.getByType(type).map(mapper::toDestination)

    override fun getItemsByType(type: FileContainerItem.ItemType): List<FileContainerItem> {
        val files = filesDao.getByType(type)
        return files.map { ModelMapper.toRecord(it) }
    }

    override fun getItemSingle(id: String): Maybe<FileContainerItem> {

        return filesDao.findById(id)
            .map { ModelMapper.toRecord(it) }
        
    }

    /**
     * Writing the entity and the modified time in one transaction means neither change is kept if
     * the other fails.
     */
    override fun save(containerItem: ContainerItem) {
        val itemEntity = mapper.toEntity(containerItem)
        database.runInTransaction {
            containerItemsDao.saveAll(listOf(itemEntity))
            updateModifiedTime()
        }
    }

    override fun removeContainerItem(containerItem: ContainerItem) {
        val itemEntity = mapper.toEntity(containerItem)
        database.runInTransaction { deleteContainerItem(this, itemEntity) }
    }

    override fun removeContainerItems(containerItems: List<ContainerItem>) {
        // An empty input skips the transaction, so the modified time is left unchanged.
        val destinations = ArrayList<CacheEntry>()
        for (item in containerItems) {
            destinations.add(mapper.toEntity(item))
        }
        if (destinations.isNotEmpty()) {
            database.runInTransaction { deleteContainerItems(this, destinations) }
        }
    }

    override fun observeItemsByType(type: FileContainerItem.ItemType): Observable<List<FileContainerItem>> {
        return filesDao.observeByType(type).map(::toFileItems)
    }

    companion object {

        /**
         * resetContainer removes the same key by its literal "info" rather than through this
         * constant.
         */
        private const val CONTAINER_INFO_PLACE = "info"

        private fun toFileItems(files: List<FileContainerItemEntity>): List<FileContainerItem> {
            val result: MutableList<FileContainerItem> = ArrayList()
            for (file in files) {
                result.add(ModelMapper.toRecord(file))
            }
            return result
        }

        /**
         * Runs one countChildren query per item and sets childCount on the models in place, before
         * downstream sees them.
         */
        private fun fillItemDetails(repository: FileContainerRepository, items: List<FileContainerItem>) {
            for (item in items) {
                item.childCount = repository.filesDao.countChildren(item.id)
            }
        }

        private fun mapItemEntities(repository: FileContainerRepository, itemEntities: List<CacheEntry>): List<ContainerItem> =
            itemEntities.map { repository.mapper.toDestination(it) }

        /**
         * Only the first row of the by-id result is used; an empty result throws, which ends the
         * Flowable from observeContainerItem with an error.
         */
        private fun findContainerItem(
            containerItemId: String,
            repository: FileContainerRepository,
            itemEntities: List<CacheEntry>
        ): ContainerItem {
            if (itemEntities.isEmpty()) {
                throw ElementNotFoundException("ContainerItem with id \"$containerItemId\" not found")
            }
            return repository.mapper.toDestination(itemEntities[0])
        }

        /**
         * Called inside updateItem's transaction so the entity and the modified time are written
         * together.
         */
        private fun persistItemUpdate(item: FileContainerItem, repository: FileContainerRepository) {
            val itemEntity = ModelMapper.toSnapshot(item)
            repository.filesDao.save(itemEntity)
            repository.updateModifiedTime()

        }

        /**
         * Only saves the given items; rows not in the list are left as they are, since nothing is
         * cleared first.
         */
        private fun replaceItems(repository: FileContainerRepository, items: List<FileContainerItem>) {
            val entities = items.map { ModelMapper.toSnapshot(it) }
            repository.filesDao.saveAll(entities)
            repository.updateModifiedTime()
        }

        private fun replaceItemsIfFewer(repository: FileContainerRepository, items: List<FileContainerItem>) {
            // Writes only when the files table holds at most 2 rows; with 3 or more, nothing is
            // saved and the modified time is untouched.
            if (repository.filesDao.count() <= 2) {
                val entities = items.map { ModelMapper.toSnapshot(it) }
                repository.filesDao.saveAll(entities)
                repository.updateModifiedTime()
            }
        }

        /**
         * Clears and refills both tables, then stamps the modified time; because it runs in the
         * caller's transaction, a failure in any step also rolls back the clears.
         */
        private fun replaceContainerContents(
            repository: FileContainerRepository,
            containerItemDestinations: List<ContainerItem>,
            items: List<FileContainerItem>
        ) {
            repository.containerItemsDao.clear()
            val containerEntities = containerItemDestinations.map { repository.mapper.toEntity(it) }
            repository.containerItemsDao.saveAll(containerEntities)

            val fileEntities = ArrayList<FileContainerItemEntity>()
            for (item in items) {
                fileEntities.add(ModelMapper.toSnapshot(item))
            }
            repository.filesDao.clear()
            repository.filesDao.saveAll(fileEntities)
            repository.updateModifiedTime()
        }

        private fun writeContainerSnapshot(
            repository: FileContainerRepository,
            containerInfo: ContainerInfo,
            containerItemEntities: List<CacheEntry>,
            fileContainerItems: List<FileContainerItem>
        ) {
            // The supplied info is written first and updateModifiedTime is not called, so the
            // snapshot keeps whatever updateTime the caller set.
            repository.saveContainerInfo(containerInfo)
            repository.containerItemsDao.clear()
            repository.containerItemsDao.saveAll(containerItemEntities)

            val fileEntities = fileContainerItems.map { ModelMapper.toSnapshot(it) }

            repository.filesDao.clear()
            repository.filesDao.saveAll(fileEntities)
        }

        private fun resetContainer(repository: FileContainerRepository) {
            // Removing the key and then saving a fresh ContainerInfo leaves a default info record
            // rather than none.
            repository.metadataDao.remove("info")
            repository.containerItemsDao.clear()
            repository.filesDao.clear()
            repository.saveContainerInfo(ContainerInfo())
        }

        private fun deleteContainerItem(repository: FileContainerRepository, itemEntity: CacheEntry) {
            repository.containerItemsDao.deleteItem(itemEntity)
            repository.updateModifiedTime()
        }

        private fun deleteContainerItems(repository: FileContainerRepository, destinations: ArrayList<CacheEntry>) {
            for (destination in destinations) {
                repository.containerItemsDao.deleteItem(destination)
            }
            repository.updateModifiedTime()
        }
    }

    /**
     * Each emitted list of rows is mapped to models in full; an empty table yields an empty list.
     */
    override fun observeContainerItems(): Flowable<List<ContainerItem>> = containerItemsDao.observeAll().map { mapItemEntities(this, it) }

    override fun saveContainerSnapshot(
        containerInfo: ContainerInfo,
        containerItems: List<ContainerItem>,
        fileContainerItems: List<FileContainerItem>
    ) {
        // Entities are mapped before the transaction, so a mapping failure throws before anything
        // is written.
        val containerItemEntities = containerItems.map(mapper::toEntity)
        database.runInTransaction { writeContainerSnapshot(this, containerInfo, containerItemEntities, fileContainerItems) }
    }

    override fun applyOperations(operations: List<ContainerRepository.Operation>): Boolean {
        var hasErrors = false
        // A manual transaction lets a failure be turned into a false result instead of an
        // exception.
        database.beginTransaction()
        try {
            for (operation in operations) {
                if (operation is ContainerRepository.Operation.Add) {
                    containerItemsDao.saveAll(operation.items.map(mapper::toEntity))
                } else if (operation is ContainerRepository.Operation.Remove) {
                    if (operation.ids != null) {
                        containerItemsDao.deleteByIds(operation.ids!!)
                    } else {
                        // A Remove with null ids deletes every container item.
                        containerItemsDao.clear()
                    }
                }
            }
            // Runs even for an empty operations list, so the modified time is refreshed and true
            // is returned.
            updateModifiedTime()
            database.setTransactionSuccessful()
        } catch (e: Exception) {
            // Since setTransactionSuccessful was not reached, endTransaction rolls back every
            // operation applied so far.
            e.printStackTrace()
            hasErrors = true
        } finally {
            database.endTransaction()
        }
        return !hasErrors
    }

    override fun getAllItems(): List<FileContainerItem> {
        return filesDao.getAll().map { ModelMapper.toRecord(it) }
    }

    override fun observeContainerItem(containerItemId: String): Flowable<ContainerItem> = containerItemsDao.observeById(containerItemId).map {
        findContainerItem(
            containerItemId,
            this,
            it
        )
    }

    /**
     * childCount is filled on every emission, costing one extra query per child item each time the
     * list changes.
     */
    override fun observeItemsInParent(parentId: String?): Observable<List<FileContainerItem>> {
        return filesDao.observeChildren(parentId)
            .map(::toItemModelsCopy)
            .doOnNext { items -> fillItemDetails(this, items) }
    }


    /**
     * Unlike observeItemsInParent, childCount is not filled here.
     */
    override fun observeAllItems(): Flowable<List<FileContainerItem>> = filesDao.observeAll().map(::toItemModelsCopy)

    override fun getAllContainerItems(): List<ContainerItem> = containerItemsDao.getAll().map(mapper::toDestination)

    /**
     * No stored entry yields null; unparseable JSON is logged, its entry is deleted, and null is
     * returned, so this read can also write.
     */
    override fun getContainerInfo(): ContainerInfo? {
        val entry = metadataDao.get(CONTAINER_INFO_PLACE)
        try {
            return entry?.value?.let { gson.fromJson(it, ContainerInfo::class.java) }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            metadataDao.remove(CONTAINER_INFO_PLACE)
            return null
        }
    }

    override fun closeDatabase() {
        database.close()
    }

    override fun countContainerItems(type: ContainerItem.ItemType): Int {
        return containerItemsDao.countByType(type)
    }

    override fun addItemsIfFewer(items: List<FileContainerItem>) {
        // Running the count check and the save in one transaction keeps both on the same table
        // state.
        database.runInTransaction { replaceItemsIfFewer(this, items)
        }

    }

    override fun clearContainer() {
        // Runs the removal, both clears and the default info write as one unit.
        database.runInTransaction { resetContainer(this)
        }

    }

    /**
     * Unlike updateItem, this runs outside a transaction and does not refresh the modified time;
     * deleteItem below behaves the same.
     */
    override fun saveItem(item: FileContainerItem) {
        val itemEntity = ModelMapper.toSnapshot(item)
        filesDao.save(itemEntity)
    }

    override fun deleteItem(id: String) {
        filesDao.delete(id)
    }

    override fun updateItems(items: List<FileContainerItem>) {
        // Saving the items and stamping the modified time share one transaction.
        database.runInTransaction { replaceItems(this, items)
        }

    }

    override fun updateItem(item: FileContainerItem) {
        database.runInTransaction { persistItemUpdate(
            item,
            this
        )
        }

    }

    /**
     * A null argument removes the stored record instead of writing JSON; both branches return
     * Unit.
     */
    private fun saveContainerInfo(containerInfo: ContainerInfo?) =
        if (containerInfo != null) {
            val json = gson.toJson(containerInfo)
            metadataDao.put(SearchKeyValue(CONTAINER_INFO_PLACE, json))
        } else {
            metadataDao.remove(CONTAINER_INFO_PLACE)
        }

    /**
     * Read-modify-write: if the stored JSON is unparseable, getContainerInfo deletes it and
     * returns null, so a default ContainerInfo carrying only the new updateTime is saved in its
     * place.
     */
    private fun updateModifiedTime() {
        val containerInfo = getContainerInfo() ?: ContainerInfo()
        containerInfo.updateTime = LocalDateTime.now(ZoneOffset.UTC)
        saveContainerInfo(containerInfo)
    }

    /**
     * runInTransaction rolls back and rethrows on failure; catching it here turns any error into
     * false with nothing changed.
     */
    override fun replaceContainerSafely(containerItemDestinations: List<ContainerItem>, items: List<FileContainerItem>): Boolean {
        try {
            database.runInTransaction {replaceContainerContents(this, containerItemDestinations, items) }
            return true
        } catch (exception: Exception) {
            return false
        }
    }
}
