/*
 * Shows a photo's properties as a list of name and value rows. The photo id comes from the launch
 * intent and selects the component that supplies the presenter. The presenter then calls back
 * through `SelectionView`: `showData` fills the adapter, `showError` shows a snackbar, and
 * `goBack` closes the screen.
 */
package com.cysavio.secureapp.ui.photos.properties

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.cysavio.secureapp.R
import moxy.ktx.moxyPresenter
import unnamed.ActivityFilePropertiesBinding
import unnamed.BaseActivity
import unnamed.ComponentRegistry
import unnamed.DateFormatter
import unnamed.ErrorCommand
import unnamed.FileProperty
import unnamed.Photo
import unnamed.ProgressViewWrapper
import unnamed.PropertyAdapter
import unnamed.SelectionView
import unnamed.setupToolbar

class FilePropertiesActivity : BaseActivity(), SelectionView {

    companion object {
        private const val ID_ARG = "id_arg"

        /**
         * Launch the screen only through this method, because `readIdArg` needs the id extra to be
         * present.
         */
        fun createIntent(context: Context, id: String) = Intent(context, FilePropertiesActivity::class.java).apply {
            putExtra(ID_ARG, id)
        }
    }

    /**
     * The presenter is built on first access, using the component looked up by this screen's photo
     * id.
     */
    private val presenter by moxyPresenter {
        ComponentRegistry.getPhotoDetailComponent(readIdArg()).getFilePropertiesPresenter()
    }

    private lateinit var viewBinding: ActivityFilePropertiesBinding

    private lateinit var windowInsets: ProgressViewWrapper

    private lateinit var propertyListAdapter: PropertyAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated and set as content first, since the toolbar and the list setup
        // below use its views.
        viewBinding = ActivityFilePropertiesBinding.inflate(layoutInflater).apply {
            setContentView(root)
            this@FilePropertiesActivity.setupToolbar(toolbar) {
                setDisplayHomeAsUpEnabled(true)
                setTitle(R.string.properties_title)
            }
        }
        with(viewBinding) {
            propertyListAdapter = PropertyAdapter(rvProperties)
            rvProperties.adapter = propertyListAdapter
            rvProperties.layoutManager = LinearLayoutManager(this@FilePropertiesActivity)
        }
        windowInsets = ProgressViewWrapper(window.decorView)
        windowInsets.attach()
    }

    /**
     * Rows go in a fixed order: the formatted create time first, then the title, then one row for
     * each entry of `properties`. For example, one properties entry gives three rows in total.
     */
    override fun showData(element: Photo) {
        val list = mutableListOf<FileProperty>()
        val dateProperty = FileProperty(
            getString(R.string.info_date),
            DateFormatter.format(this, element.createTime, "dd.MMM.yyyy H:mm") ?: ""
        )
        list.add(dateProperty)
        val fileProperty = FileProperty(
            getString(R.string.info_file),
            fileTitle(element)
        )
        list.add(fileProperty)
        // Each map key becomes the row name and its value becomes the row text, in the map's own
        // iteration order.
        list.addAll(element.properties.map { FileProperty(it.key, it.value) })
        propertyListAdapter.setItems(list)
    }

    override fun showError(errorCommand: ErrorCommand) {
        Snackbar.make(viewBinding.coordinator, errorCommand.message, Snackbar.LENGTH_LONG).show()
    }

    override fun goBack() {
        finish()
    }

    /**
     * The toolbar's up arrow goes through the normal back handling and returns true to report it
     * as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The string template turns `title` into text through its string form, whatever type it has.
     */
    private fun fileTitle(element: Photo) = with(element) {
        "$title"
    }

    /**
     * If the extra is missing, `!!` throws a NullPointerException while the presenter is being
     * created.
     */
    private fun readIdArg(): String {
        return intent.getStringExtra(ID_ARG)!!
    }
}
