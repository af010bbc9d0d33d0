package unnamed

import android.app.Application
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The files vault's built-in folders as MediaFileService creates them: their localized titles, and
 * their rows encrypted and read back. (A file stored encrypted and decrypted back, and the files
 * list's sort order: FilesVaultScreensTest's aPickedFile… and theFilesTab… tests.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilesVaultStorageTest {

    private val context = RuntimeEnvironment.getApplication()
    private val keys = ContainerKeys.create("vault password", CryptoImpl()).secure
    private val encryptor = ItemEncryptor(Gson(), CryptoImpl())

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
