/*
 * The tests start from an empty database and reach the screens either through the PIN pad or by
 * launching an activity directly. They then click views, wait with settle, and follow each
 * activity that is started. Robolectric does not hand results from child screens back to their
 * caller, so each result is passed back by hand with receiveResult. The generator, icon and colour
 * screens are handled this way. Checks are made against the stored entries, which stored() reads
 * back, and against the rows after they are laid out again.
 */
package com.cysavio.securex.ui.password

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase
import com.cysavio.secureapp.ui.common.color.SelectColorActivity
import com.cysavio.secureapp.ui.start.StartScreens.laidOut
import com.cysavio.secureapp.ui.start.StartScreens.pickFirstColour
import com.cysavio.secureapp.ui.start.StartScreens.follow
import com.cysavio.secureapp.ui.start.StartScreens.offMain
import com.cysavio.secureapp.ui.start.StartScreens.settle
import com.cysavio.secureapp.ui.start.StartScreens.unlockToMain
import com.cysavio.securex.passwordmanager.R
import com.cysavio.securex.ui.main.MainScreenActivity
import com.cysavio.securex.ui.password.detail.DetailPasswordActivity
import com.cysavio.securex.ui.password.edit.EditPasswordActivity
import com.cysavio.securex.ui.password.edit.generate.GeneratePasswordActivity
import com.cysavio.securex.ui.password.edit.select_icon.SelectIconActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AutofillInteractor
import unnamed.ComponentRegistry
import unnamed.FileIntentUtil
import unnamed.PasswordModel

/**
 * The password jobs as a user goes through them, from the launcher through the PIN pad to the
 * passwords tab: the list and its rows (expand, show the password, share, copy, drag, delete), the
 * editor (create with custom field, icon, colour and the generator; delete), the detail screen;
 * and the generator's options. The stored entries are read back through the app's own autofill
 * data source (every login, in the list's order).
 */
@RunWith(RobolectricTestRunner::class)
class PasswordScreensTest {

    /**
     * The application context supplies the string resources for the expected texts and is used to
     * open the database.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * A getter, so each use asks ComponentRegistry for the autofill repository again instead of
     * keeping one instance.
     */
    private val vault: AutofillInteractor
        get() = ComponentRegistry.getAutofillComponent().getAutofillRepository()

    /**
     * blockingGet waits for the Single, so the caller gets the full list of entries at that
     * moment.
     */
    private fun stored(): List<PasswordModel> = offMain { vault.getPasswords(null).blockingGet() }

    private fun store(title: String, login: String, password: String) = offMain {
        // blockingAwait blocks until the save completes, so the next step already sees the entry.
        vault.savePassword(PasswordModel("", title).apply { this.login = login; this.password = password }).blockingAwait()
    }

    /**
     * JUnit runs this before every test, so no test sees entries that another test left behind.
     */
    @Before
    fun emptyTheVault() {
        offMain { ContainerDatabase.getInstance(context).clearAllTables() }
    }

    /**
     * Reads a TextView's current text by id on any activity.
     */
    private fun <T : Activity> T.text(id: Int): String = findViewById<TextView>(id).text.toString()

