/*
 * Builds a global search screen that shows matches from five sources at once: passwords, cards,
 * discount cards, files and notes, each in its own list with its own adapter. Text typed or
 * confirmed in the toolbar goes to the presenter's setQuery. The presenter answers through the
 * PasswordListView methods, which fill each adapter and hide a section's header and list when it
 * has no results. Which sources are searched comes from shared preferences, read in onCreate and
 * again on every resume. File items open by media type, and their bottom-sheet menu drives rename,
 * move, share, properties and delete through the presenter.
 */
package com.cysavio.secureapp.ui.photos.search

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.cysavio.secureapp.ui.card.list.view.CardViewHolder
import com.cysavio.secureapp.ui.common.dialog.input.InputTextDialogFragment
import com.cysavio.secureapp.ui.photos.detail.DetailPhotoActivity
import com.cysavio.secureapp.ui.photos.move.MoveFileActivity
import com.cysavio.secureapp.ui.photos.properties.FilePropertiesActivity
import com.cysavio.secureapp.ui.photos.video.DetailVideoActivity
import com.cysavio.secureapp.ui.util.menu.dialog.MenuBottomSheetDialogFragment
import moxy.ktx.MoxyKtxDelegate
import unnamed.AppDrawables
import unnamed.AppIds
import unnamed.AppIntegers
import unnamed.AppStrings
import unnamed.BaseActivity
import unnamed.Card
import unnamed.CardsAdapter
import unnamed.ComponentRegistry
import unnamed.DialogFragmentLauncher
import unnamed.DiscountCard
import unnamed.DiscountCardAdapter
import unnamed.DiscountCardViewHolder
import unnamed.ErrorCommand
import unnamed.FileItem
import unnamed.FileListAdapter
import unnamed.MediaType
import unnamed.NavigationHelper
import unnamed.Note
import unnamed.NoteViewHolder
import unnamed.NotesAdapter
import unnamed.OrderMenuArgs
import unnamed.PasswordListAdapter
import unnamed.PasswordListView
import unnamed.PasswordModel
import unnamed.PhotoArgs
import unnamed.PhotoElement
import unnamed.PhotoSearchBinding
import unnamed.PasswordViewHolder
import unnamed.ProgressViewWrapper
import unnamed.RecyclerViewUtil
import unnamed.ResultCallback
import unnamed.createDetailIntent

class PhotoSearchActivity : BaseActivity(), PasswordListView {

    private lateinit var viewBinding: PhotoSearchBinding
    private lateinit var passwordListAdapter: PasswordListAdapter
    private lateinit var notesAdapter: NotesAdapter
    private lateinit var cardsAdapter: CardsAdapter
    private lateinit var discountCardsAdapter: DiscountCardAdapter
    private lateinit var photoAdapter: FileListAdapter

    private lateinit var notesLayoutManager: StaggeredGridLayoutManager

    /**
     * The presenter is held by the Moxy delegate under the class name plus ".presenter", and the
     * lambda supplies it from ComponentRegistry.photoComponent.
     */
    private val presenterDelegate = MoxyKtxDelegate(
        mvpDelegate, PhotoSearchPresenter::class.java.name + ".presenter",
        { ComponentRegistry.photoComponent.photoSearchPresenter() }
    )

    private lateinit var progressView: ProgressViewWrapper
    /**
     * Must stay declared after presenterDelegate. Kotlin runs property initializers in order, and
     * the by clause reads presenterDelegate when the object is built, so moving this line earlier
     * would read an uninitialized field.
     */
    private val presenter by presenterDelegate
    /**
     * Both launchers show dialogs under fixed fragment tags and attach their listeners in their
     * configuration block. The bundle keys written when a dialog is built ("photo_arg", "id_arg")
     * must match the keys read back in setupPhotosList.
     */
    private lateinit var photoMenuRunner: DialogFragmentLauncher<MenuBottomSheetDialogFragment>
    private lateinit var renameFileRunner: DialogFragmentLauncher<InputTextDialogFragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = PhotoSearchBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Wraps the window's decor view and starts hidden; hideProgress, showError and setLoading
        // change its state later.
        progressView = ProgressViewWrapper(window.decorView).apply {
            hide()
        }

