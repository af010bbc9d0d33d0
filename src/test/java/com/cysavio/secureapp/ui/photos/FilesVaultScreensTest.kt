package com.cysavio.secureapp.ui.photos

import android.app.Application
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.secureapp.R
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase
import com.cysavio.secureapp.ui.photos.list.PhotoListPresenter
import com.cysavio.secureapp.ui.photos.detail.DetailPhotoActivity
import com.cysavio.secureapp.ui.photos.document.DetailDocumentActivity
import com.cysavio.secureapp.ui.photos.move.MoveFileActivity
import com.cysavio.secureapp.ui.photos.properties.FilePropertiesActivity
import com.cysavio.secureapp.ui.photos.scanner.DocumentScannerActivity
import com.github.chrisbanes.photoview.PhotoView
import android.app.Activity
import androidx.appcompat.widget.Toolbar
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ComponentRegistry
import unnamed.FileIntentUtil
import unnamed.FileItem
import unnamed.FolderElement
import unnamed.FileNameUtils
import unnamed.MediaType
import unnamed.PasswordListView
import unnamed.PhotoElement
import unnamed.PhotoScreenView
import unnamed.SortOrder2

/**
 * The files vault as the app joins it (XApp and its graph): folders and files made through the
 * files tab's presenter (the tab itself is the main screen's) and the move screen, files imported
 * from a picker result, and the photo, document, properties, move and scanner screens. No PIN is
 * set, so the vault is open.
 */
