/*
 * Shows one document file: the toolbar title, the file rendered from a path into documentView, a
 * delete button and an options menu. The presenter comes from a component built from the id intent
 * extra. The activity forwards clicks and menu choices to it and implements the PhotoListView
 * callbacks it receives. Rename and decrypt-progress dialogs are managed by tag through
 * supportFragmentManager. The screen stays on while the activity is shown.
 */
package com.cysavio.secureapp.ui.photos.document

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import com.google.android.material.snackbar.Snackbar
import com.cysavio.secureapp.ui.common.dialog.input.InputTextDialogFragment
import com.cysavio.secureapp.ui.photos.move.MoveFileActivity
import com.cysavio.secureapp.ui.photos.properties.FilePropertiesActivity
import java.io.File
import moxy.ktx.moxyPresenter
import unnamed.ActivityDetailDocumentBinding
import unnamed.BaseActivity
import unnamed.ComponentRegistry
import unnamed.DialogFragmentHolder
import unnamed.DialogFragmentLauncher
import unnamed.ErrorCommand
import unnamed.FileProgress
import unnamed.NavigationHelper
import unnamed.Photo
import unnamed.PhotoListView
import unnamed.ProgressDialogFragment
import unnamed.ProgressViewWrapper
import unnamed.R
import unnamed.runAfterShortDelay
import unnamed.setupToolbar

class DetailDocumentActivity : BaseActivity(), PhotoListView {

    /**
     * The id extra must be present; readIdArg throws if it is missing.
     */
    private val presenter by moxyPresenter {
        ComponentRegistry.getPhotoDetailComponent(readIdArg()).getDetailDocumentPresenter()
    }

    private lateinit var viewBinding: ActivityDetailDocumentBinding

    private lateinit var progressViewWrapper: ProgressViewWrapper
    /**
     * Shows the rename dialog; its listener reads the id back from the dialog's extra bundle.
     */
    private lateinit var renameFileFragmentRunner: DialogFragmentLauncher<InputTextDialogFragment>
    /**
     * Holds the progress dialog shown while a file is prepared for sharing.
     */
    private lateinit var prepareDialogRunner: DialogFragmentHolder<ProgressDialogFragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityDetailDocumentBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setupToolbar(viewBinding.toolbar) {
            setDisplayHomeAsUpEnabled(true)
            setTitle("")
        }

        viewBinding.btnDelete.runAfterShortDelay(presenter::onDeleteClicked)
        progressViewWrapper = ProgressViewWrapper(window.decorView)
        progressViewWrapper.showContent()

        // The !! on the extra relies on showDeleteError putting ID_ARG into the dialog arguments.
        renameFileFragmentRunner = DialogFragmentLauncher(supportFragmentManager, RENAME_FILE_DIALOG_TAG) {
            setOnTextInputListener { text, extra ->
                presenter.editPhoto(text, extra.getString(ID_ARG)!!)
            }
        }

        prepareDialogRunner = DialogFragmentHolder(supportFragmentManager, PREPARE_FILE_DIALOG_TAG) {
            setCancelable(true)
            // Cancelling the progress dialog tells the presenter to drop its pending work.
            setOnCancelListener { presenter.clearDisposables() }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.detail_document, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Each menu id is forwarded to the presenter method written here; ids not listed return
        // false without calling super.
        if (id == R.id.action_rename) {
            presenter.onSaveClicked()
            return true
        }
        if (id == R.id.action_move) {
            presenter.onShareClicked()
            return true
        }

        if (id == R.id.action_share) {
            presenter.shareFiles()
            return true
        }

        if (id == R.id.action_properties) {
            presenter.onOpenClicked()
            return true
        }

        if (id == R.id.action_delete) {
            presenter.onDeleteClicked()
            return true
        }

        return false
    }

    private fun readIdArg(): String {
        return intent.getStringExtra(ID_ARG)!!
    }

    override fun showPrepareProgress() {
        // The title is formatted with 0, 0 and 1 before any progress has been reported.
        val title = getString(R.string.decrypting_file, 0, 0, 1)
        prepareDialogRunner.show(ProgressDialogFragment.newInstance(title))
    }