        // Every adapter is built here before applySearchSettings runs, since the view methods the
        // presenter calls write straight into these lateinit adapters and would throw if they were
        // still unset.
        setupToolbar()
        setupPhotosList()
        setupPasswordsList()
        setupCards()
        setupDiscountCards()
        setupNotes()

        applySearchSettings()
    }

    /**
     * Re-reads the preferences on every resume, so toggles changed on another screen apply on
     * return; on first start this repeats the call already made in onCreate.
     */
    override fun onResume() {
        super.onResume()
        applySearchSettings()
    }

    private fun setupToolbar() {
        with(viewBinding.toolbarLayout.root) {
            initialize()
            setNavigationIcon(AppDrawables.ic_back)
            setupWithActivity(this@PhotoSearchActivity)
            // Both every text change and the confirm action go to setQuery, so the presenter
            // receives the query while it is typed and again on submit.
            setTextChangeListener(presenter::setQuery)
            setSearchTextConfirmListener(presenter::setQuery)
        }
        // Search mode is switched on 200 ms later through the toolbar's message queue, so it
        // happens after onCreate has returned rather than during setup.
        viewBinding.toolbarLayout.root.postDelayed({ enableSearchMode() }, 200)
    }

    private fun enableSearchMode() {
        viewBinding.toolbarLayout.root.isSearchModeEnabled = true
    }

    private fun setupPhotosList() {
        // Only the item click and the item menu click do anything; the remaining callbacks are
        // empty lambdas.
        photoAdapter = FileListAdapter(viewBinding.recyclerView,
            setOf(),
            { _, photo -> openItemDetail(photo) },
            { _, _ -> },
            this::onPhotoItemMenuClick,
            { _, _ -> },
            { _, _ -> },
            { _ -> }
        )
        viewBinding.recyclerView.setAdapter(photoAdapter)

        // The column count comes from an integer resource rather than a fixed number.
        val layoutManager = StaggeredGridLayoutManager(
            resources.getInteger(AppIntegers.photo_span_count),
            StaggeredGridLayoutManager.VERTICAL
        )
        viewBinding.recyclerView.setLayoutManager(layoutManager)

        photoMenuRunner = DialogFragmentLauncher(
            supportFragmentManager,
            "photo_menu_tag"
        ) { val fragment = this
            // Reads back the PhotoArgs bundle that onPhotoItemMenuClick stored under "photo_arg";
            // the !! throws if a menu was shown without it. Item ids not listed in the when are
            // ignored.
            fragment.setOnMenuItemClickListener { item, args ->
                val photo = PhotoArgs.fromBundle(
                    args.getBundle("photo_arg")!!
                )

                when (item.itemId) {
                    AppIds.action_rename -> showRenameDialog(photo)
                    // Move is started from the dialog fragment, passing the file's id and its
                    // parent id to MoveFileActivity.
                    AppIds.action_move -> fragment.startActivity(
                        MoveFileActivity.createIntentForFile(
                            this@PhotoSearchActivity,
                            photo.id,
                            photo.parentId
                        )
                    )

                    // Share only asks the presenter to prepare the file; the paths are handed to
                    // the system share sheet by showSuggestions.
                    AppIds.action_share -> presenter.preparePhoto(photo)
                    AppIds.action_properties -> showProperties(photo)
                    AppIds.action_delete -> deleteItem(photo)
                }
            }
        }
        renameFileRunner = DialogFragmentLauncher(
            supportFragmentManager, "rename_file_tag"
        ) { val fragment = this
            // The id comes from the state bundle that showRenameDialog filled under "id_arg", and
            // value is the text the user confirmed; both go to editPhoto.
            fragment.setOnTextConfirmListener { value, state ->
                val id = state.getString("id_arg")!!
                presenter.editPhoto(value, id)
            }
        }
    }

    private fun setupPasswordsList() {
        // The adapter receives the presenter's selectedPasswords and lockedPasswords, so the
        // presenter must already be available here. The update callback shows a snackbar and the
        // toggle result goes to onFilesToggle.
        passwordListAdapter = PasswordListAdapter(
            viewBinding.passwordsList,
            presenter.selectedPasswords,
            presenter.lockedPasswords,
            this::onPasswordSelected,
            this::onPasswordMoved,
            this::onPasswordTapped,
            this::onPasswordSwiped,
            this::onPasswordHolderBound,
            this::onPasswordHeld,
            this::onPasswordMenuOpened,
            this::onPasswordsUpdated,
            ResultCallback(this::handlePasswordsToggle)
        )
        viewBinding.passwordsList.setAdapter(passwordListAdapter)
        viewBinding.passwordsList.layoutManager = LinearLayoutManager(this)
    }

    private fun setupCards() {
        cardsAdapter = CardsAdapter(
            viewBinding.cardsList,
            this::onCardTapped,
            this::onCardHeld,
            this::onCardMenuOpened,
            this::onCardHolderBound,
            this::onCardsUpdated,
            ResultCallback(this::handleCardsToggle)
        )
        viewBinding.cardsList.setAdapter(cardsAdapter)
        viewBinding.cardsList.layoutManager = LinearLayoutManager(this)
    }

    private fun setupNotes() {
        // The display's scaledDensity (density times font scale) is read once here and handed to
        // the adapter; it is not read again later.
        val scaledDensity = DisplayMetrics().let { metric ->
            windowManager.defaultDisplay.getMetrics(metric)
            metric.scaledDensity.toDouble()
        }
        notesAdapter = NotesAdapter(
            viewBinding.notesList,
            this::onNoteTapped,
            this::onNoteHeld,
            this::onNoteMenuOpened,
            this::onNoteHolderBound,
            ResultCallback(this::handleNotesToggle),
            scaledDensity
        )
        viewBinding.notesList.setAdapter(notesAdapter)

        // Like the file list, notes use a vertical staggered grid whose span count comes from a
        // resource.
        notesLayoutManager = StaggeredGridLayoutManager(
            resources.getInteger(AppIntegers.notes_span_count),
            StaggeredGridLayoutManager.VERTICAL
        )
        notesLayoutManager.setGapStrategy(2)
        viewBinding.notesList.setLayoutManager(notesLayoutManager)
    }

    private fun setupDiscountCards() {
        discountCardsAdapter = DiscountCardAdapter(
            viewBinding.discountCardsList,
            this::onDiscountTapped,
            this::onDiscountHeld,
            this::onDiscountMenuOpened,
            this::onDiscountHolderBound,
            this::onDiscountsUpdated
        )
        // Discount cards use a fixed two-column grid.
        viewBinding.discountCardsList.layoutManager = GridLayoutManager(this, 2)
        viewBinding.discountCardsList.setAdapter(discountCardsAdapter)
    }

    private fun openItemDetail(photo: PhotoElement) {
        // Video and image open their own detail screens, text opens the intent from
        // createDetailIntent, and any other media type does nothing on click.
        when (photo.mediaType) {
            MediaType.VIDEO -> startActivity(DetailVideoActivity.createIntent(this, photo.id))
            MediaType.IMAGE -> startActivity(DetailPhotoActivity.createIntent(this, photo.id))
            MediaType.TEXT -> startActivity(createDetailIntent(this, photo.id))
            else -> {}
        }
    }

    private fun onPhotoItemMenuClick(photo: PhotoElement) {
        // Packs the element into a bundle under "photo_arg" and shows the menu through
        // photoMenuRunner, whose listener unpacks it again.
        val dialogFragment = MenuBottomSheetDialogFragment.newInstance(
            OrderMenuArgs.photo_menu,
            Bundle().apply {
                putBundle("photo_arg", PhotoArgs.toBundle(photo))
            }
        )
        photoMenuRunner.showFragment(dialogFragment)
    }

    private fun showRenameDialog(photo: PhotoElement) {
        // Passes the current title, and an extra bundle that carries only the file id, which the
        // rename listener reads back.
        val fragment = InputTextDialogFragment.newInstance(
            AppStrings.rename_file, AppStrings.rename_file, AppStrings.ok,
            AppStrings.cancel, photo.title, false,
            Bundle().apply {
                putString("id_arg", photo.id)
            }
        )
        renameFileRunner.showFragment(fragment)
    }

    private fun applySearchSettings() {
        // Each flag defaults to false, so with no saved settings every source is off. For example,
        // if only globalSearchEnabled is stored as true, setSearching(true) arrives with all five
        // source flags false. The five source flags are always pushed before setSearching.
        val preferences = getSharedPreferences(
            "settings_preferences",
            MODE_PRIVATE
        )
        presenter.setPasswordSearchEnabled(preferences.getBoolean("globalSearchPasswordsEnabled", false))
        presenter.setCardsSearchEnabled(preferences.getBoolean("globalSearchCardsEnabled", false))
        presenter.setDiscountSearchEnabled(preferences.getBoolean("globalSearchDiscCardsEnabled", false))
        presenter.setPhotosSearchEnabled(preferences.getBoolean("globalSearchFilesEnabled", false))
        presenter.setNotesSearchEnabled(preferences.getBoolean("globalSearchNotesEnabled", false))
        presenter.setSearching(preferences.getBoolean("globalSearchEnabled", false))
    }

    override fun showEntries(result: List<PasswordModel>) {
        // An empty result hides both the passwords header and list with GONE, so the section takes
        // no space; the adapter is updated in either case.
        if (result.isNotEmpty()) {
            viewBinding.passwordsHeader.visibility = View.VISIBLE
            viewBinding.passwordsList.visibility = View.VISIBLE
        } else {
            viewBinding.passwordsHeader.visibility = View.GONE
            viewBinding.passwordsList.visibility = View.GONE
        }
        passwordListAdapter.setItems(result)
    }

    override fun showFiles(list: List<FileItem>) {
        // Unlike the other sections, the file list's visibility is not changed here; hideProgress,
        // showError and setLoading control it.
        photoAdapter.setItems(list)
    }

    override fun showTags(result: List<Card>) {
        if (result.isNotEmpty()) {
            viewBinding.cardsHeader.visibility = View.VISIBLE
            viewBinding.cardsList.visibility = View.VISIBLE
        } else {
            viewBinding.cardsHeader.visibility = View.GONE
            viewBinding.cardsList.visibility = View.GONE
        }
        cardsAdapter.setItems(result)
    }

    override fun showCategories(result: List<DiscountCard>) {
        // Here the adapter is updated before the visibility check, the reverse of the other
        // sections; the shown state ends up the same.
        discountCardsAdapter.setItems(result)
        if (result.isNotEmpty()) {
            viewBinding.discountCardsHeader.visibility = View.VISIBLE
            viewBinding.discountCardsList.visibility = View.VISIBLE
        } else {
            viewBinding.discountCardsHeader.visibility = View.GONE
            viewBinding.discountCardsList.visibility = View.GONE
        }
    }

    override fun showFolders(notes: List<Note>) {
        if (notes.isNotEmpty()) {
            viewBinding.notesHeader.visibility = View.VISIBLE
            viewBinding.notesList.visibility = View.VISIBLE
        } else {
            viewBinding.notesHeader.visibility = View.GONE
            viewBinding.notesList.visibility = View.GONE
        }
        notesAdapter.setItems(notes)
    }

    private fun showProperties(photo: PhotoElement) {
        startActivity(FilePropertiesActivity.createIntent(this, photo.id))
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves like the back button, and returning true marks it handled.
        onBackPressed(); return true
    }

    override fun showMessage(errorCommand: ErrorCommand) {
        // Errors appear as a long Toast, unlike the short snackbar from the no-argument
        // showMessage.
        Toast.makeText(this, errorCommand.message, Toast.LENGTH_LONG).show()
    }

    /**
     * All three section toggles report to the same onFilesToggle with only a boolean, so the
     * presenter cannot tell which section the change came from.
     */
    private fun handleNotesToggle(isSelected: Boolean) = presenter.onFilesToggle(isSelected)
    private fun handleCardsToggle(isSelected: Boolean) = presenter.onFilesToggle(isSelected)
    private fun handlePasswordsToggle(isSelected: Boolean) = presenter.onFilesToggle(isSelected)

    /**
     * The remaining adapter callbacks are empty, so tapping, holding, moving or swiping an item in
     * these sections does nothing here; only the three update callbacks react.
     */
    private fun onNoteHolderBound(holder: NoteViewHolder) {}
    private fun onNoteMenuOpened(note: Note) {}
    private fun onNoteTapped(note: Note) {}
    private fun onNoteHeld(note: Note) {}
    private fun onCardsUpdated() = showMessage()
    private fun onCardHolderBound(holder: CardViewHolder) {}
    private fun onCardMenuOpened(card: Card) {}
    private fun onCardTapped(card: Card) {}
    private fun onCardHeld(card: Card) {}
    private fun onDiscountsUpdated() = showMessage()
    private fun onDiscountHolderBound(holder: DiscountCardViewHolder) {}
    private fun onDiscountMenuOpened(card: DiscountCard) {}
    private fun onDiscountTapped(card: DiscountCard) {}
    private fun onDiscountHeld(card: DiscountCard) {}
    private fun onPasswordHolderBound(holder: PasswordViewHolder) {}
    private fun onPasswordsUpdated() = showMessage()
    private fun onPasswordMoved(pos: Int, model: PasswordModel) {}
    private fun onPasswordSwiped(pos: Int, model: PasswordModel) {}
    private fun onPasswordSelected(model: PasswordModel) {}
    private fun onPasswordMenuOpened(model: PasswordModel) {}
    private fun onPasswordTapped(model: PasswordModel) {}
    private fun onPasswordHeld(model: PasswordModel) {}

    /**
     * Short snackbar with a fixed action-completed text, shown after any of the three update
     * callbacks.
     */
    private fun showMessage() {
        Snackbar.make(viewBinding.root, AppStrings.action_completed, Snackbar.LENGTH_SHORT)
            .show()
    }

    /**
     * Scrolls the file list to its first position; it is passed to progressView.show in
     * hideProgress.
     */
    private fun scrollToTop() {
        RecyclerViewUtil.scrollToPosition(viewBinding.recyclerView, 0)
    }

    private fun deleteItem(photo: PhotoElement) {
        // The delete reaches the presenter only through the callback handed to
        // showDeleteConfirmation; nothing is sent from here directly.
        NavigationHelper.showDeleteConfirmation(this) {
            deletePhoto(photo)
        }
    }

    private fun deletePhoto(photo: PhotoElement) {
        presenter.deletePhoto(photo)
    }

    override fun showError(errorCommand: ErrorCommand) {
        // INVISIBLE rather than GONE keeps the list and content in the layout while the progress
        // view shows the error message.
        viewBinding.recyclerView.visibility = View.INVISIBLE
        viewBinding.contentLayout.visibility = View.INVISIBLE
        progressView.showError(errorCommand.message, true)
    }

    override fun showSuggestions(paths: List<String>) {
        NavigationHelper.shareFiles(this, paths, "*/*")
    }

    override fun hideProgress() {
        // The content and the file list show once the progress view is hidden, then scrollToTop runs.
        viewBinding.contentLayout.visibility = View.VISIBLE
        viewBinding.recyclerView.visibility = View.VISIBLE
        // scrollToTop is passed as a function reference, so the progress view decides when the
        // scroll runs.
        progressView.show(::scrollToTop)
    }

    override fun setLoading(loading: Boolean) {
        // Whatever the flag, the file list ends GONE and the progress view hidden; only the
        // content layout follows the flag. For example, setLoading(false) leaves contentLayout
        // GONE, while setLoading(true) leaves it VISIBLE.
        viewBinding.contentLayout.visibility = View.VISIBLE
        viewBinding.recyclerView.visibility = View.GONE
        progressView.hide()
        if (loading) viewBinding.contentLayout.visibility = View.VISIBLE else
            viewBinding.contentLayout.visibility = View.GONE
    }

}
