/*
 * Lets the user pick a destination folder for one or more files named in the launching intent, and
 * create a new folder from the same screen. Folder clicks and typed folder names go to a Moxy-held
 * presenter. The presenter calls back through the BurglarListView methods to switch the screen
 * between progress, empty, list and error states. The parent folder id reaches the presenter only
 * when the delegate creates it, while the file ids are read from the intent on every click. A
 * successful move closes the screen.
 */
package com.cysavio.secureapp.ui.photos.move

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysavio.secureapp.ui.common.dialog.input.InputTextDialogFragment
import moxy.ktx.MoxyKtxDelegate
import unnamed.BaseActivity
import unnamed.BurglarListView
import unnamed.ComponentRegistry
import unnamed.ErrorCommand
import unnamed.FileItem
import unnamed.FileListAdapter
import unnamed.FolderElement
import unnamed.DialogFragmentLauncher
import unnamed.MoveFileBinding
import unnamed.ProgressViewWrapper
import unnamed.RecyclerViewUtil
import unnamed.StringRes
import unnamed.runAfterShortDelay
import unnamed.setupToolbar

class MoveFileActivity : BaseActivity(), BurglarListView {

    /**
     * This factory runs only when Moxy creates the presenter. The parent folder id is therefore
     * set before onFirstViewAttach starts the first load, which filters that folder out of the
     * list.
     */
    private val presenter by MoxyKtxDelegate(mvpDelegate, MoveFilePresenter::class.java.name + ".presenter") {
        ComponentRegistry.photoComponent.moveFilePresenter().apply { setParentFolderId(folderArg) }
    }

    private lateinit var viewBinding: MoveFileBinding

    private lateinit var progressViewWrapper: ProgressViewWrapper

    private lateinit var adapter: FileListAdapter

    private lateinit var createFolderFragmentRunner: DialogFragmentLauncher<InputTextDialogFragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = MoveFileBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setupToolbar(viewBinding.toolbar) {
            setDisplayHomeAsUpEnabled(true)
            setTitle(StringRes.move_file_title)
        }

        // The wrapper starts hidden; clearList shows it while the first load is pending.
        window.decorView.also { decorView ->
            progressViewWrapper = ProgressViewWrapper(decorView).apply { hide() }
        }

        // Only folder clicks are handled on this screen
        adapter = FileListAdapter(
            viewBinding.recyclerView,
            emptySet(),
            { _, _ -> },
            { _, _ -> },
            { },
            ::onFolderClicked,
            { _, _ -> },
            { },
            false
        )
        viewBinding.recyclerView.setAdapter(adapter)
        viewBinding.recyclerView.setLayoutManager(LinearLayoutManager(this))

        viewBinding.fabAddElement.runAfterShortDelay(::showCreateFolderDialog)

        // Each dialog shown through this launcher under TAG_FOLDER gets its text listener from
        // bindCreateFolderCallback, so typed names reach the presenter.
        createFolderFragmentRunner = DialogFragmentLauncher(supportFragmentManager, TAG_FOLDER) {
            bindCreateFolderCallback(this)
        }
    }

    private fun showCreateFolderDialog() {
        val inputDialog = InputTextDialogFragment.newInstance(
            StringRes.create_folder_title,
            StringRes.create_folder_hint,
            StringRes.create_folder_positive,
            StringRes.cancel,
            null,
            false
        )
        createFolderFragmentRunner.show(inputDialog)
    }

    /**
     * Both extras are read from the intent on each access, and each is null when the extra is
     * absent.
     */
    private val folderArg: String? get() = intent.getStringExtra(EXTRA_FOLDER_ARG)

    private val fileIds: List<String>? get() = intent.getStringArrayListExtra(EXTRA_ID_ARG)

    private fun onFolderClicked(position: Int, folder: FolderElement) {
        // If the intent carried no id list, the click is ignored and nothing is moved.
        val ids = fileIds ?: return
        presenter.moveFilesToFolder(folder, ids)
    }

    private fun bindCreateFolderCallback(fragment: InputTextDialogFragment) {
        // A confirmed name goes straight to presenter.createFolder. This activity does not reload
        // the list afterwards.
        fragment.setOnTextEnteredListener(presenter::createFolder)
    }

    /**
     * The presenter calls this only while it has no items yet. Both the list and the empty view
     * are hidden behind the progress indicator.
     */
    override fun clearList() {
        viewBinding.recyclerView.visibility = View.INVISIBLE
        viewBinding.emptyView.visibility = View.INVISIBLE
        progressViewWrapper.showProgress()
    }

    override fun showEmptyList() {
        viewBinding.emptyView.visibility = View.VISIBLE
        viewBinding.recyclerView.visibility = View.INVISIBLE
        progressViewWrapper.hide()

        // The layout's own progress view is hidden as well. The add button is enabled, so a folder
        // can still be created when no target folders exist.
        with(viewBinding) {
            progressView.visibility = View.INVISIBLE
            emptyListHint.visibility = View.VISIBLE

            container.isClickable = true
            fabAddElement.isEnabled = true
        }
    }

    override fun hideList() {
        viewBinding.emptyView.visibility = View.INVISIBLE
        viewBinding.recyclerView.visibility = View.VISIBLE
        // The scroll to the top runs only after the progress indicator has finished hiding.
        progressViewWrapper.hideAndThen {
            scrollListToTop()
        }

        viewBinding.fabAddElement.isEnabled = true
    }

    /**
     * A failed list load replaces the content with an error in the progress wrapper. Failed
     * actions go through showError instead, which leaves the list visible.
     */
    override fun showMessage(errorCommand: ErrorCommand) {
        viewBinding.recyclerView.visibility = View.INVISIBLE
        viewBinding.emptyView.visibility = View.INVISIBLE
        progressViewWrapper.showError(errorCommand.message, true)
    }

    private fun scrollListToTop() {
        RecyclerViewUtil.scrollToPosition(viewBinding.recyclerView, 0)
    }

    override fun showBurglars(list: List<FileItem>) {
        adapter.setItems(list)
    }

    override fun showError(errorCommand: ErrorCommand) {
        // Used for failed moves and folder creation; only a toast is shown, so the screen stays
        // open.
        Toast.makeText(this, errorCommand.message, Toast.LENGTH_LONG).show()
    }

    /**
     * No result is returned to the caller; the screen just closes after the move.
     */
    override fun showSuccess() {
        finish()
    }

    /**
     * The toolbar's up arrow behaves like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object IntentFactory {
        private const val EXTRA_ID_ARG = "id_arg"
        private const val EXTRA_FOLDER_ARG = "folder_arg"
        private const val TAG_FOLDER = "create_folder_tag"

        /**
         * Wraps the single id in a one-element list, so a single file and a batch are passed the
         * same way.
         */
        fun createIntentForFile(context: Context, id: String, parentId: String?): Intent {
            return createIntent(context, arrayListOf(id), parentId)
        }

        fun createIntent(context: Context, ids: ArrayList<String>, parentId: String?): Intent {
            return Intent(context, MoveFileActivity::class.java).apply {
                putStringArrayListExtra(EXTRA_ID_ARG, ids)
                putExtra(EXTRA_FOLDER_ARG, parentId)
            }
        }
    }
}