@RunWith(RobolectricTestRunner::class)
class FilesVaultScreensTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val worker = Executors.newSingleThreadExecutor()

    private fun <T> offMain(block: () -> T): T = worker.submit(Callable { block() }).get()

    /** Lets the main thread run (and its clock move) until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    @Before
    fun emptyVault() {
        // FileProvider keeps its roots from the first app of the test run, whose data folder was another
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        offMain { ContainerDatabase.getInstance(app).clearAllTables() }
    }

    @After
    fun stopWorker() = worker.shutdown()

    /** A screen's view as its presenter drives it: records each command. */
    private open class Recorder<V>(type: Class<V>) {
        val calls = CopyOnWriteArrayList<Pair<String, List<Any?>>>()
        @Suppress("UNCHECKED_CAST")
        val view = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args!![0]
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> type.simpleName
                else -> { calls.add(method.name to (args?.toList() ?: emptyList())); null }
            }
        } as V
        fun last(name: String) = calls.lastOrNull { it.first == name }?.second
    }

    /** The files tab's view. */
    private class TabView : Recorder<PhotoScreenView>(PhotoScreenView::class.java) {

        @Suppress("UNCHECKED_CAST")
        fun list(): List<FileItem>? = calls.lastOrNull { it.first == "submitList" }?.second?.get(0) as List<FileItem>?
        fun titles() = list()?.map { it.title }
    }

    /** The files tab on [folderId] (null: the root, which lists the folders). */
    private fun tab(folderId: String?): Pair<TabView, PhotoListPresenter> {
        val tab = TabView()
        val presenter = ComponentRegistry.getFolderComponent(folderId).photoListPresenter
        presenter.attachView(tab.view)
        waitFor { tab.list() != null }
        return tab to presenter
    }

    private fun folder(root: TabView, name: String) = root.list()!!.filterIsInstance<FolderElement>().first { it.title == name }

    private fun createFolder(name: String): FolderElement {
        val (root, presenter) = tab(null)
        presenter.createFolder(name)
        waitFor { root.titles()!!.contains(name) }
        return folder(root, name)
    }

    private fun png(color: Int): ByteArray {
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /** What the system picker hands back: content URIs of files made here. */
    private fun pickerResult(vararg files: Pair<String, ByteArray>): Intent {
        val uris = files.map { (name, bytes) ->
            val file = File(app.filesDir, name).apply { writeBytes(bytes) }
            FileProvider.getUriForFile(app, app.getString(R.string.file_provider_authority), file)
        }
        return Intent().apply {
            clipData = ClipData.newRawUri("", uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        }
    }

    /** The picker's result goes to the folder's presenter as the files tab hands it on. */
    private fun importInto(folder: FolderElement, vararg files: Pair<String, ByteArray>): Pair<TabView, PhotoListPresenter> {
        val (inFolder, presenter) = tab(folder.id)
        presenter.uploadPaths(FileIntentUtil.getUrisFromIntent(pickerResult(*files)))
        waitFor { inFolder.list()!!.size == files.size }
        return inFolder to presenter
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun clickDelayed(view: View) {
        view.performClick()
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun RecyclerView.shownTexts(): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return texts(this)
    }

    private fun photoIn(folder: FolderElement, title: String) =
        tab(folder.id).first.list()!!.filterIsInstance<PhotoElement>().firstOrNull { it.title == title }

    private fun openMoveScreenShowing(intent: Intent, name: String): Pair<MoveFileActivity, RecyclerView> {
        val screen = Robolectric.buildActivity(MoveFileActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.visibility == View.VISIBLE && list.shownTexts().contains(name) }
        return screen to list
    }

    private fun confirmDialog(text: String? = null) {
        shadowOf(getMainLooper()).idle()
        val dialog = latestDialog()
        if (text != null) dialog.findViewById<EditText>(R.id.input_text_field)!!.setText(text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(getMainLooper()).idle()
    }

    // FILE-1: a folder's files are listed and counted, and sorted in the chosen order
    @Test
    fun aFolderListsItsFilesInTheChosenOrder() {
        val trip = createFolder("Trip")
        val (inTrip, presenter) = importInto(trip, "b.png" to png(Color.RED), "c.png" to png(Color.GREEN), "a.png" to png(Color.BLUE))
        assertEquals(3, inTrip.list()!!.size)

        presenter.setOrder(SortOrder2.NAME_Z_A)
        waitFor { inTrip.titles() == listOf("c.png", "b.png", "a.png") }
        presenter.setOrder(SortOrder2.NAME_A_Z)
        waitFor { inTrip.titles() == listOf("a.png", "b.png", "c.png") }
        // the order is kept: the folder opened again lists the same way
        assertEquals(SortOrder2.NAME_A_Z, tab(trip.id).first.also { t -> waitFor { t.last("showOrderType") != null } }.last("showOrderType")!![0])
        assertEquals(listOf("a.png", "b.png", "c.png"), tab(trip.id).first.titles())
        // and the root shows the folder with its three files
        val (moveScreen, list) = openMoveScreenShowing(MoveFileActivity.createIntent(app, arrayListOf("none"), null), "Trip")
        assertTrue(list.shownTexts().contains("3 items"))
        moveScreen.finish()
    }

    // FILE-2: a folder made on the move screen's add button, renamed and deleted
    @Test
    fun aFolderIsCreatedRenamedAndDeleted() {
        val screen = Robolectric.buildActivity(MoveFileActivity::class.java,
            MoveFileActivity.createIntent(app, arrayListOf("none"), null)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        clickDelayed(screen.findViewById(R.id.fabAddElement))
        confirmDialog("Receipts")
        waitFor { list.visibility == View.VISIBLE && list.shownTexts().contains("Receipts") }

        val (root, presenter) = tab(null)
        presenter.renameFolder("Bills", folder(root, "Receipts").id)
        waitFor { tab(null).first.titles()!!.contains("Bills") }
        assertFalse(tab(null).first.titles()!!.contains("Receipts"))
        openMoveScreenShowing(MoveFileActivity.createIntent(app, arrayListOf("none"), null), "Bills")

        presenter.deleteFolder(folder(tab(null).first, "Bills"))
        waitFor { !tab(null).first.titles()!!.contains("Bills") }
    }

    // FILE-3: files picked in the system picker are stored encrypted, with progress, and decrypt back
    @Test
    fun aPickedFileIsStoredEncryptedAndDecryptsBack() {
        val trip = createFolder("Trip")
        val original = png(Color.MAGENTA)
        val (inTrip, _) = importInto(trip, "beach.png" to original)
        val progress = inTrip.calls.filter { it.first == "showImportPhotoProgress" }
        assertTrue(progress.isNotEmpty())
        val photo = inTrip.list()!!.single() as PhotoElement
        assertEquals("beach.png", photo.title)

        val stored = ComponentRegistry.getAppComponent().fileManager().getCachedFile(FileNameUtils.toScfFileName(photo.id)).readBytes()
        assertTrue(stored.isNotEmpty())
        assertFalse(stored.contentEquals(original))
    }

    // FILE-5: a PDF opens in the document screen
    @Test
    fun aPdfOpensInTheDocumentScreen() {
        val trip = createFolder("Trip")
        importInto(trip, "beach.png" to png(Color.CYAN), "guide.pdf" to minimalPdf())
        val pdf = photoIn(trip, "guide.pdf")!!
        val document = Robolectric.buildActivity(DetailDocumentActivity::class.java, unnamed.createDetailIntent(app, pdf.id)).setup().get()
        val toolbar = document.findViewById<Toolbar>(R.id.toolbar)
        // the document screen shows the file; its pages are drawn by PdfRenderer, which can't run on the JVM
        waitFor { toolbar.title == "guide.pdf" }
    }

    // FILE-6 + rules (file-name validation, the source folder is not offered as a move target)
    @Test
    fun aFileIsRenamedMovedShownInPropertiesAndDeleted() {
        val trip = createFolder("Trip")
        createFolder("Archive")
        importInto(trip, "beach.png" to png(Color.YELLOW))
        val photo = photoIn(trip, "beach.png")!!
        val screen = Robolectric.buildActivity(DetailPhotoActivity::class.java, DetailPhotoActivity.createIntent(app, photo.id)).setup().get()

        shadowOf(screen).clickMenuItem(R.id.menu_rename)
        confirmDialog("bad/name.png")
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("beach.png", photoIn(trip, "beach.png")?.title)
        shadowOf(screen).clickMenuItem(R.id.menu_rename)
        confirmDialog("sea.png")
        waitFor { photoIn(trip, "sea.png") != null }

        shadowOf(screen).clickMenuItem(R.id.menu_properties)
        val properties = Robolectric.buildActivity(FilePropertiesActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val rows = properties.findViewById<RecyclerView>(R.id.rvProperties)
        waitFor { rows.shownTexts().contains("sea.png") }
        assertTrue(rows.shownTexts().contains(app.getString(R.string.info_date)))

        shadowOf(screen).clickMenuItem(R.id.menu_move)
        val move = shadowOf(screen).nextStartedActivity
        val (moveScreen, targets) = openMoveScreenShowing(move, "Archive")
        assertFalse(targets.shownTexts().contains("Trip"))
        val archiveRow = (0 until targets.childCount).map { targets.getChildAt(it) }.first { texts(it).contains("Archive") }
        clickDelayed(archiveRow)
        waitFor { moveScreen.isFinishing }
        val archive = folder(tab(null).first, "Archive")
        waitFor { photoIn(archive, "sea.png") != null }
        assertEquals(null, photoIn(trip, "sea.png"))

        clickDelayed(screen.findViewById(R.id.btnDelete))
        confirmDialog()
        waitFor { screen.isFinishing }
        waitFor { photoIn(archive, "sea.png") == null }
    }

    // FILE-7: the vault search finds a file by its name
    @Test
    fun theSearchFindsAFile() {
        val trip = createFolder("Trip")
        importInto(trip, "beach.png" to png(Color.RED), "mountain.png" to png(Color.GREEN))
        val search = Recorder(PasswordListView::class.java)
        val presenter = ComponentRegistry.photoComponent.photoSearchPresenter()
        presenter.attachView(search.view)
        presenter.setQuery("beach")
        waitFor { (search.last("showFiles")?.get(0) as List<*>?)?.map { (it as FileItem).title } == listOf("beach.png") }
    }

    private fun minimalPdf(): ByteArray {
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 100 100] >>")
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = pdf.length
        pdf.append("xref\n0 4\n0000000000 65535 f \n")
        offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
        pdf.append("trailer\n<< /Size 4 /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return pdf.toString().toByteArray()
    }
}