    private fun passwordsTab(): MainScreenActivity {
        val main = unlockToMain()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).findViewById<View>(R.id.menu_passwords).performClick()
        // The tab's list is created after the menu tap, so the helper waits until rvPasswords
        // exists before returning.
        settle { main.findViewById<View>(R.id.rvPasswords) != null }
        return main
    }

    /** The password list once it shows [count] rows, laid out. */
    private fun rows(main: Activity, count: Int): RecyclerView = laidOut(main.findViewById(R.id.rvPasswords), count)

    /**
     * Fails with a NullPointerException if that position has not been bound by a layout.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun aTypedEntryAddedFromTheTabWithACustomFieldColourIconAndAGeneratedPasswordIsSaved() {
        val main = passwordsTab()
        main.findViewById<View>(R.id.fab_add_element).performClick()
        settle()
        val editor = follow<EditPasswordActivity>(main)
        // The editor shows its content only when it is ready; typing earlier could go into views
        // that are not yet in use.
        settle { editor.findViewById<View>(R.id.content_container).visibility == View.VISIBLE }
        // A new entry shows the create title, and the delete button is hidden because there is
        // nothing to delete yet.
        assertEquals(context.getString(R.string.button_create), editor.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        assertEquals(View.GONE, editor.findViewById<View>(R.id.button_delete).visibility)
        assertTrue(editor.text(R.id.text_title_label).endsWith(" *"))
        editor.findViewById<EditText>(R.id.input_title).setText("Mail")
        editor.findViewById<EditText>(R.id.input_login).setText("ann@example.com")
        editor.findViewById<EditText>(R.id.input_url).setText("https://mail.example.com")
        // The header mirrors the title field as it is typed.
        assertEquals("Mail", editor.text(R.id.tv_password_name))

        // custom field: type "Text", name "PIN", value typed into the new row
        editor.findViewById<View>(R.id.button_add_field).performClick()
        settle()
        val types = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 0 of the field-type list is the "Text" type; choosing it opens a second dialog that
        // asks for the field's name.
        shadowOf(types.listView).performItemClick(0)
        settle()
        val name = ShadowDialog.getLatestDialog() as AlertDialog
        name.findViewById<EditText>(R.id.input_text_field)!!.setText("PIN")
        name.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        val fields = editor.findViewById<RecyclerView>(R.id.list_custom_fields)
        // The custom field list must be laid out before its first row's holder can be reached.
        fields.measure(0, 0); fields.layout(0, 0, 1000, 1000)
        fields.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.custom_field_value).setText("4321")

        // generator: the editor opens it for a result and takes the password it accepts
        editor.findViewById<View>(R.id.button_generate).performClick()
        val generator = follow<GeneratePasswordActivity>(editor)
        // Length follows the seek bar's progress plus 4: progress 8 gives 12 characters here, and
        // in the generator test the default gives 8 and progress 12 gives 16.
        generator.findViewById<SeekBar>(R.id.length_seek_bar).progress = 8
        val generated = generator.text(R.id.password_field)
        assertEquals(12, generated.length)
        generator.findViewById<View>(R.id.accept_button).performClick()
        // receiveResult passes the generator's result intent to the editor's onActivityResult,
        // which then fills the password field.
        shadowOf(editor).receiveResult(generator.intent, Activity.RESULT_OK, shadowOf(generator).resultIntent)
        assertEquals(generated, editor.text(R.id.input_password))

        // icon: the chosen icon comes back from the icon grid
        editor.findViewById<View>(R.id.button_icon).performClick()
        val icons = follow<SelectIconActivity>(editor)
        val grid = icons.findViewById<RecyclerView>(R.id.recycler_view_icons)
        // The icon grid fills in asynchronously, so the test waits for at least one item before
        // laying it out.
        settle { (grid.adapter?.itemCount ?: 0) > 0 }
        assertTrue(grid.adapter!!.itemCount > 1)
        grid.measure(0, 0); grid.layout(0, 0, 1000, 2000)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_icon).performClick()
        settle()
        // Tapping an icon finishes the icon screen with the icon's name in the "icon_arg" extra.
        assertTrue(icons.isFinishing)
        val iconResult = shadowOf(icons).resultIntent
        val icon = iconResult.getStringExtra("icon_arg")
        assertNotNull(icon)
        shadowOf(editor).receiveResult(icons.intent, Activity.RESULT_OK, iconResult)

        // colour: tapping the card header opens the colour screen; its first colour comes back
        editor.findViewById<View>(R.id.fl_title_background).performClick()
        val colors = follow<SelectColorActivity>(editor)
        pickFirstColour(colors)
        // the screen also offers background patterns, each drawn in its choice
        val shirts = colors.findViewById<RecyclerView>(R.id.secondaryRecyclerView).apply { measure(0, 0); layout(0, 0, 2000, 200) }
        // The secondary list's first item must be an ImageView with a drawable; the safe casts
        // turn any other case into a null that fails the check.
        assertNotNull((shirts.findViewHolderForAdapterPosition(0)?.itemView as? ImageView)?.drawable)
        assertTrue(colors.isFinishing)
        val colorResult = shadowOf(colors).resultIntent
        shadowOf(editor).receiveResult(colors.intent, Activity.RESULT_OK, colorResult)
        // The saved colour is compared as the hex string that colorToHex makes from the
        // "color_arg" int, which defaults to 0 if the extra is missing.
        val color = FileIntentUtil.colorToHex(colorResult.getIntExtra("color_arg", 0))

        shadowOf(editor).clickMenuItem(R.id.menu_save)
        // Saving finishes the editor, and by then the entry is in the database.
        settle { editor.isFinishing }
        // single() also fails if the save produced more than one entry.
        val saved = stored().single()
        assertEquals("Mail", saved.title)
        assertEquals("ann@example.com", saved.login)
        assertEquals(generated, saved.password)
        assertEquals("https://mail.example.com", saved.url)
        assertEquals(icon, saved.icon)
        assertEquals(color, saved.color)
        // Custom fields are compared as name-value pairs, so the field's id and type are not
        // checked.
        assertEquals(listOf("PIN" to "4321"), saved.customFields.map { it.name to it.value })
        assertEquals("Mail", rows(main, 1).row(0).findViewById<TextView>(R.id.titleText).text.toString())
    }

    @Test
    fun anEntryOpenedForEditingFromItsRowIsDeletedAfterConfirming() {
        store("Site", "user", "pw")
        val main = passwordsTab()
        rows(main, 1).row(0).findViewById<View>(R.id.editButton).performClick()
        settle()
        val editor = follow<EditPasswordActivity>(main)
        // The editor loads the stored entry asynchronously, so the test waits until the title is
        // filled.
        settle { editor.text(R.id.input_title) == "Site" }
        assertEquals(context.getString(R.string.common_edit_title), editor.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        editor.findViewById<View>(R.id.button_delete).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The confirmation message is built from a format string with the entry's title.
        assertEquals(context.getString(R.string.delete_confirmation_format, "Site"), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { editor.isFinishing }
        // After a delete, the editor finishes with result code 1.
        assertEquals(1, shadowOf(editor).resultCode)
        assertEquals(0, stored().size)
    }

    @Test
    fun theGeneratorFollowsLengthAndCategoriesAndKeepsTheLastCategoryOn() {
        // Launched directly, without the PIN pad, and idled so the first password is generated
        // before the checks.
        val generator = Robolectric.buildActivity(GeneratePasswordActivity::class.java, GeneratePasswordActivity.newIntent(context)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(R.string.generator_digit_counter, "8"), generator.text(R.id.length_text))
        assertEquals(8, generator.text(R.id.password_field).length)

        generator.findViewById<SeekBar>(R.id.length_seek_bar).progress = 12
        assertEquals(16, generator.text(R.id.password_field).length)
        assertEquals(context.getString(R.string.generator_digit_counter, "16"), generator.text(R.id.length_text))

        // lower, upper and digits off: symbols is the last one and can't be switched off
        generator.findViewById<View>(R.id.lowercase_button).performClick()
        generator.findViewById<View>(R.id.uppercase_button).performClick()
        generator.findViewById<View>(R.id.digits_button).performClick()
        assertFalse(generator.findViewById<CheckBox>(R.id.lowercase_check_box).isChecked)
        assertTrue(generator.findViewById<CheckBox>(R.id.symbols_check_box).isChecked)
        assertFalse(generator.findViewById<View>(R.id.symbols_button).isEnabled)
        assertTrue(generator.findViewById<View>(R.id.digits_button).isEnabled)
        val password = generator.text(R.id.password_field)
        // The message argument shows the generated password if the check fails.
        assertTrue(password, password.none { it.isLetterOrDigit() })

        generator.findViewById<View>(R.id.accept_button).performClick()
        assertTrue(generator.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(generator).resultCode)
        // The accepted password comes back in the "generated_password" extra with RESULT_OK.
        assertEquals(password, shadowOf(generator).resultIntent.getStringExtra("generated_password"))
    }

    @Test
    fun aRowOpensTheDetailScreenShowingThePasswordHiddenUntilAskedAndCopyingIt() {
        store("Bank", "bob", "pa55word")
        val main = passwordsTab()
        rows(main, 1).row(0).findViewById<View>(R.id.container).performClick()
        settle()
        // Tapping the row's container, not its edit button, opens the read-only detail screen.
        val detail = follow<DetailPasswordActivity>(main)
        settle { detail.text(R.id.text_login).isNotEmpty() }
        assertEquals("Bank", detail.text(R.id.tv_password_name))
        assertEquals("bob", detail.text(R.id.text_login))
        // The password shows as the mask text until the visibility button is pressed.
        assertEquals(context.getString(R.string.password_hidden_mask), detail.text(R.id.text_password))

        detail.findViewById<View>(R.id.button_password_visibility).performClick()
        assertEquals("pa55word", detail.text(R.id.text_password))
        detail.findViewById<View>(R.id.button_copy_password).performClick()
        assertEquals("pa55word", clipboardText())
    }

    /**
     * primaryClip!! throws if nothing has been copied yet.
     */
    private fun clipboardText(): String =
        context.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun theListShowsItsEmptyStateThenARowThatExpandsAndShowsItsPassword() {
        val main = passwordsTab()
        // With an empty vault, the list shows its empty view and an add button of its own.
        settle { main.findViewById<View>(R.id.emptyView).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.btnEmptyAdd).visibility)
        main.findViewById<View>(R.id.btnEmptyAdd).performClick()
        assertTrue(follow<Activity>(main) is EditPasswordActivity)

        // Stored after the tab is already open; rows() waits until the list shows the new entry
        // without reopening the tab.
        store("Mail", "ann", "s3cret")
        val row = rows(main, 1).row(0)
        assertEquals(View.GONE, main.findViewById<View>(R.id.emptyView).visibility)
        // The action button is laid out but invisible until the row is expanded by a tap on its
        // card.
        assertEquals(View.INVISIBLE, row.findViewById<View>(R.id.actionButton).visibility)
        // the row's face (a BackgroundFrameLayout) has its shape, so it draws the entry's colour
        assertNotNull(row.findViewById<View>(R.id.card).background)
        row.findViewById<View>(R.id.card).performClick()
        settle()
        assertEquals(View.VISIBLE, rows(main, 1).row(0).findViewById<View>(R.id.actionButton).visibility)

        // Looked up fresh on each call, so every check reads the row as it was bound after the
        // latest settle.
        val value = { rows(main, 1).row(0).findViewById<TextView>(R.id.passwordValue) }
        // A non-null transformation method masks the text; the toggle removes it and marks itself
        // as selected.
        assertNotNull(value().transformationMethod)
        rows(main, 1).row(0).findViewById<View>(R.id.passwordToggle).performClick()
        settle()
        assertNull(value().transformationMethod)
        assertTrue(rows(main, 1).row(0).findViewById<View>(R.id.passwordToggle).isSelected)
        assertEquals("s3cret", value().text.toString())
    }

    /** A drag as a finger does it: down on the row, a long press, a move onto the target row, up. */
    private fun drag(list: RecyclerView, from: Int, to: Int) {
        // Re-measured with exact 1080×1920 specs after each settle, so row positions and holders
        // are current before the next touch event.
        val layout = {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        val row = list.row(from)
        val target = list.row(to)
        val x = row.width / 2f
        val y = (row.top + row.bottom) / 2f
        // Aims 10 px past the target row's position, in the direction of travel: with 200 px rows
        // dragged from 0 to 1, y is 100 and toY is 100 + 200 + 10 = 310.
        val toY = y + (target.top - row.top) + (if (to > from) 10 else -10)
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The long press on the card starts the drag; the earlier down event gives the list a
        // gesture to continue.
        row.findViewById<View>(R.id.card).performLongClick()
        settle(); layout()
        // the list takes over the gesture from the row on the first move, and moves the row on the next
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x, y + 1, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, x, toY, 0))
        settle(); layout()
        // The up event drops the row, which ends the drag and saves the new order.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, toY, 0))
        settle()
    }

    @Test
    fun fromTheListARowIsDraggedSharedCopiedAndDeleted() {
        store("Alpha", "al", "a-pass")
        store("Beta", "bea", "b-pass")
        store("Gamma", "gus", "g-pass")
        val main = passwordsTab()
        fun titles(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { list.row(it).findViewById<TextView>(R.id.titleText).text.toString() }
        // The rows appear in the reverse of the order the entries were stored in.
        assertEquals(listOf("Gamma", "Beta", "Alpha"), titles(rows(main, 3)))

        // drag: Gamma dropped below Beta, and the order is saved
        drag(rows(main, 3), 0, 1)
        // The database order changes along with the list's order, so the drag is persisted and not
        // only shown.
        settle { stored().map { it.title } == listOf("Beta", "Gamma", "Alpha") }
        assertEquals(listOf("Beta", "Gamma", "Alpha"), stored().map { it.title })
        settle { titles(rows(main, 3)) == listOf("Beta", "Gamma", "Alpha") }
        assertEquals(listOf("Beta", "Gamma", "Alpha"), titles(rows(main, 3)))

        // share as text: the expanded row's action button offers the entry to other apps
        rows(main, 3).row(0).findViewById<View>(R.id.card).performClick()
        settle()
        shadowOf(main).clearNextStartedActivities()
        // Sharing starts a chooser that wraps a send intent whose text holds the title, login and
        // password.
        rows(main, 3).row(0).findViewById<View>(R.id.actionButton).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.contains("Beta") && shared.contains("bea") && shared.contains("b-pass"))

        // copy a value: the login's copy button
        rows(main, 3).row(0).findViewById<View>(R.id.loginCopyButton).performClick()
        assertEquals("bea", clipboardText())
        // Copying also shows a snackbar, which appears only after the main looper runs.
        settle { main.findViewById<View>(R.id.snackbar_text) != null }
        assertEquals(context.getString(R.string.copied_to_clipboard), main.findViewById<TextView>(R.id.snackbar_text).text.toString())

        // delete: the row's delete action, confirmed; the rows collapse on the main thread (no Rx error)
        val errors = mutableListOf<Throwable>()
        // Catches RxJava errors that nothing else handles, so the check at the end can require
        // that there were none.
        RxJavaPlugins.setErrorHandler { errors += it }
        rows(main, 3).row(0).findViewById<View>(R.id.deleteButton).performClick()
        settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(context.getString(R.string.delete_confirmation_format, "Beta"), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The delete finishes asynchronously; the test waits until two entries are left in
        // storage.
        settle { stored().size == 2 }
        assertEquals(listOf("Gamma", "Alpha"), stored().map { it.title })
        assertEquals(listOf("Gamma", "Alpha"), titles(rows(main, 2)))
        // null puts RxJava's default error handling back, so later tests are not affected by this
        // handler.
        RxJavaPlugins.setErrorHandler(null)
        assertEquals(emptyList<Throwable>(), errors)
    }
}
