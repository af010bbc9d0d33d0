/*
 * Writes records through the app's repositories, stores and DAOs and reads them back, often
 * through a fresh instance, so a value has to come from storage rather than memory. The file
 * container repository is covered for both its file items and its container items. After it come
 * the security settings, the security database's burglar records, the process-wide notifications
 * database and the preference-backed sync settings. Every access goes through offMain, which hands
 * the block's value back to the test.
 */
package unnamed

import android.app.Application
import android.preference.PreferenceManager
import com.cysavio.secureapp.data.source.local.db.NotificationsDatabase
import com.cysavio.secureapp.ui.start.StartScreens.offMain
import com.google.gson.Gson
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime

/**
 * The Room databases and the stores on top of them, over Robolectric's SQLite. Room refuses queries
 * on the main thread, so every call runs on a worker thread as the app's schedulers would run it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalStorageTest {

    private val context = RuntimeEnvironment.getApplication()

    // the stored text keeps milliseconds, so the test times have no finer part
    private val created = LocalDateTime.of(2021, 5, 4, 10, 20, 30, 123_000_000)
    /**
     * 5_000_000 nanoseconds is exactly 5 ms, so this time also comes back unchanged from
     * millisecond storage.
     */
    private val updated = LocalDateTime.of(2021, 6, 1, 8, 0, 0, 5_000_000)

    /**
     * The key, data and signature strings are built from the id, so two items never compare equal
     * by accident.
     */
    private fun fileItem(id: String, parentId: String?, favorite: Boolean) = FileContainerItem(
        id, parentId, FileContainerItem.ItemType.ELEMENT, created, updated, 7L, "key-$id", "data-$id", "sig-$id", favorite, 0
    )

    @Test
    fun aFileItemSavedThroughTheRepositoryReadsBackEqualAndIsGoneOnceDeleted() {
        val repository = FileContainerRepository(context, DestinationMapper())
        val item = fileItem("file-1", "folder-1", true)
        val root = fileItem("folder-1", null, false)

        // The parent folder row is written before the file whose parentId points to it.
        offMain { repository.saveItem(root); repository.saveItem(item) }

        val read = offMain { repository.getItemSingle("file-1").blockingGet() }
        // Items are compared by their string form, so everything toString prints, including both
        // times, must read back unchanged.
        assertEquals(item.toString(), read.toString())
        assertEquals(listOf(item.toString()), offMain { repository.getItemsInParent("folder-1") }.map { it.toString() })
        // the root list is asked for with a null parent, and each item carries its child count
        val rootItems = offMain { repository.observeItemsInParent(null).blockingFirst() }
        assertEquals(listOf("folder-1"), rootItems.map { it.id })
        // folder-1 counts file-1 as its single child.
        assertEquals(1, rootItems[0].childCount)

        offMain { repository.deleteItem("file-1") }

        // After deletion, the lookup by id yields null instead of failing.
        assertNull(offMain { repository.getItemSingle("file-1").blockingGet() })
        assertFalse(offMain { repository.getAllItems() }.any { it.id == "file-1" })
    }

    @Test
    fun containerItemsAreAddedAndRemovedInOneTransactionThatStampsTheContainerInfo() {
        val repository = FileContainerRepository(context, DestinationMapper())
        val note = ContainerItem("item-1", ContainerItem.ItemType.ELEMENT, created, updated, "k", "d", "s")
        val meta = ContainerItem("item-2", ContainerItem.ItemType.META, created, null, null, null, "s2")

        // applyOperations reports true once the batch is applied. Both items go in through a
        // single Add operation.
        assertTrue(offMain { repository.applyOperations(listOf(ContainerRepository.Operation.Add(listOf(note, meta)))) })

        assertEquals(note, offMain { repository.observeContainerItem("item-1").blockingFirst() })
        assertEquals(listOf(meta), offMain { repository.getContainerItemsByType(ContainerItem.ItemType.META) })
        // Only the note has type ELEMENT, so the META row is not counted.
        assertEquals(1, offMain { repository.countContainerItems(ContainerItem.ItemType.ELEMENT) })
        assertTrue(offMain { repository.getContainerInfo() }!!.updateTime != null)

        // Remove takes ids rather than items, and it leaves the META row in place.
        assertTrue(offMain { repository.applyOperations(listOf(ContainerRepository.Operation.Remove(listOf("item-1")))) })

        assertEquals(listOf(meta), offMain { repository.getAllContainerItems() })
    }

    @Test
    fun securitySettingsKeepTheirValueForANewStoreInstance() {
        // A new store is built for every call, so the load below has to come from storage and not
        // from an earlier instance.
        offMain { SecuritySettingsStore(context, Gson(), SecuritySettingsMapper()).saveSecuritySettings(SecuritySettings(6)) }

        val loaded = offMain { SecuritySettingsStore(context, Gson(), SecuritySettingsMapper()).loadSecuritySettings() }

        assertEquals(SecuritySettings(6), loaded)

        // Saving null clears the settings, so a later load returns null.
        offMain { SecuritySettingsStore(context, Gson(), SecuritySettingsMapper()).saveSecuritySettings(null) }
        assertNull(offMain { SecuritySettingsStore(context, Gson(), SecuritySettingsMapper()).loadSecuritySettings() })
    }

    @Test
    fun burglarRecordsOutliveTheSecurityDatabaseThatWroteThem() {
        val first = SecurityDatabaseFactory.createSecurityDatabase(context)
        offMain { first.burglarInfoDao().insert(BurglarInfo(0, "intruder.jpg", Date(1_600_000_000_000L))) }
        // The first database is closed before the second opens, so the record has to come from the
        // database file.
        first.close()

        val second = SecurityDatabaseFactory.createSecurityDatabase(context)
        val records = offMain { second.burglarInfoDao().observeAll().blockingFirst() }
        assertEquals(1, records.size)
        assertEquals("intruder.jpg", records[0].fileName)
        assertEquals(Date(1_600_000_000_000L), records[0].createTime)
        second.close()
    }

    @Test
    fun aNotificationIsFoundByItsTypeUntilItsTypeIsCleared() {
        val store = NotificationsDatabase.getInstance(context).notifications()
        val entity = NotificationEntity(Notification2.NotificationType.RATE_APP, true, 3, 1, 2, 0, created)

        offMain { store.addItem(entity) }

        val found = offMain { store.findItem(Notification2.NotificationType.RATE_APP) }!!
        // The positional constructor arguments are checked against named fields, which pins down
        // which argument fills which column.
        assertEquals(listOf(true, 3, 1, 2, 0, created), listOf(found.isVisible, found.counter, found.openAppCounter, found.notNowCounter, found.openByUser, found.time))
        // the database is one per process: an earlier app start may have left its own notifications
        assertTrue(offMain { store.getItemsStream().blockingFirst() }.any { it.type == Notification2.NotificationType.RATE_APP })

        // Clearing the type removes the entity, so the lookup by type returns null again.
        offMain { store.clearType(Notification2.NotificationType.RATE_APP) }
        assertNull(offMain { store.findItem(Notification2.NotificationType.RATE_APP) })
    }

    @Test
    fun syncSettingsAreReadBackByANewRepository() {
        val first = SyncSettingsRepository(context)
        first.setCurrentItem(SyncSettings(SyncSettings.SyncType.DROPBOX))

        // the repository writes on the io scheduler; a new repository reads what was stored
        val stored = PreferenceManager.getDefaultSharedPreferences(context)
        // Polls up to 100 times at 20 ms intervals, about two seconds in all, until the text
        // stored under sync_settings contains dropbox.
        for (i in 0 until 100) {
            if (stored.getString("sync_settings", null)?.contains("dropbox") == true) break
            Thread.sleep(20)
        }
        // A second repository must see the type the first one saved.
        assertEquals(SyncSettings.SyncType.DROPBOX, SyncSettingsRepository(context).getCurrentItem().type)
    }
}
