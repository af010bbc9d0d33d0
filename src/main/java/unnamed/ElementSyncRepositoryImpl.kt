package unnamed

import com.cysavio.secureapp.data.crypt.CryptoException
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable
import java.io.File
import java.io.FileNotFoundException

/**
 * ElementSyncRepository over the local container ([localDataSource]) and the current remote
 * storage ([remoteDataSourceFactory]). The container travels as one encrypted file in
 * RemoteContainerReader's format; the vault's files travel through [fileSyncInteractor] under
 * their ".scf" names.
 *
 * Conflict rule: the container whose ContainerInfo has the later update time wins as a whole
 * (its info, items and file records), since every local write stamps that time; equal times mean
 * nothing changed on either side.
 */
class ElementSyncRepositoryImpl(
        private val localDataSource: FileContainerRepository,
        private val remoteDataSourceFactory: EntryProvider,
        private val keysDataSource: KeysDataSource,
        private val fileSyncInteractor: SyncViewModel<String>,
        private val fileDataSource: FileCache,
        gson: Gson,
        crypto: Crypto
) : ElementSyncRepository {

    private val containerReader = RemoteContainerReader(crypto, gson)

    override fun sync(masterPassword: String?): Completable = Completable.fromAction {
        val keys = keysDataSource.getContainerKeys()
                ?: throw IllegalStateException("The container is closed: no keys are held")
        val storage = remoteDataSourceFactory.entry

        val remote = downloadContainer(storage, keys, masterPassword)
        // Read under the master password with keys of its own: this install joins the synced vault.
        val joined = remote != null && remote.keys != keys
        val local = ItemContainer(
                keys,
                localDataSource.getContainerInfo() ?: ContainerInfo(),
                localDataSource.getAllContainerItems(),
                localDataSource.getAllItems()
        )

        when {
            remote != null && (joined || isNewer(remote.info, local.info)) -> {
                if (joined) keysDataSource.setContainerKeys(remote.keys)
                // The remote container was changed last: it replaces the local one, with its info
                // as written, and its files are fetched while the local-only ones are dropped.
                localDataSource.saveContainerSnapshot(remote.info, remote.items, remote.fileItems)
                applyRemoteFiles(local.fileItems, remote.fileItems)
            }
            remote == null || isNewer(local.info, remote.info) -> {
                uploadContainer(storage, local)
                applyLocalFiles(storage, local.fileItems, remote?.fileItems.orEmpty())
            }
        }

        fileSyncInteractor.startSync()
    }

    /**
     * Null when the storage holds no container yet.
     */
    private fun downloadContainer(storage: RemoteStorage, keys: ContainerKeys, masterPassword: String?): ItemContainer? {
        val file = containerFile()
        try {
            try {
                storage.download(file)
            } catch (e: FileNotFoundException) {
                return null
            }
            return try {
                file.inputStream().buffered().use { containerReader.readPlain(it, keys) }
            } catch (e: CryptoException) {
                if (masterPassword == null) throw e
                file.inputStream().buffered().use { containerReader.readEncrypted(it, masterPassword) }
            }
        } finally {
            file.delete()
        }
    }

    private fun uploadContainer(storage: RemoteStorage, container: ItemContainer) {
        val file = containerFile()
        try {
            file.outputStream().buffered().use { containerReader.writeContainer(it, container) }
            storage.uploadFile(CONTAINER_FILE_NAME, file)
        } finally {
            file.delete()
        }
    }

    private fun containerFile(): File = File(fileDataSource.getCacheDir(), CONTAINER_FILE_NAME)

    /**
     * Files the remote container lists but this device lacks are downloaded; files only the old
     * local container listed are no longer part of the vault, so their transfers stop and their
     * encrypted copies go.
     */
    private fun applyRemoteFiles(localItems: List<FileContainerItem>, remoteItems: List<FileContainerItem>) {
        val remoteIds = fileIds(remoteItems)
        val removed = fileIds(localItems) - remoteIds
        if (removed.isNotEmpty()) {
            fileSyncInteractor.removeFromUploads(removed.toList())
            removed.forEach { id ->
                fileSyncInteractor.cancelUploadTask(id)
                fileDataSource.deleteFile(FileNameUtils.toScfFileName(id))
            }
        }
        val missing = remoteIds.filterNot { isStoredLocally(it) }
        if (missing.isNotEmpty()) {
            fileSyncInteractor.enqueueDownloads(missing)
        }
    }

    /**
     * Files of the local container the remote one did not list yet are uploaded; files only the
     * old remote container listed were removed here, so their remote copies are deleted.
     */
    private fun applyLocalFiles(storage: RemoteStorage, localItems: List<FileContainerItem>, remoteItems: List<FileContainerItem>) {
        val localIds = fileIds(localItems)
        val added = (localIds - fileIds(remoteItems)).filter { isStoredLocally(it) }
        if (added.isNotEmpty()) {
            fileSyncInteractor.enqueueUploads(added)
        }
        (fileIds(remoteItems) - localIds).forEach { id ->
            try {
                storage.deleteFile(FileNameUtils.toScfFileName(id))
            } catch (e: FileNotFoundException) {
                // Already gone remotely.
            }
        }
    }

    /**
     * Only ELEMENT records stand for an encrypted file; META records (order, trash, folders) live
     * inside the container.
     */
    private fun fileIds(items: List<FileContainerItem>): Set<String> =
            items.filter { it.type == FileContainerItem.ItemType.ELEMENT }.map { it.id }.toSet()

    private fun isStoredLocally(id: String): Boolean =
            fileDataSource.getCachedFile(FileNameUtils.toScfFileName(id)).let { it.exists() && it.length() > 0 }

    private fun isNewer(first: ContainerInfo, second: ContainerInfo): Boolean =
            (first.updateTime ?: first.creationTime).isAfter(second.updateTime ?: second.creationTime)

    companion object {
        /**
         * The remote name of the container file; the vault's files are "<id>.scf", so it can't
         * clash with them.
         */
        private const val CONTAINER_FILE_NAME = "container.scc"
    }
}
