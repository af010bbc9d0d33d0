/*
 * Robolectric tests that drive the discount-card screens the way a user taps through them, and
 * check what ends up in storage. Each test starts from unlockToMain, opens the tab with
 * discountTab, and reads the grid through titles. When one screen starts another for a result,
 * nothing is launched automatically: the test builds that activity from the captured intent with
 * Robolectric.buildActivity, taps it, then passes its result code and intent back with
 * receiveResult. The file container is emptied before and after every test, so cards stored
 * through the interactor, or by the editor, never carry over into another test.
 */
package com.cysavio.secureapp.ui.discount_card

import android.Manifest
import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.secureapp.ui.start.StartScreens.follow
import com.cysavio.secureapp.ui.start.StartScreens.offMain
import com.cysavio.secureapp.ui.start.StartScreens.settle
import com.cysavio.secureapp.ui.start.StartScreens.unlockToMain
import com.cysavio.secureapp.ui.start.StartScreens.clickTo
import com.cysavio.secureapp.ui.start.StartScreens.provided
import com.cysavio.secureapp.ui.start.StartScreens.toolbarSearch
import com.cysavio.secureapp.ui.start.StartScreens.waitUntil
import com.cysavio.securex.ui.main.MainScreenActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.threeten.bp.LocalDateTime
import unnamed.DiscountCard
import unnamed.DiscountCardInteractor
import java.util.UUID
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.util.pool.FactoryPools
import com.cysavio.secureapp.ui.discount_card.detail.DetailDiscountCardActivity
import com.cysavio.secureapp.ui.discount_card.edit.EditDiscountCardActivity
import com.cysavio.secureapp.ui.discount_card.edit.scan.BarcodeScannerActivity
import com.cysavio.secureapp.ui.discount_card.file.SimpleBarcodeViewActivity
import com.cysavio.secureapp.ui.photos.crop.CropImageActivity
import com.google.zxing.BarcodeFormat
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import unnamed.BarcodeValue
import unnamed.ComponentRegistry
import unnamed.ContainerItem
import unnamed.DestinationMapper
import unnamed.DrawableModel
import unnamed.FileContainerRepository
import unnamed.ImageBindings
import unnamed.QrCodeBitmapFetcher
import unnamed.R
import java.io.File

/**
 * The discount-card screens as a user reaches them, from the launcher through the PIN pad to the
 * main screen's discount-card tab: the grid's order and search, scan a barcode into a new card,
 * view a card with its barcode full screen, skip the scan and create one with a photo from the
 * picker (cropped, stored encrypted).
 */
