package com.cysavio.securex.ui.password

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase
import com.cysavio.secureapp.ui.common.color.SelectColorActivity
import com.cysavio.securex.passwordmanager.R
import com.cysavio.securex.ui.password.detail.DetailPasswordActivity
import com.cysavio.securex.ui.password.edit.EditPasswordActivity
import com.cysavio.securex.ui.password.edit.generate.GeneratePasswordActivity
import com.cysavio.securex.ui.password.edit.select_icon.SelectIconActivity
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
 * The password screens as a user goes through them: the editor (create, custom field, icon,
 * generator, save), the generator's options, and the detail screen. No PIN is set, so the vault
 * is open as after the PIN pad; the stored entries are read back through the app's own
 * autofill data source (every login).
 */
@RunWith(RobolectricTestRunner::class)
class PasswordScreensTest {

    private val context = RuntimeEnvironment.getApplication()
    private val worker = Executors.newSingleThreadExecutor()

    private fun <T> offMain(block: () -> T): T = worker.submit(Callable { block() }).get()

    private val vault: AutofillInteractor
        get() = ComponentRegistry.getAutofillComponent().getAutofillRepository()

    private fun stored(): List<PasswordModel> = offMain { vault.getPasswords(null).blockingGet() }

    private fun store(title: String, login: String, password: String) = offMain {
        vault.savePassword(PasswordModel("", title).apply { this.login = login; this.password = password }).blockingAwait()
    }

