package com.cysavio.secureapp.ui.photos

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cysavio.secureapp.R
import com.cysavio.secureapp.ui.photos.detail.DetailPhotoActivity
import com.cysavio.secureapp.ui.photos.document.DetailDocumentActivity
import com.cysavio.secureapp.ui.photos.move.MoveFileActivity
import com.cysavio.secureapp.ui.photos.properties.FilePropertiesActivity
import com.cysavio.secureapp.ui.photos.scanner.DocumentScannerActivity
import com.cysavio.secureapp.ui.photos.scanner.view.ScannedImagesActivity
import com.cysavio.secureapp.ui.photos.search.PhotoSearchActivity
import com.cysavio.secureapp.ui.start.StartScreens.follow
import com.cysavio.secureapp.ui.start.StartScreens.offMain
import com.cysavio.secureapp.ui.start.StartScreens.settle
import com.cysavio.secureapp.ui.start.StartScreens.unlockToMain
import com.cysavio.secureapp.ui.start.StartScreens.visibleTexts
import com.cysavio.securex.ui.main.MainScreenActivity
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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
import unnamed.ElementsInteractor
import unnamed.FileNameUtils
import unnamed.FolderElement
import unnamed.ImageType
import unnamed.MediaType
import unnamed.PhotoElement

/**
 * The files vault as a user runs it: unlocked on the launcher's PIN pad, the main screen's files
 * tab, a folder row, the FAB's import menu, a file tile and the screens they start. Where a job
 * needs files to be there already, they are stored through the graph's own files interactor.
 */
