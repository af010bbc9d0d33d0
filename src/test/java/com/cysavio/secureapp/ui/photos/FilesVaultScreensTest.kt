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
import com.cysavio.secureapp.ui.start.StartScreens.nextStarted
import com.cysavio.secureapp.ui.start.StartScreens.offMain
import com.cysavio.secureapp.ui.start.StartScreens.settle
import com.cysavio.secureapp.ui.start.StartScreens.unlockToMain
import com.cysavio.secureapp.ui.start.StartScreens.visibleTexts
import com.cysavio.secureapp.ui.start.StartScreens.texts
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
import unnamed.FileIntentUtil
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

    /** A second of silence as 16-bit PCM WAV: no video encoder runs on the JVM, and ExoPlayer sniffs the content, not the name. */
    private fun wav(): ByteArray {
        val rate = 8000
        val data = rate * 2
        return java.nio.ByteBuffer.allocate(44 + data).order(java.nio.ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + data)
            .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data).array()
    }

    /** The bytes behind the stream of the share sheet's Intent, as the receiving app reads them. */
    private fun sharedBytes(from: Activity): List<ByteArray> {
        var chooser: Intent? = null
        settle { chooser = nextStarted(from); chooser != null }
        assertEquals("started $chooser", Intent.ACTION_CHOOSER, chooser?.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uris = if (send.action == Intent.ACTION_SEND) listOf(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)
            else send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        return uris.map { uri -> app.contentResolver.openInputStream(uri)!!.use { it.readBytes() } }
    }

    private fun folderNamed(name: String): FolderElement =
        offMain { files().getFolders().blockingFirst() }.filterIsInstance<FolderElement>().first { it.title == name }

    /** A folder with files in it, stored as the files tab's import stores them (images as photos, PDFs as documents). */
    private fun storeFolder(name: String, vararg content: Pair<String, ByteArray>): FolderElement {
        offMain { files().addFolder(name, null).blockingAwait() }
        val folder = folderNamed(name)
        for ((fileName, bytes) in content) {
            val file = File(app.cacheDir, fileName).apply { writeBytes(bytes) }
            val type = when { fileName.endsWith(".pdf") -> MediaType.TEXT; fileName.endsWith(".mp4") || fileName.endsWith(".mkv") -> MediaType.VIDEO; else -> MediaType.IMAGE }
            offMain {
                files().uploadFiles(listOf(Uri.fromFile(file).toString()), folder.id, if (type == MediaType.IMAGE) ImageType.PHOTO else null,
                    type, PublishSubject.create(), PublishSubject.create()).blockingAwait()
            }
            Thread.sleep(5)
        }
        return folder
    }

    private fun photosIn(folder: FolderElement): List<PhotoElement> =
        offMain { files().getPhotos(folder.id, null).blockingFirst() }.filterIsInstance<PhotoElement>()

    /** The rows of [list] as laid out on a phone screen (not those still animating out). */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildAdapterPosition(it) != RecyclerView.NO_POSITION }
    }

    private fun shownTexts(list: RecyclerView) = rows(list).flatMap { it.texts() }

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

    private fun rowOf(list: RecyclerView, text: String): View = rows(list).first { it.texts().contains(text) }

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

    /** The rows of the bottom-sheet menu shown last. */
    private fun shownMenu(): List<String> = ShadowDialog.getLatestDialog().window!!.decorView.texts().filter { it.isNotBlank() }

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

    // the root lists the folders with their item counts; a folder lists its files, sorted as chosen
    @Test
    fun theFilesTabListsFoldersAndAFolderSortsItsFiles() {
        val main = filesTab { storeFolder("Trip", "b.png" to png(Color.RED), "c.jpg" to png(Color.GREEN), "a.bmp" to png(Color.BLUE)) }
        val trip = rowOf(tabList(main), "Trip")
        assertTrue(trip.texts().contains("3 items"))
        // the count is drawn in the name's contrast over the folder's colour (light on dark, dark on light)
        assertEquals(FileIntentUtil.isDarkColor(trip.findViewById<TextView>(R.id.tvName).currentTextColor),
            FileIntentUtil.isDarkColor(trip.findViewById<TextView>(R.id.tvChildrenCount).currentTextColor))
        // the root's count counts its one folder as an item
        assertEquals("1 item", main.findViewById<TextView>(R.id.tvItemCount).text.toString())

        openFolder(main, "Trip", 3)
        assertEquals("3 items", main.findViewById<TextView>(R.id.tvItemCount).text.toString())
        // each tile shows its file's format; newest first
        assertEquals(listOf("bmp", "jpg", "png"), labels(tabList(main)))
        main.findViewById<View>(R.id.tvOrder).performClick()
        settle()
        assertEquals(listOf(R.string.order_name_a_z, R.string.order_name_z_a, R.string.order_creation_time_desc, R.string.order_creation_time_asc).map(app::getString), shownMenu())
        chooseInMenu(app.getString(R.string.order_name_z_a))
        settle { labels(tabList(main)) == listOf("jpg", "png", "bmp") }
        assertEquals(listOf("jpg", "png", "bmp"), labels(tabList(main)))
        assertTrue(main.findViewById<TextView>(R.id.tvOrder).text.contains(app.getString(R.string.order_name_z_a)))
    }

    // a folder made on the FAB, renamed and recoloured from its row's menu, then deleted
    @Test
    fun aFolderIsCreatedRenamedRecolouredAndDeleted() {
        val main = filesTab()
        main.findViewById<View>(R.id.fab_add_element).performClick()
        confirmDialog("Receipts")
        settle { shownTexts(tabList(main)).contains("Receipts") }

        rowOf(tabList(main), "Receipts").findViewById<View>(R.id.ivMoreButton).performClick()
        chooseInMenu(app.getString(R.string.rename))
        confirmDialog("Bills")
        settle { shownTexts(tabList(main)).contains("Bills") }
        assertFalse(shownTexts(tabList(main)).contains("Receipts"))

        val before = folderNamed("Bills").color
        rowOf(tabList(main), "Bills").findViewById<View>(R.id.ivMoreButton).performClick()
        chooseInMenu(app.getString(R.string.password_edit_color))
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
        chooseInMenu(app.getString(R.string.title_delete))
        confirmDialog()
        settle { !shownTexts(tabList(main)).contains("Bills") }
        assertFalse(shownTexts(tabList(main)).contains("Bills"))
        assertTrue(offMain { files().getFolders().blockingFirst() }.none { it.title == "Bills" })
    }

    // a picture picked in the system picker is imported, stored encrypted, and decrypts back
    // (its progress dialog shows only for imports longer than 200 ms; the encryption's progress is CryptoRoundTripTest's)
    @Test
    fun aPickedFileIsStoredEncryptedAndDecryptsBack() {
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
        assertTrue(visibleTexts(main).contains("1 item"))
        assertFalse(visibleTexts(main).contains(app.getString(R.string.empty_folder_action)))

        val photo = photosIn(trip).single()
        assertEquals("beach.png", photo.title)
        // a gallery import is kept as a photo
        assertEquals(ImageType.PHOTO, photo.imageType)
        val stored = ComponentRegistry.getAppComponent().fileManager().getCachedFile(FileNameUtils.toScfFileName(photo.id)).readBytes()
        assertTrue(stored.isNotEmpty())
        assertFalse(stored.contentEquals(original))
        // the app's own export (as sharing uses it) decrypts it back to the picked bytes
        val exported = offMain { files().getPhotoPaths(photo).blockingGet() }.single()
        assertArrayEquals(original, File(exported).readBytes())
    }

    // pages taken on the scanner are counted, reviewed, saved as JPG and imported into the folder; a photo taken
    // with the camera goes through the crop screen into the folder
    @Test
    fun scannedPagesAndACameraPhotoAreImported() {
        val main = filesTab { storeFolder("Scans") }
        openFolder(main, "Scans", 0)
        val request = startImport(main, R.string.title_scan_document)
        val scanner = Robolectric.buildActivity(DocumentScannerActivity::class.java, request).setup().get()
        val count = scanner.findViewById<TextView>(R.id.tvCount)
        val capture = scanner.findViewById<View>(R.id.btnCapture)
        capture.performClick()
        settle { count.text.toString() == app.getString(R.string.scanner_pages_count, 1) && capture.isEnabled }
        assertEquals(app.getString(R.string.scanner_pages_count, 1), count.text.toString())
        // the page is processed: the next can be taken
        assertTrue(capture.isEnabled)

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
        val scanned = photosIn(folderNamed("Scans")).single()
        assertTrue(scanned.title.endsWith(".jpg"))
        // decrypted, the imported page is the picture the camera took
        val page = android.graphics.BitmapFactory.decodeFile(offMain { files().getPhotoPaths(scanned).blockingGet() }.single())
        assertEquals(160 to 120, page.width to page.height)

        // the camera (the system camera app: it writes its JPEG to the URI it is given), then the crop screen, then the import
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val camera = startImport(main, R.string.title_take_photo)
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val jpeg = ByteArrayOutputStream().also { png(Color.CYAN).let { b -> android.graphics.BitmapFactory.decodeByteArray(b, 0, b.size) }
            .compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        app.contentResolver.openOutputStream(camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(jpeg) }
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null)
        settle()
        val crop = follow<com.cysavio.secureapp.ui.photos.crop.CropImageActivity>(main)
        crop.findViewById<View>(R.id.btn_save).performClick()
        settle { crop.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        settle { rows(tabList(main)).size == 2 }
        // stored encrypted like any import; decrypted, it is the taken picture
        val taken = photosIn(folderNamed("Scans")).single { it.id != scanned.id }
        val back = android.graphics.BitmapFactory.decodeFile(offMain { files().getPhotoPaths(taken).blockingGet() }.single())
        assertEquals(40 to 30, back.width to back.height)
    }

    // a photo's tile opens the decrypted picture; a PDF's tile (titled with its name) opens the document screen;
    // a video's tile opens the player, which plays the decrypted copy (an mkv video, whose extension the import
    // doesn't know, is stored as the video it was imported as)
    @Test
    fun aPhotoIsShownDecryptedAPdfOpensAndAVideoPlays() {
        val main = filesTab { storeFolder("Trip", "beach.png" to png(Color.MAGENTA), "guide.pdf" to minimalPdf(), "clip.mkv" to wav()) }
        openFolder(main, "Trip", 3)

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
        document.finish()

        assertEquals(MediaType.VIDEO, photosIn(folderNamed("Trip")).first { it.title == "clip.mkv" }.mediaType)
        rowOf(tabList(main), "mkv").performClick()
        settle()
        val video = follow<com.cysavio.secureapp.ui.photos.video.DetailVideoActivity>(main)
        video.findViewById<View>(R.id.ivPhoto).performClick()
        val player = video.findViewById<com.google.android.exoplayer2.ui.PlayerView>(R.id.playerView).player!!
        settle { player.duration != com.google.android.exoplayer2.C.TIME_UNSET }
        assertEquals(1000L, player.duration)
        assertTrue(player.playWhenReady)
        // the player reads the decrypted copy, not the stored (encrypted) file
        assertArrayEquals(wav(), File(player.currentMediaItem!!.playbackProperties!!.uri.path!!).readBytes())
    }

    // the decrypted picture is drawn from memory only, Glide keeps no copy of it on disk
    @Test
    fun theShownPhotoStaysOutOfTheImageDiskCache() {
        val main = filesTab { storeFolder("Trip", "beach.png" to png(Color.MAGENTA)) }
        openFolder(main, "Trip", 1)
        rowOf(tabList(main), "png").performClick()
        settle()
        val shown = follow<DetailPhotoActivity>(main).findViewById<PhotoView>(R.id.photoView)
        settle { shown.drawable != null }
        val cached = { File(app.cacheDir, "image_manager_disk_cache").list().orEmpty().filterNot { it.startsWith("journal") } }
        settle(rounds = 10) { cached().isNotEmpty() }
        assertEquals(emptyList<String>(), cached())
    }

    // a file's menu (rename, properties, share, move, delete), and the rules (a '/' name is refused, the source folder is not offered as a move target)
    @Test
    fun aFileIsRenamedShownInPropertiesSharedMovedAndDeleted() {
        val original = png(Color.YELLOW)
        val main = filesTab { storeFolder("Trip", "beach.png" to original); storeFolder("Archive") }
        val trip = folderNamed("Trip")
        openFolder(main, "Trip", 1)
        rows(tabList(main)).single().findViewById<View>(R.id.ivMore).performClick()
        settle()
        assertEquals(listOf(R.string.rename, R.string.title_move, R.string.share_title, R.string.properties_title, R.string.title_delete).map(app::getString), shownMenu())
        ShadowDialog.getLatestDialog().dismiss()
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
        assertTrue(shownTexts(rowsList).containsAll(listOf("sea.png", app.getString(R.string.info_date), "Width", "40", "Height", "30")))

        // shared as a decrypted copy: the app receiving the share reads the original bytes
        shadowOf(screen).clickMenuItem(R.id.menu_share)
        assertArrayEquals(original, sharedBytes(screen).single())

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

    // the files tab's search screen shows the file whose name matches what is typed; tapping the PDF opens the document screen.
    // Multi-select: a long press selects a tile and shows the selection bar, a tap adds a second; the bar shares
    // (decrypted), moves and deletes the selected files
    @Test
    fun theVaultSearchShowsTheMatchingFileAndSelectedFilesAreSharedMovedAndDeleted() {
        val red = png(Color.RED)
        val blue = png(Color.BLUE)
        val main = filesTab { storeFolder("Trip", "guide.pdf" to minimalPdf(), "beach.png" to red, "sun.png" to blue); storeFolder("Archive") }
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
        document.finish()
        search.finish()

        openFolder(main, "Trip", 3)
        val bar = main.findViewById<View>(R.id.multiselect_menu_view)
        fun selectPictures() {
            val pictures = rows(tabList(main)).filter { it.findViewById<TextView>(R.id.tvLabel).text.toString() == "png" }
            pictures[0].performLongClick()
            settle { bar.visibility == View.VISIBLE }
            pictures[1].performClick()
            settle()
        }
        selectPictures()
        assertEquals(View.VISIBLE, bar.visibility)
        main.findViewById<View>(R.id.iv_share).performClick()
        assertEquals(setOf(red.toList(), blue.toList()), sharedBytes(main).map { it.toList() }.toSet())
        // sharing ends the selection
        assertEquals(View.GONE, bar.visibility)

        selectPictures()
        main.findViewById<View>(R.id.tv_move).performClick()
        settle()
        val move = follow<MoveFileActivity>(main)
        val targets = move.findViewById<RecyclerView>(R.id.recyclerView)
        settle { targets.visibility == View.VISIBLE && shownTexts(targets).contains("Archive") }
        rowOf(targets, "Archive").performClick()
        settle { move.isFinishing }
        assertEquals(setOf("beach.png", "sun.png"), photosIn(folderNamed("Archive")).map { it.title }.toSet())
        settle { rows(tabList(main)).size == 1 }
        assertEquals(listOf("pdf"), labels(tabList(main)))

        rows(tabList(main)).single().performLongClick()
        settle { bar.visibility == View.VISIBLE }
        main.findViewById<View>(R.id.iv_delete).performClick()
        confirmDialog()
        settle { rows(tabList(main)).isEmpty() }
        assertTrue(photosIn(folderNamed("Trip")).isEmpty())
    }
}