    /** Lets the main looper and the vault's background work run until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Before
    fun emptyTheVault() {
        offMain { ContainerDatabase.getInstance(context).clearAllTables() }
    }

    @After
    fun stopWorker() {
        worker.shutdown()
    }

    private fun <T : Activity> T.text(id: Int): String = findViewById<TextView>(id).text.toString()

    @Test
    fun addingOpensAnEmptyEditorAndAnExistingEntryIsDeletedAfterConfirming() {
        val editor = Robolectric.buildActivity(EditPasswordActivity::class.java, EditPasswordActivity.createIntent(context)).setup().get()
        waitFor { editor.findViewById<View>(R.id.content_container).visibility == View.VISIBLE }
        assertEquals(context.getString(R.string.button_create), editor.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        assertEquals(View.GONE, editor.findViewById<View>(R.id.button_delete).visibility)
        assertTrue(editor.text(R.id.text_title_label).endsWith(" *"))

        // an existing entry opens for editing and is deleted after the confirmation
        store("Site", "user", "pw")
        val id = stored().single().id
        val existing = Robolectric.buildActivity(EditPasswordActivity::class.java, EditPasswordActivity.createIntentWithId(context, id)).setup().get()
        waitFor { existing.text(R.id.input_title) == "Site" }
        assertEquals(context.getString(R.string.common_edit_title), existing.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        existing.findViewById<View>(R.id.button_delete).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(context.getString(R.string.delete_confirmation_format, "Site"), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { existing.isFinishing }
        assertEquals(1, shadowOf(existing).resultCode)
        assertEquals(0, stored().size)
    }

    @Test
    fun aTypedEntryWithACustomFieldColourIconAndAGeneratedPasswordIsSaved() {
        val controller = Robolectric.buildActivity(EditPasswordActivity::class.java, EditPasswordActivity.createIntent(context)).setup()
        val editor = controller.get()
        waitFor { editor.findViewById<View>(R.id.content_container).visibility == View.VISIBLE }
        editor.findViewById<EditText>(R.id.input_title).setText("Mail")
        editor.findViewById<EditText>(R.id.input_login).setText("ann@example.com")
        editor.findViewById<EditText>(R.id.input_url).setText("https://mail.example.com")
        assertEquals("Mail", editor.text(R.id.tv_password_name))

        // custom field: type "Text", name "PIN", value typed into the new row
        editor.findViewById<View>(R.id.button_add_field).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val types = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(types.listView).performItemClick(0)
        shadowOf(Looper.getMainLooper()).idle()
        val name = ShadowDialog.getLatestDialog() as AlertDialog
        name.findViewById<EditText>(R.id.input_text_field)!!.setText("PIN")
        name.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fields = editor.findViewById<RecyclerView>(R.id.list_custom_fields)
        fields.measure(0, 0); fields.layout(0, 0, 1000, 1000)
        fields.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.custom_field_value).setText("4321")

        // generator: the editor opens it for a result and takes the password it returns
        editor.findViewById<View>(R.id.button_generate).performClick()
        val toGenerator = shadowOf(editor).nextStartedActivityForResult
        assertEquals(GeneratePasswordActivity::class.java.name, toGenerator.intent.component!!.className)
        shadowOf(editor).receiveResult(toGenerator.intent, Activity.RESULT_OK, Intent().putExtra("generated_password", "Gen3rated!"))
        assertEquals("Gen3rated!", editor.text(R.id.input_password))

        // icon: the chosen icon comes back from the icon grid
        editor.findViewById<View>(R.id.button_icon).performClick()
        val toIcons = shadowOf(editor).nextStartedActivityForResult
        val icons = Robolectric.buildActivity(SelectIconActivity::class.java, toIcons.intent).setup().get()
        val grid = icons.findViewById<RecyclerView>(R.id.recycler_view_icons)
        waitFor { (grid.adapter?.itemCount ?: 0) > 0 }
        grid.measure(0, 0); grid.layout(0, 0, 1000, 2000)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_icon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(icons.isFinishing)
        val iconResult = shadowOf(icons).resultIntent
        val icon = iconResult.getStringExtra("icon_arg")
        assertNotNull(icon)
        shadowOf(editor).receiveResult(toIcons.intent, Activity.RESULT_OK, iconResult)

        // colour: tapping the card header opens the colour screen; its first colour comes back
        editor.findViewById<View>(R.id.fl_title_background).performClick()
        val toColors = shadowOf(editor).nextStartedActivityForResult
        val colors = Robolectric.buildActivity(SelectColorActivity::class.java, toColors.intent).setup().get()
        val palette = colors.findViewById<RecyclerView>(R.id.primaryRecyclerView)
        waitFor { (palette.adapter?.itemCount ?: 0) > 0 }
        palette.measure(0, 0); palette.layout(0, 0, 2000, 200)
        palette.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        colors.findViewById<View>(R.id.button_save_color).performClick()
        assertTrue(colors.isFinishing)
        val colorResult = shadowOf(colors).resultIntent
        shadowOf(editor).receiveResult(toColors.intent, Activity.RESULT_OK, colorResult)
        val color = FileIntentUtil.colorToHex(colorResult.getIntExtra("color_arg", 0))

        shadowOf(editor).clickMenuItem(R.id.menu_save)
        waitFor { editor.isFinishing }
        val saved = stored().single()
        assertEquals("Mail", saved.title)
        assertEquals("ann@example.com", saved.login)
        assertEquals("Gen3rated!", saved.password)
        assertEquals("https://mail.example.com", saved.url)
        assertEquals(icon, saved.icon)
        assertEquals(color, saved.color)
        assertEquals(listOf("PIN" to "4321"), saved.customFields.map { it.name to it.value })
    }

    @Test
    fun theGeneratorFollowsLengthAndCategoriesAndKeepsTheLastCategoryOn() {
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
        assertTrue(password, password.none { it.isLetterOrDigit() })

        generator.findViewById<View>(R.id.accept_button).performClick()
        assertTrue(generator.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(generator).resultCode)
        assertEquals(password, shadowOf(generator).resultIntent.getStringExtra("generated_password"))
    }

    @Test
    fun theDetailScreenShowsAStoredPasswordHiddenUntilAskedAndCopiesIt() {
        store("Bank", "bob", "pa55word")
        val id = stored().single().id
        val detail = Robolectric.buildActivity(DetailPasswordActivity::class.java, DetailPasswordActivity.createIntent(context, id)).setup().get()
        waitFor { detail.text(R.id.text_login).isNotEmpty() }
        assertEquals("Bank", detail.text(R.id.tv_password_name))
        assertEquals("bob", detail.text(R.id.text_login))
        assertEquals(context.getString(R.string.password_hidden_mask), detail.text(R.id.text_password))

        detail.findViewById<View>(R.id.button_password_visibility).performClick()
        assertEquals("pa55word", detail.text(R.id.text_password))
        detail.findViewById<View>(R.id.button_copy_password).performClick()
        val clipboard = context.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("pa55word", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