@RunWith(RobolectricTestRunner::class)
class FilesVaultScreensTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun freshProcessWideState() {
        // FileProvider keeps its roots, and Glide its loaders (with their graph), from the first app of the test run
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        Glide.tearDown()
    }

    /** The graph's files interactor (the photo component makes one per caller). */
    private fun files(): ElementsInteractor = ComponentRegistry.photoComponent.let { component ->
        component.javaClass.getMethod("fileInteractor").apply { isAccessible = true }.invoke(component) as ElementsInteractor
    }

    private fun png(color: Int): ByteArray {
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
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

    private fun folderNamed(name: String): FolderElement =
        offMain { files().getFolders().blockingFirst() }.filterIsInstance<FolderElement>().first { it.title == name }

    /** A folder with files in it, stored as the files tab's import stores them (images as photos, PDFs as documents). */
    private fun storeFolder(name: String, vararg content: Pair<String, ByteArray>): FolderElement {
        offMain { files().addFolder(name, null).blockingAwait() }
        val folder = folderNamed(name)
        for ((fileName, bytes) in content) {
            val file = File(app.cacheDir, fileName).apply { writeBytes(bytes) }
            val pdf = fileName.endsWith(".pdf")
            offMain {
                files().uploadFiles(listOf(Uri.fromFile(file).toString()), folder.id, if (pdf) null else ImageType.PHOTO,
                    if (pdf) MediaType.TEXT else MediaType.IMAGE, PublishSubject.create(), PublishSubject.create()).blockingAwait()
            }
            Thread.sleep(5)
        }
        return folder
    }

    private fun photosIn(folder: FolderElement): List<PhotoElement> =
        offMain { files().getPhotos(folder.id, null).blockingFirst() }.filterIsInstance<PhotoElement>()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The rows of [list] as laid out on a phone screen (not those still animating out). */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildAdapterPosition(it) != RecyclerView.NO_POSITION }
    }

    private fun shownTexts(list: RecyclerView) = rows(list).flatMap { texts(it) }

    /** The format labels of the file tiles in [list], in list order. */
    private fun labels(list: RecyclerView) = rows(list).map { row -> row.findViewById<TextView>(R.id.tvLabel).text.toString() }

    /** The list of the files tab's current screen (the root or a folder). */
    private fun tabList(main: Activity): RecyclerView = main.findViewById(R.id.recyclerView)

    /** From the launcher, through unlock (then [prepare] stores what the job needs), to the main screen's files tab. */
    private fun filesTab(prepare: () -> Unit = {}): MainScreenActivity {
        val main = unlockToMain()
        prepare()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).findViewById<View>(R.id.menu_photos).performClick()
        settle { tabList(main).visibility == View.VISIBLE && shownTexts(tabList(main)).isNotEmpty() }
        return main
    }

    private fun rowOf(list: RecyclerView, text: String): View = rows(list).first { texts(it).contains(text) }

    /** Taps the folder's row; the folder's screen replaces the root in the tab. */
    private fun openFolder(main: Activity, name: String, fileCount: Int) {
        rowOf(tabList(main), name).performClick()
        settle { main.findViewById<TextView>(R.id.tvFolderTitle)?.text?.toString() == name && rows(tabList(main)).size == fileCount }
        assertEquals(fileCount, rows(tabList(main)).size)
    }

    /** Clicks the item titled [title] in the bottom-sheet menu or dialog shown last. */
    private fun chooseInMenu(title: String) {
        settle()
        fun click(view: View): Boolean {
            if (view is TextView && view.text.toString() == title) return view.performClick()
            return view is ViewGroup && (0 until view.childCount).any { click(view.getChildAt(it)) }
        }
        assertTrue("no '$title' in the menu", click(ShadowDialog.getLatestDialog().window!!.decorView))
        settle()
    }

    private fun confirmDialog(text: String? = null) {
        settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        if (text != null) dialog.findViewById<EditText>(R.id.input_text_field)!!.setText(text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
    }

    /** The folder's FAB opens the import menu; [item] starts its screen for a result. */
    private fun startImport(main: Activity, item: Int): Intent {
        main.findViewById<View>(R.id.fab_add_element).performClick()
        chooseInMenu(app.getString(item))
        return shadowOf(main).nextStartedActivityForResult.intent
    }

    // FILE-1: the root lists the folders with their item counts; a folder lists its files, sorted as chosen
    @Test
    fun file1_theFilesTabListsFoldersAndAFolderSortsItsFiles() {
        val main = filesTab { storeFolder("Trip", "b.png" to png(Color.RED), "c.jpg" to png(Color.GREEN), "a.bmp" to png(Color.BLUE)) }
        assertTrue(texts(rowOf(tabList(main), "Trip")).contains("3 items"))

        openFolder(main, "Trip", 3)
        assertTrue(visibleTexts(main).contains("3 files"))
        // each tile shows its file's format; newest first
        assertEquals(listOf("bmp", "jpg", "png"), labels(tabList(main)))
        main.findViewById<View>(R.id.tvOrder).performClick()
        chooseInMenu(app.getString(R.string.order_name_z_a))
        settle { labels(tabList(main)) == listOf("jpg", "png", "bmp") }
        assertEquals(listOf("jpg", "png", "bmp"), labels(tabList(main)))
        assertTrue(main.findViewById<TextView>(R.id.tvOrder).text.contains(app.getString(R.string.order_name_z_a)))
    }

    // FILE-2: a folder made on the FAB, renamed and recoloured from its row's menu, then deleted
    @Test
    fun file2_aFolderIsCreatedRenamedRecolouredAndDeleted() {
        val main = filesTab()
        main.findViewById<View>(R.id.fab_add_element).performClick()
        confirmDialog("Receipts")
        settle { shownTexts(tabList(main)).contains("Receipts") }

        rowOf(tabList(main), "Receipts").findViewById<View>(R.id.ivMoreButton).performClick()
        chooseInMenu(app.getString(R.string.common_edit_title))
        confirmDialog("Bills")
        settle { shownTexts(tabList(main)).contains("Bills") }
        assertFalse(shownTexts(tabList(main)).contains("Receipts"))

        val before = folderNamed("Bills").color
        rowOf(tabList(main), "Bills").findViewById<View>(R.id.ivMoreButton).performClick()
        chooseInMenu(app.getString(R.string.title_details))
        val colours = follow<Activity>(main)
        val palette = generateSequence(listOf(colours.window.decorView)) { level ->
            level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<RecyclerView>().first()
        rows(palette)[3].performClick()
        colours.findViewById<View>(R.id.button_save_color).performClick()
        settle { colours.isFinishing }
        shadowOf(main).receiveResult(colours.intent, shadowOf(colours).resultCode, shadowOf(colours).resultIntent)
        settle { folderNamed("Bills").color != before }
        assertNotEquals(before, folderNamed("Bills").color)

        rowOf(tabList(main), "Bills").findViewById<View>(R.id.ivMoreButton).performClick()
        chooseInMenu(app.getString(R.string.title_open))
        confirmDialog()
        settle { !shownTexts(tabList(main)).contains("Bills") }
        assertFalse(shownTexts(tabList(main)).contains("Bills"))
        assertTrue(offMain { files().getFolders().blockingFirst() }.none { it.title == "Bills" })
    }

    // FILE-3: a picture picked in the system picker is imported, stored encrypted, and decrypts back
    // (its progress dialog shows only for imports longer than 200 ms; the encryption's progress is FilesVaultStorageTest's)
    @Test
    fun file3_aPickedFileIsStoredEncryptedAndDecryptsBack() {
        val main = filesTab { storeFolder("Trip") }
        val trip = folderNamed("Trip")
        openFolder(main, "Trip", 0)
        val picker = startImport(main, R.string.title_import_gallery)
        assertEquals(Intent.ACTION_CHOOSER, picker.action)

        val original = png(Color.MAGENTA)
        val picked = File(app.filesDir, "beach.png").apply { writeBytes(original) }
        val uri = FileProvider.getUriForFile(app, app.getString(R.string.file_provider_authority), picked)
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().apply { clipData = ClipData.newRawUri("", uri) })
        settle { rows(tabList(main)).size == 1 }
        assertTrue(visibleTexts(main).contains("1 file"))

        val photo = photosIn(trip).single()
        assertEquals("beach.png", photo.title)
        val stored = ComponentRegistry.getAppComponent().fileManager().getCachedFile(FileNameUtils.toScfFileName(photo.id)).readBytes()
        assertTrue(stored.isNotEmpty())
        assertFalse(stored.contentEquals(original))
        // the app's own export (as sharing uses it) decrypts it back to the picked bytes
        val exported = offMain { files().getPhotoPaths(photo).blockingGet() }.single()
        assertArrayEquals(original, File(exported).readBytes())
    }

    // FILE-4: pages taken on the scanner are counted, reviewed, saved as JPG and imported into the folder
    @Test
    fun file4_scannedPagesAreCountedReviewedAndImported() {
        val main = filesTab { storeFolder("Scans") }
        openFolder(main, "Scans", 0)
        val request = startImport(main, R.string.title_scan_document)
        val scanner = Robolectric.buildActivity(DocumentScannerActivity::class.java, request).setup().get()
        val count = scanner.findViewById<TextView>(R.id.tvCount)
        scanner.findViewById<View>(R.id.btnCapture).performClick()
        settle { count.text.toString() == app.getString(R.string.scanner_pages_count, 1) }
        assertEquals(app.getString(R.string.scanner_pages_count, 1), count.text.toString())

        scanner.findViewById<View>(R.id.btnReview).performClick()
        settle()
        val review = follow<ScannedImagesActivity>(scanner)
        settle { review.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount == 1 }
        assertEquals(1, review.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
        review.finish()

        scanner.findViewById<View>(R.id.btnSaveJpg).performClick()
        settle { scanner.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(scanner).resultIntent)
        settle { rows(tabList(main)).size == 1 }
        assertTrue(shownTexts(tabList(main)).contains("jpg"))
        assertTrue(photosIn(folderNamed("Scans")).single().title.endsWith(".jpg"))
    }

    // FILE-5: a photo's tile opens the decrypted picture; a PDF's tile (titled with its name) opens the document screen
    @Test
    fun file5_aPhotoIsShownDecryptedAndAPdfOpens() {
        val main = filesTab { storeFolder("Trip", "beach.png" to png(Color.MAGENTA), "guide.pdf" to minimalPdf()) }
        openFolder(main, "Trip", 2)

        rowOf(tabList(main), "png").performClick()
        settle()
        val photoScreen = follow<DetailPhotoActivity>(main)
        val shown = photoScreen.findViewById<PhotoView>(R.id.photoView)
        settle { shown.drawable != null }
        val bitmap = (shown.drawable as BitmapDrawable).bitmap
        assertEquals(40 to 30, bitmap.width to bitmap.height)
        assertEquals(Color.MAGENTA, bitmap.getPixel(20, 15))
        photoScreen.finish()

        // a PDF is stored as a document: its tile is titled with its name
        assertEquals("guide.pdf", rowOf(tabList(main), "pdf").findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(MediaType.TEXT, photosIn(folderNamed("Trip")).first { it.title == "guide.pdf" }.mediaType)
        rowOf(tabList(main), "pdf").performClick()
        settle()
        val document = follow<DetailDocumentActivity>(main)
        // the document screen shows the file; its pages are drawn by PdfRenderer, which can't run on the JVM
        settle { document.findViewById<Toolbar>(R.id.toolbar).title == "guide.pdf" }
        assertEquals("guide.pdf", document.findViewById<Toolbar>(R.id.toolbar).title)
    }

    // FILE-6 + rules (a '/' name is refused, the source folder is not offered as a move target)
    @Test
    fun file6_aFileIsRenamedShownInPropertiesMovedAndDeleted() {
        val main = filesTab { storeFolder("Trip", "beach.png" to png(Color.YELLOW)); storeFolder("Archive") }
        val trip = folderNamed("Trip")
        openFolder(main, "Trip", 1)
        rows(tabList(main)).single().performClick()
        settle()
        val screen = follow<DetailPhotoActivity>(main)

        shadowOf(screen).clickMenuItem(R.id.menu_rename)
        confirmDialog("bad/name.png")
        assertEquals("beach.png", photosIn(trip).single().title)
        shadowOf(screen).clickMenuItem(R.id.menu_rename)
        confirmDialog("sea.png")
        settle { photosIn(trip).single().title == "sea.png" }
        assertEquals("sea.png", photosIn(trip).single().title)

        shadowOf(screen).clickMenuItem(R.id.menu_properties)
        val properties = follow<FilePropertiesActivity>(screen)
        val rowsList = properties.findViewById<RecyclerView>(R.id.rvProperties)
        settle { shownTexts(rowsList).contains("sea.png") }
        assertTrue(shownTexts(rowsList).containsAll(listOf("sea.png", app.getString(R.string.info_date))))

        shadowOf(screen).clickMenuItem(R.id.menu_move)
        val move = follow<MoveFileActivity>(screen)
        val targets = move.findViewById<RecyclerView>(R.id.recyclerView)
        settle { targets.visibility == View.VISIBLE && shownTexts(targets).contains("Archive") }
        assertFalse(shownTexts(targets).contains("Trip"))
        rowOf(targets, "Archive").performClick()
        settle { move.isFinishing }
        val archive = folderNamed("Archive")
        assertEquals(listOf("sea.png"), photosIn(archive).map { it.title })
        assertTrue(photosIn(trip).isEmpty())

        screen.findViewById<View>(R.id.btnDelete).performClick()
        confirmDialog()
        settle { screen.isFinishing }
        assertTrue(photosIn(archive).isEmpty())
    }

    // FILE-7: the files tab's search screen shows the file whose name matches what is typed; tapping the PDF opens the document screen
    @Test
    fun file7_theVaultSearchShowsTheMatchingFile() {
        val main = filesTab { storeFolder("Trip", "guide.pdf" to minimalPdf(), "beach.png" to png(Color.RED)) }
        shadowOf(main).clickMenuItem(R.id.menu_search)
        settle()
        val search = follow<PhotoSearchActivity>(main)
        settle()
        val field = generateSequence(listOf(search.window.decorView)) { level ->
            level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<EditText>().first { it.visibility == View.VISIBLE }
        field.setText("guide")
        val found = search.findViewById<RecyclerView>(R.id.recyclerView)
        settle { found.visibility == View.VISIBLE && labels(found) == listOf("pdf") }
        assertEquals(View.VISIBLE, found.visibility)
        assertEquals(listOf("pdf"), labels(found))

        rows(found).single().performClick()
        settle()
        val document = follow<DetailDocumentActivity>(search)
        settle { document.findViewById<Toolbar>(R.id.toolbar).title == "guide.pdf" }
        assertEquals("guide.pdf", document.findViewById<Toolbar>(R.id.toolbar).title)
    }
}
