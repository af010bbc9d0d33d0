package unnamed

import android.app.Application
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Random
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/**
 * The files vault's storage path as MediaFileService walks it (MediaFileService itself waits for
 * the sync transport): a file is encrypted with its own key into the files folder, its row is
 * encrypted and signed into the container, and reading both back gives the original bytes; the
 * files list's sort order is kept as the ORDER meta record.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilesVaultStorageTest {

    companion object {
        // Room keeps one database for the test run, so every test opens it with the same keys
        private val containerKeys = ContainerKeys.create("vault password", CryptoImpl())
    }

    private val context = RuntimeEnvironment.getApplication()
    private val worker = Executors.newSingleThreadExecutor()

    private fun <T> offMain(block: () -> T): T = worker.submit(Callable { block() }).get()

    @After
    fun stopWorker() {
        worker.shutdown()
    }

    private val crypto = CryptoImpl()
    private val keys = containerKeys.secure
    private val repository = FileContainerRepository(context, DestinationMapper())
    private val storage = AppFileStorage(context)
    private val encryptor = ItemEncryptor(Gson(), crypto)
    private val codec = FileMetaCodec(Gson(), crypto, encryptor)

    @Test
    fun aFileEncryptedIntoTheVaultReadsBackToTheOriginalBytes() {
        val original = ByteArray(300_000).also { Random(7).nextBytes(it) }
        val fileId = UUID.randomUUID().toString()
        val scfFile = storage.getFileByName(FileNameUtils.toScfFileName(fileId))

        val progress = mutableListOf<FileProgress>()
        val key = scfFile.outputStream().use {
            CryptoStreams.encryptStream(original.inputStream(), crypto, it, { p -> progress.add(p) }, original.size.toLong()) { false }
        }
        assertTrue(progress.isNotEmpty())
        assertEquals(original.size.toLong(), progress.last().processed)
        assertFalse(scfFile.readBytes().contentEquals(original))

        val now = LocalDateTime.now(ZoneOffset.UTC)
        val photo = PhotoElement(fileId, "folder-1", "scan.pdf", key, now, now, 1L, null, "pdf", scfFile.length(),
            ImageType.PHOTO, MediaType.TEXT, false, ArrayList(), mapOf("Model" to "X"))
        offMain { repository.updateItem(encryptor.encryptFile(photo, keys)) }

        val row = offMain { repository.getItemSingle(fileId).blockingGet() }!!
        // the row is signed, and the row itself holds no plain title or key
        assertEquals(row.signature, encryptor.encryptItem(row, keys.macKey, crypto))
        assertFalse(row.toString().contains("scan.pdf"))
        val read = encryptor.decryptItem<PhotoElement>(row, keys)
        assertEquals("scan.pdf", read.title)
        assertEquals("folder-1", read.parentId)
        assertEquals(MediaType.TEXT, read.mediaType)

        val exported = ByteArrayOutputStream()
        storage.openFileStream(FileNameUtils.toScfFileName(fileId)).use {
            CryptoStreams.decryptStream(it, read.key, crypto, exported, null, scfFile.length(), null)
        }
        assertArrayEquals(original, exported.toByteArray())
    }

    @Test
    fun theFilesListOrderIsKeptAsTheOrderMetaRecordForEverySortOrder() {
        val created = LocalDateTime.of(2022, 1, 2, 3, 4, 5)
        val trash = FileMeta.TrashFileMeta("trash-1", created, created, mutableSetOf(RemovedItem("gone-1", created)))
        offMain { repository.updateItem(codec.toEncryptedItem(trash, keys)) }

        for (order in SortOrder2.values()) {
            val meta = FileMeta.OrderFileMeta("order-1", created, LocalDateTime.now(ZoneOffset.UTC), OrderTypeMapper.toSortType(order)!!)
            offMain { repository.updateItem(codec.toEncryptedItem(meta, keys)) }

            val metaRows = offMain { repository.getItemsByType(FileContainerItem.ItemType.META) }
            val found = MetaLookup.find(metaRows, FileMeta.MetaType.ORDER, codec, keys) as FileMeta.OrderFileMeta
            assertEquals(order, OrderTypeMapper.toFileOrder(found.sortOrder))
        }

        val metaRows = offMain { repository.getItemsByType(FileContainerItem.ItemType.META) }
        val foundTrash = MetaLookup.find(metaRows, FileMeta.MetaType.TRASH, codec, keys) as FileMeta.TrashFileMeta
        assertEquals(setOf("gone-1"), foundTrash.elements.map { it.id }.toSet())
    }

    @Test
    fun builtInFoldersReadUnderTheirLocalizedTitles() {
        val formatter = FolderFormatterImpl(context)
        val folders = LocalizedFolderDefaults(context).defaultFolders
        assertEquals(listOf(FolderType.DOCUMENTS, FolderType.PASSPORTS, FolderType.PHOTOS), folders.map { it.folderType })
        assertEquals(
            listOf(R.string.folder_docs, R.string.folder_passports, R.string.folder_photos).map { context.getString(it) },
            folders.map { formatter.getTitle(it) })
        // a folder encrypts into a row and decrypts back with its colour
        val row = encryptor.encryptFolder(folders[0], keys)
        assertEquals(folders[0].color, encryptor.decryptItem<FolderElement>(row, keys).color)
    }
}