@RunWith(RobolectricTestRunner::class)
class DiscountCardScreensTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * A repository over the app's file container, used to empty it around each test and to read
     * back the raw stored items.
     */
    private val container = FileContainerRepository(context, DestinationMapper())

    /**
     * Reads every ELEMENT item inside offMain; the last test uses these records to check that a
     * card's title is not stored as plain text.
     */
    private fun storedItems() = offMain { container.getContainerItemsByType(ContainerItem.ItemType.ELEMENT) }

    /**
     * Generates a barcode bitmap of 600 by 240 through the app's own fetcher. Only a callback that
     * runs before loadData returns can fill image; otherwise the !! on the return line throws.
     */
    private fun barcodeImage(value: String, format: BarcodeFormat): Bitmap {
        var image: Bitmap? = null
        QrCodeBitmapFetcher(ImageBindings.createBarcode(value, format.name), 600, 240)
            .loadData(Priority.NORMAL, object : DataFetcher.DataCallback<Bitmap> {
                override fun onDataReady(data: Bitmap?) {
                    image = data
                }

                // A failed load rethrows, so a generation error fails the test instead of leaving
                // image null.
                override fun onLoadFailed(e: Exception) = throw e
            })
        return image!!
    }

    /** Lets the grid take its rows (the diff lands off the main thread) and reads their titles in order. */
    private fun titles(grid: RecyclerView): List<String> {
        settle()
        // Children are sorted by adapter position because view order need not follow adapter
        // order; only rows currently attached as children are read.
        return (0 until grid.childCount).map { grid.getChildAt(it) }.sortedBy { grid.getChildAdapterPosition(it) }
            .map { it.findViewById<TextView>(R.id.title).text.toString() }
    }

    /** The discount-card tab of the main screen, and its grid. */
    private fun discountTab(main: MainScreenActivity): RecyclerView {
        // Taps the bottom navigation's item view directly, which switches to the discount-card
        // tab.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).findViewById<View>(R.id.menu_discount_cards).performClick()
        settle()
        return main.findViewById(R.id.recyclerViewDiscountCards)
    }

    /** Taps [view] on [from] and returns the request for a result it makes. */
    private fun clickForResult(from: Activity, view: View): ShadowActivity.IntentForResult {
        // Empties the queue of started activities so the request read after the tap is the one
        // this tap made.
        while (shadowOf(from).nextStartedActivity != null) continue
        view.performClick()
        settle()
        return shadowOf(from).nextStartedActivityForResult
    }

    /** A tap on the order line, then on the order's row in the sheet that opens. */
    private fun chooseOrder(main: MainScreenActivity, itemId: Int) {
        main.findViewById<View>(R.id.tvOrder).performClick()
        settle()
        // The sheet is a child of whichever visible tab fragment holds the "order_menu_tag"
        // fragment, so it is looked up there and not in the activity's own fragment manager.
        val tab = main.supportFragmentManager.fragments.first { it.isVisible && it.childFragmentManager.findFragmentByTag("order_menu_tag") != null }
        val sheet = tab.childFragmentManager.findFragmentByTag("order_menu_tag")!!.requireView() as ViewGroup
        // the sheet offers the grid's own three orders
        assertEquals(3, sheet.childCount)
        sheet.findViewById<View>(itemId).performClick()
        settle()
    }

    @Before
    fun openVault() {
        // Starts each test from an empty container, so grid counts and storedItems().single() only
        // see what this test stores.
        offMain { container.clearContainer() }
        offMain { ComponentRegistry.getAppComponent().lockManager().isLocked() }
        // Every test opens the vault through unlockToMain, so the lock manager must report
        // unlocked from here on.
        assertFalse(ComponentRegistry.getAppComponent().lockManager().isLocked())
    }

    @After
    fun clear() {
        // Clears again so stored cards do not reach the next test class that shares the process.
        offMain { container.clearContainer() }
    }

    @Test
    fun theGridShowsTheChosenOrderAndSearchNarrowsIt() {
        val cards: DiscountCardInteractor = provided("discountCardInteractorProvider")
        // Stores one card with a random id: createdDay is a day of the first month, and usedDay,
        // when given, is a day of the second month; null means never used. Calls blockingAwait, so
        // it runs inside offMain.
        fun store(title: String, createdDay: Int, usedDay: Int?) = cards.upsertCard(DiscountCard(
            UUID.randomUUID().toString(), LocalDateTime.of(2026, 1, createdDay, 12, 0), null, 0L, title,
            usedDay?.let { LocalDateTime.of(2026, 2, it, 12, 0) }, null, null, null, false, cards.newCard().imagesPublicKey,
            null, 0L, null, 0L, null, null)).blockingAwait()
        offMain {
            store("Beta", 3, null)
            store("Coffee", 2, 5)
            store("Alpha", 1, 9)
            store("cake", 4, null)
        }
        val main = unlockToMain()
        val grid = discountTab(main)

        // names in any case; newest first; last used first, then the cards never used, newest first
        chooseOrder(main, R.id.action_order_name)
        // Name order ignores case: "cake" sorts between "Beta" and "Coffee", and it would sort
        // after them if upper case came first.
        assertEquals(listOf("Alpha", "Beta", "cake", "Coffee"), titles(grid))
        chooseOrder(main, R.id.action_order_creation_date)
        // Creation order, newest first: cake on day 4, Beta on day 3, Coffee on day 2, Alpha on
        // day 1.
        assertEquals(listOf("cake", "Beta", "Coffee", "Alpha"), titles(grid))
        chooseOrder(main, R.id.action_order_use_time)
        // Use order: Alpha (used on day 9) comes before Coffee (day 5), then the never-used cards
        // by creation: cake (day 4), then Beta (day 3).
        assertEquals(listOf("Alpha", "Coffee", "cake", "Beta"), titles(grid))
        assertTrue(main.findViewById<TextView>(R.id.tvOrder).text.endsWith(context.getString(R.string.order_use_time_desc)))

        shadowOf(main).clickMenuItem(R.id.menu_search)
        settle()
        toolbarSearch(main).setText("co")
        // "co" matches "Coffee" even though the card starts with a capital C, so the filter
        // ignores case; "cake" has no "co" in it and drops out.
        settle { titles(grid) == listOf("Coffee") }
        assertEquals(listOf("Coffee"), titles(grid))
    }

    @Test
    fun theAddButtonScansABarcodeIntoANewCard() {
        // the user allows the camera when the system asks
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        val main = unlockToMain()
        discountTab(main)
        // The request for a result is captured, not launched, so the scanner is built below from
        // that same intent.
        val scan = clickForResult(main, main.findViewById(R.id.fab_add_element))
        val scanner = Robolectric.buildActivity(BarcodeScannerActivity::class.java, scan.intent).setup().get()
        // the camera hands the scanner a frame with a card's barcode in it
        scanner.findViewById<ZXingScannerView>(R.id.scanner).onPreviewFrame(barcodeImage("4006381333931", BarcodeFormat.EAN_13))

        assertTrue(scanner.isFinishing)
        val result = shadowOf(scanner)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The result names the barcode format by its enum name, which is the same string the test
        // passed in.
        assertEquals("EAN_13", result.resultIntent.getStringExtra("barcode_type_arg"))
        // Hands the scanner's result back to the main screen, which is expected to open the
        // editor.
        shadowOf(main).receiveResult(scan.intent, result.resultCode, result.resultIntent)
        settle()
        val editor = follow<EditDiscountCardActivity>(main)
        // The form fills in asynchronously, so the test waits until the field holds the scanned
        // digits.
        waitUntil("the barcode in the form") { editor.findViewById<EditText>(R.id.et_barcode).text.toString() == "4006381333931" }
    }

    @Test
    fun aCardOfTheGridShowsItsNumberAndBarcodeWhichOpensFullScreen() {
        val cards: DiscountCardInteractor = provided("discountCardInteractorProvider")
        offMain {
            // Starts from newCard() so the card gets whatever defaults the interactor sets, then
            // overrides only the fields under test.
            cards.upsertCard(cards.newCard().apply {
                title = "Coffee club"
                cardNumber = "CC-778"
                barcodeNumber = BarcodeValue("4006381333931", BarcodeFormat.EAN_13.name)
            }).blockingAwait()
        }
        val main = unlockToMain()
        val grid = discountTab(main)
        assertEquals(listOf("Coffee club"), titles(grid))

        val detail = clickTo<DetailDiscountCardActivity>(main, grid.getChildAt(0).findViewById(R.id.frontImage))
        // The detail screen loads the card after it starts, so the test waits until the number is
        // filled before reading the fields.
        waitUntil("the card") { detail.findViewById<TextView>(R.id.tv_card_number).text.isNotEmpty() }
        assertEquals("Coffee club", detail.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("CC-778", detail.findViewById<TextView>(R.id.tv_card_number).text.toString())
        assertEquals("4006381333931", detail.findViewById<TextView>(R.id.tv_barcode_value).text.toString())
        val barcode = detail.findViewById<ImageView>(R.id.iv_barcode)
        assertEquals(View.VISIBLE, barcode.visibility)
        // The barcode is drawn later, once its bitmap is ready; until then the view holds no
        // BitmapDrawable.
        waitUntil("the barcode image") { barcode.drawable is BitmapDrawable }

        // a tap on the barcode shows it full screen, and close closes it
        val screen = clickTo<SimpleBarcodeViewActivity>(detail, barcode)
        val image = screen.findViewById<ImageView>(R.id.image)
        waitUntil("the full-screen barcode") { image.drawable is BitmapDrawable }
        screen.findViewById<View>(R.id.btn_close).performClick()
        // Close finishes the full-screen activity itself instead of only hiding the image.
        waitUntil("the screen to close") { screen.isFinishing }
    }

    @Test
    fun skippingTheScanOpensAnEmptyEditorWhereAPickedPhotoIsStoredEncrypted() {
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        val main = unlockToMain()
        val grid = discountTab(main)
        val scan = clickForResult(main, main.findViewById(R.id.fab_add_element))
        val scanner = Robolectric.buildActivity(BarcodeScannerActivity::class.java, scan.intent).setup().get()
        // Skip finishes the scanner with no barcode, and its result is still forwarded to the main
        // screen.
        scanner.findViewById<View>(R.id.skip_button).performClick()
        assertTrue(scanner.isFinishing)
        shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        settle()
        val editor = follow<EditDiscountCardActivity>(main)
        // After a skip the editor opens with an empty barcode field.
        assertEquals("", editor.findViewById<EditText>(R.id.et_barcode).text.toString())
        editor.findViewById<EditText>(R.id.et_name).setText("Gym")

        // front photo -> "Gallery" in the bottom sheet -> the system picker
        editor.findViewById<View>(R.id.iv_add_front).performClick()
        // Idles the main looper so the bottom sheet's fragment transaction is committed before its
        // tag is looked up.
        shadowOf(getMainLooper()).idle()
        val sheet = editor.supportFragmentManager.findFragmentByTag("import_photo_tag")!!
        // The Gallery entry is matched by its localized text among the sheet root's direct
        // TextView children.
        val gallery = (sheet.view as android.view.ViewGroup).let { root ->
            (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<TextView>()
                .first { it.text.toString() == context.getString(R.string.title_gallery) }
        }
        gallery.performClick()
        val pick = shadowOf(editor).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)

        // the picker answers with a content URI of a photo
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // The graph (and its file store) is built once per process, in the JVM's first test, and
        // FileProvider keeps the roots it resolved first: the picked file goes under the files
        // directory the app's file store uses, as it is in the app's single process.
        val filesDir = ComponentRegistry.getAppComponent().fileManager().getImportFile().parentFile!!
        // A 40 by 30 red PNG stands for the photo; its size is checked again after decryption.
        val picked = File(filesDir, "picked.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val appFiles = object : ContextWrapper(context) {
            override fun getFilesDir(): File = filesDir
        }
        // getUriForFile only resolves files under a configured root, which is why the wrapper
        // reports filesDir as the files directory.
        val uri = FileProvider.getUriForFile(appFiles, context.getString(R.string.file_provider_authority), picked)
        // The picker's answer carries the URI as the intent data, with no clip data.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))

        // then the crop screen, saved as it is
        val cropRequest = shadowOf(editor).nextStartedActivityForResult
        // Receiving the picked photo must start the crop screen next, checked by its component
        // class name.
        assertEquals(CropImageActivity::class.java.name, cropRequest.intent.component!!.className)
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropRequest.intent).setup().get()
        crop.findViewById<View>(R.id.btn_save).performClick()
        waitUntil("the crop") { crop.isFinishing }
        shadowOf(editor).receiveResult(cropRequest.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        // The front photo's delete button appears only once the cropped photo has been taken in,
        // which is the signal that storing it has finished.
        waitUntil("the photo encrypted") { editor.findViewById<View>(R.id.iv_delete_front).visibility == View.VISIBLE }

        shadowOf(editor).clickMenuItem(R.id.action_save)
        waitUntil("the editor to close") { editor.isFinishing }

        // Exactly one item is stored, and its data must not contain the title as plain text.
        assertFalse(storedItems().single().data!!.contains("Gym"))
        settle { titles(grid) == listOf("Gym") }
        val detail = clickTo<DetailDiscountCardActivity>(main, grid.getChildAt(0).findViewById(R.id.frontImage))
        waitUntil("the card") { detail.findViewById<TextView>(R.id.tv_title).text.toString() == "Gym" }
        // a tap on the front photo opens it full screen: the stored photo's file and key
        val front = detail.findViewById<ImageView>(R.id.iv_card_front)
        assertTrue(front.hasOnClickListeners())
        front.performClick()
        val viewer = shadowOf(detail).nextStartedActivity
        // The viewer intent's image_id and image_key extras are the same pair that the vault image
        // loader needs.
        val model = DrawableModel(viewer.getStringExtra("image_id")!!, viewer.getStringExtra("image_key")!!)

        // the encrypted file decrypts back through the app's Glide loader for vault images
        val loader = ComponentRegistry.getAppComponent().fileImporter().build(MultiModelLoaderFactory(FactoryPools.threadSafeList()))
        var decrypted: Drawable? = null
        // buildLoadData must accept this model, or the !! throws; the fetcher has to call back
        // before loadData returns for decrypted to be set.
        loader.buildLoadData(model, 0, 0, Options())!!.fetcher.loadData(Priority.NORMAL, object : DataFetcher.DataCallback<Drawable> {
            override fun onDataReady(data: Drawable?) {
                decrypted = data
            }

            override fun onLoadFailed(e: Exception) = throw e
        })
        val bitmap = (decrypted as BitmapDrawable).bitmap
        assertEquals(40, bitmap.width)
        // A crop saved unchanged keeps the picked 40 by 30 size, so matching dimensions show the
        // stored file decrypts back to that picture.
        assertEquals(30, bitmap.height)
    }
}