    override fun showPrepareFolder(loadingInfo: FileProgress) {
        prepareDialogRunner.update {
            // The percentage uses Long math: 512 of 2048 gives 25, and a total of 0 shows 0
            // instead of dividing by zero.
            val title = getString(R.string.decrypting_file, if (loadingInfo.total == 0L) 0L else loadingInfo.progress * 100 / loadingInfo.total, 0, 1)
            setMessage(title)
        }
    }

    override fun showShareFilesDialog(paths: List<String>) {
        // Every shared path is sent with the fixed MIME type application/pdf.
        NavigationHelper.shareFiles(this, paths, "application/pdf")
    }

    override fun showPhotoAdded(errorCommand: ErrorCommand) {
        progressViewWrapper.showError(errorCommand.message, false)
    }

    override fun showEmptyState() {
        progressViewWrapper.showProgress()
    }

    override fun showLoading() {
        progressViewWrapper.showProgress()
    }

    override fun showPhotoError(photoElement: Photo) {
        // Switches from the progress view to the content and sets the toolbar title from the
        // photo.
        progressViewWrapper.showContent()
        viewBinding.toolbar.setTitle(photoElement.title)
    }

    override fun showDeleteResult(photoElement: Photo) {
        // Confirming the dialog calls presenter.reloadDocument; the photo argument is not used.
        NavigationHelper.showDeleteConfirmation(this) { presenter.reloadDocument() }
    }

    override fun showLoadError(photo: Photo) {
        // Opens FilePropertiesActivity for this photo's id.
        startActivity(FilePropertiesActivity.createIntent(this, photo.id))
    }

    override fun goBack() {
        finish()
    }

    override fun showDeleteError(photoElement: Photo) {
        val args = Bundle()
        args.putString(ID_ARG, photoElement.id)

        // The rename resource fills both title slots, and the field is prefilled with the current
        // title; args carries the id back to the listener registered in onCreate.
        val fragment = InputTextDialogFragment.newInstance(
            R.string.rename,
            R.string.rename,
            R.string.save,
            R.string.cancel,
            photoElement.title,
            false,
            args
        )

        renameFileFragmentRunner.showFragment(fragment)
    }

    override fun showSkippedError(photo: Photo) {
        // Opens MoveFileActivity with the file id and its parent id.
        startActivity(MoveFileActivity.createIntentForFile(this, photo.id, photo.parentId))
    }

    /**
     * The button stays disabled until hideDeleteProgress; the presenter calls that on first attach
     * and when a delete fails.
     */
    override fun showDeleteProgress() {
        viewBinding.btnDelete.setEnabled(false)
    }

    override fun showPhotoDetails(errorCommand: ErrorCommand) {
        // A duration of 0 equals Snackbar.LENGTH_LONG.
        Snackbar.make(viewBinding.container, errorCommand.message, 0).show()
    }

    override fun showTitle(path: String) {
        // Renders the file at the given path; load errors are parsed by the app's error reporter
        // and shown as a long Snackbar.
        val resource = File(path)
        viewBinding.documentView.fromFile(resource).onError {
            Snackbar.make(viewBinding.container, ComponentRegistry.getAppComponent().errorReporter().parse(it).message, Snackbar.LENGTH_LONG).show()
        }.load()
    }

    override fun hideProgress() {
        // Opens the subscription dialog instead of hiding a progress view.
        NavigationHelper.showSubscriptionDialog(this)
    }

    override fun hideDeleteProgress() {
        viewBinding.btnDelete.setEnabled(true)
    }

    override fun hidePrepareProgress() {
        prepareDialogRunner.dismiss()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves exactly like the back button.
        onBackPressed()
        return true
    }

    companion object {

        /**
         * The same key is used for the intent extra and for the rename dialog's extra bundle.
         */
        private const val ID_ARG = "id_arg"
        private const val RENAME_FILE_DIALOG_TAG = "rename_file_tag"
        private const val PREPARE_FILE_DIALOG_TAG = "prepare_file_tag"
    }
}
