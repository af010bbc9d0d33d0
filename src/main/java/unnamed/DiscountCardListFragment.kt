/*
 * Shows a reorderable grid of discount cards, plus four search-result sections for passwords,
 * cards, notes and files, each in its own RecyclerView. A Moxy presenter drives the screen through
 * the NoteView callbacks, and taps from the adapters, toolbar, floating button and order menu are
 * passed back to it. onViewCreated sets up every lateinit view, adapter and helper, so it must run
 * before any view callback touches them. On view creation and on every resume, the search-section
 * flags are read from shared preferences and pushed to the presenter. A camera permission grant
 * leads to a scanner activity, and its result opens the edit screen with the scanned barcode.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.cysavio.secureapp.ui.card.list.view.CardViewHolder
import com.cysavio.secureapp.ui.common.toolbar.AdvancedToolbar
import com.cysavio.secureapp.ui.discount_card.list.DiscountCardListPresenter
import com.cysavio.secureapp.ui.util.menu.dialog.MenuBottomSheetDialogFragment
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.Element.ElementType

/**
 * Implements NoteView, so the presenter calls the overrides below. Their names do not always match
 * what they do on this screen; each override is described by its body.
 */
class DiscountCardListFragment : MvpAppCompatFragment(), NoteView {

    /**
     * Moxy's delegate builds the presenter from ComponentRegistry.cardComponent. Every user action
     * in this class is forwarded to this instance.
     */
    private val presenter by moxyPresenter {
        ComponentRegistry.cardComponent.discountCardListPresenter()
    }

    /**
     * Holds the toolbar search-mode subscription. It is cleared, not disposed, in onDestroyView,
     * so the same container can accept a new subscription when the view is created again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Assigned in onCreateView. The other lateinit fields are assigned in onViewCreated and must
     * not be read before then.
     */
    private lateinit var viewBinding: DiscountCardListBinding
    private lateinit var progressViewWrapper: ProgressViewWrapper
    private lateinit var clMain: CoordinatorLayout
    private lateinit var keyboardShareWorkaround: KeyboardShareWorkaround
    private lateinit var rxPermissions: RxPermissionHelper

    private lateinit var toolbar: AdvancedToolbar

    private lateinit var adapter: DiscountCardAdapter

    private lateinit var fab: FloatingActionButton
    private lateinit var itemTouchHelper: ItemTouchHelper

    private lateinit var orderMenuFragmentRunner: DialogFragmentLauncher<MenuBottomSheetDialogFragment>

    private lateinit var adapterFiles: FileListAdapter
    private lateinit var adapterNotes: NotesAdapter
    private lateinit var cardsAdapter: CardsAdapter
    private lateinit var passwordListAdapter: PasswordAdapter
    /**
     * Nullable and filled in onViewCreated together with the notes list, which is the only list
     * that uses it.
     */
    private var staggeredLayoutManager: StaggeredGridLayoutManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tells the host that this fragment takes part in the options menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container; the fragment returns the root and the
        // framework adds it.
        viewBinding = DiscountCardListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rxPermissions = RxPermissionHelper(requireActivity())
        // The progress view is shown, and the grid is hidden on the next line. They stay that way
        // until the presenter calls showEmpty, hideEmpty, showListError or setEditMode. Retry from
        // the progress view reloads the cards.
        progressViewWrapper = ProgressViewWrapper(view).apply {
            setOnRetry { onProgressRetry() }
            show()
        }
        viewBinding.recyclerViewDiscountCards.visibility = View.INVISIBLE

        // Both snackbars on this screen anchor to the activity's coordinator layout, not to this
        // fragment's view.
        clMain = requireActivity().findViewById(R.id.cl_main)
        keyboardShareWorkaround = KeyboardShareWorkaround(requireActivity())

        // The grid's span count comes from an integer resource, so it can vary by configuration.
        viewBinding.recyclerViewDiscountCards.layoutManager =
            GridLayoutManager(context, resources.getInteger(R.integer.list_span_count))
        viewBinding.btnAdd.setOnClickListener { onBackButtonClick(it) }
        // Drag handling runs in three steps: drag start calls startReorder, each swap calls
        // moveItem(from, to), and the idle state calls sortCards. The presenter sees the start,
        // then the moves, then the settle.
        val reorderCallback = TouchCallback()
        reorderCallback.setMoveListener { from, to -> presenter.moveItem(from, to) }
        reorderCallback.setDragStartListener { position -> presenter.startReorder(position) }
        reorderCallback.setIdleListener { position -> presenter.sortCards(position) }
        itemTouchHelper = ItemTouchHelper(reorderCallback)
        itemTouchHelper.attachToRecyclerView(viewBinding.recyclerViewDiscountCards)

        // The adapter callbacks, in order, are: open a card, select a card, share a card, start a
        // drag from a holder, and show the snackbar.
        adapter = DiscountCardAdapter(
            viewBinding.recyclerViewDiscountCards,
            { presenter.showCard(it) },
            { presenter.onCardSelected(it) },
            { shareCard(it) },
            { startItemDrag(it) },
            { showUndoSnackbar() }
        )
        viewBinding.recyclerViewDiscountCards.adapter = adapter
        RecyclerViewUtil.applyBottomInset(viewBinding.recyclerViewDiscountCards, viewBinding.bottomBar.root)

        toolbar = requireActivity().findViewById(R.id.toolbar)
        // The subscription is kept in disposables so it is dropped when the view is destroyed. The
        // toolbar belongs to the activity and outlives this view.
        disposables.add(toolbar.searchModeObservable.subscribe { onSearchModeChanged(it) })
        // Typing and confirming both push the full text, so the presenter gets the query on every
        // change and once more on confirm.
        toolbar.setTextChangeListener { presenter.setQuery(it) }
        toolbar.setSearchTextConfirmListener { presenter.setQuery(it) }

        fab = requireActivity().findViewById(R.id.fab_add_element)
        fab.setOnClickListener { onAddButtonClick(it) }
        // The button stays disabled until hideEmpty or setEditMode enables it. showEmpty and
        // showListError leave it as it is.
        fab.isEnabled = false

        viewBinding.tvOrder.runAfterShortDelay(::showSelectOrderDialog)
        // The launcher uses the child fragment manager with a fixed tag. Its block sets the item
        // listener on the sheet, so choices reach onOrderMenuItemSelected.
        orderMenuFragmentRunner = DialogFragmentLauncher(childFragmentManager, "order_menu_tag") {
            setOnItemSelectedListener { onOrderMenuItemSelected(it) }
        }

        // The adapter shares the presenter's selected-password and selected-note collections, so
        // its selection state comes from the presenter.
        passwordListAdapter = PasswordAdapter(
            viewBinding.recyclerViewPasswords,
            presenter.getSelectedPasswordItems(),
            presenter.getSelectedNoteItems(),
            { onPasswordClick(it) },
            { position, item -> onPasswordLongClick(position, item) },
            { onPasswordMenuClick(it) },
            { position, item -> onPasswordSelectionChanged(position, item) },
            { onPhotoEvent(it) },
            { onPasswordSelected(it) },
            { onPasswordDeleted(it) },
            { onPasswordsRetry() },
            { onPasswordsToggleChanged(it) }
        )
        viewBinding.recyclerViewPasswords.adapter = passwordListAdapter
        viewBinding.recyclerViewPasswords.layoutManager = LinearLayoutManager(context)

        cardsAdapter = CardsAdapter(
            viewBinding.recyclerViewCards,
            { onCardClick(it) },
            { onCardLongClick(it) },
            { onCardMenuClick(it) },
            { onCardBound(it) },
            { onCardsRetry() },
            { onCardsToggleChanged(it) }
        )
        viewBinding.recyclerViewCards.adapter = cardsAdapter
        viewBinding.recyclerViewCards.layoutManager = LinearLayoutManager(context)

        // Scaled density is passed to the notes adapter as a Double; this value includes the
        // user's font scale.
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        adapterNotes = NotesAdapter(
            viewBinding.recyclerViewNotes,
            { onNoteClick(it) },
            { onNoteLongClick(it) },
            { onNoteMenuClick(it) },
            { onNoteEvent(it) },
            { onNotesToggleChanged(it) },
            metrics.scaledDensity.toDouble()
        )
        viewBinding.recyclerViewNotes.adapter = adapterNotes
        // The notes grid uses the same span count as the discount-card grid.
        // GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS lets items shift between columns to close gaps.
        staggeredLayoutManager = StaggeredGridLayoutManager(
            resources.getInteger(R.integer.list_span_count),
            StaggeredGridLayoutManager.VERTICAL
        )
        staggeredLayoutManager!!.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
        viewBinding.recyclerViewNotes.layoutManager = staggeredLayoutManager

        // Photo and folder clicks go straight to presenter methods. The seventh callback does
        // nothing, and the two menu callbacks are empty on this tab.
        adapterFiles = FileListAdapter(
            viewBinding.recyclerViewFiles,
            presenter.getSelectedFileItems(),
            presenter::onPhotoClicked,
            presenter::unsupportedPhotoAction,
            ::onPhotoItemMenuClick,
            presenter::onFolderClicked,
            { _, _ -> },
            ::onFolderMenuClick
        )
        viewBinding.recyclerViewFiles.adapter = adapterFiles
        // File results use their own span-count resource, separate from the other grids.
        viewBinding.recyclerViewFiles.layoutManager = StaggeredGridLayoutManager(
            requireContext().resources.getInteger(R.integer.files_span_count),
            StaggeredGridLayoutManager.VERTICAL
        )

        // Called here and again in onResume, so a change made on another screen applies when the
        // user returns.
        loadSearchSettings()
    }

    override fun onResume() {
        super.onResume()
        // Paired with keyboardShareWorkaround.onShare in shareCard.
        keyboardShareWorkaround.onResume()
        loadSearchSettings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    /**
     * true shows the floating add button and false hides it; the list itself is not touched.
     */
    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            fab.show()
        } else {
            fab.hide()
        }
    }

    /**
     * Hides the grid, the empty layout and the progress view together, leaving none of the three
     * visible.
     */
    override fun showEmpty() {
        viewBinding.recyclerViewDiscountCards.visibility = View.INVISIBLE
        viewBinding.layoutEmpty.visibility = View.INVISIBLE
        progressViewWrapper.hide()
    }

    override fun hideEmpty() {
        // The empty action on the progress view is set to scroll the grid back to position 0.
        progressViewWrapper.setOnEmptyAction { scrollToTop() }
        viewBinding.recyclerViewDiscountCards.visibility = View.VISIBLE
        viewBinding.layoutEmpty.visibility = View.INVISIBLE
        progressViewWrapper.hide()
        fab.isEnabled = true
    }

    /**
     * Hides the grid and empty layout and shows the error message in the progress view. Its retry
     * calls presenter.reloadCards.
     */
    override fun showListError(errorCommand: ErrorCommand) {
        viewBinding.recyclerViewDiscountCards.visibility = View.INVISIBLE
        viewBinding.layoutEmpty.visibility = View.INVISIBLE
        progressViewWrapper.showError(errorCommand.message, true)
    }

    /**
     * Always shows the empty layout instead of the grid. true shows the search-empty view with the
     * nothing-found text, and false shows the plain empty-list view with the text hidden.
     */
    override fun setEditMode(isEnabled: Boolean) {
        viewBinding.recyclerViewDiscountCards.visibility = View.INVISIBLE
        viewBinding.layoutEmpty.visibility = View.VISIBLE
        progressViewWrapper.hide()
        if (isEnabled) {
            viewBinding.emptyListView.visibility = View.GONE
            viewBinding.emptySearchView.visibility = View.VISIBLE
            viewBinding.tvEmptyMessage.setText(R.string.nothing_found)
            viewBinding.tvEmptyMessage.visibility = View.VISIBLE
        } else {
            viewBinding.emptySearchView.visibility = View.GONE
            viewBinding.emptyListView.visibility = View.VISIBLE
            viewBinding.tvEmptyMessage.visibility = View.INVISIBLE
        }
        fab.isEnabled = true
    }

    override fun showNotes(notes: List<DiscountCard>) {
        // Replaces the grid's discount cards with the given list.
        adapter.setItems(notes)
    }

    override fun showNote(card: DiscountCard) {
        // Opens the detail screen, passing only the card id.
        startActivity(DiscountCardIntents.createDetailIntent(requireContext(), card.id))
    }

    override fun showSelection(from: Int, to: Int) {
        // Only notifies the adapter of a moved row from from to to; the adapter's item list is not
        // changed here.
        adapter.notifyItemMoved(from, to)
    }

    override fun showError(errorCommand: ErrorCommand) {
        // Long snackbar on the activity's coordinator layout with the command's message.
        Snackbar.make(clMain, errorCommand.message, Snackbar.LENGTH_LONG).show()
    }

    override fun showLoading() {
        // Opens the subscription dialog.
        NavigationHelper.showSubscriptionDialog(requireContext())
    }

    @SuppressLint("SetTextI18n")
    override fun showNoteDetails(orderType: OrderType) {
        // Joins the prefix string, a space and the order label; the SuppressLint covers this
        // concatenation. For NAME_A_Z the text is order_prefix, a space, then order_name_a_z.
        viewBinding.tvOrder.text = getString(R.string.order_prefix) + " " + getOrderTypeLabel(orderType)
    }

    override fun scrollToPosition(position: Int) {
        // Ignores position and opens the limit dialog for DISCOUNT_CARD with the fixed value 4.
        NavigationHelper.showLimitDialog(requireContext(), ElementType.DISCOUNT_CARD, 4)
    }

    override fun showParagraphs(paragraphs: List<PasswordModel>) {
        // An empty list hides both the header and the list, and the adapter keeps its previous
        // items while hidden. A non-empty list shows both and replaces the items.
        if (paragraphs.isEmpty()) {
            viewBinding.recyclerViewPasswords.visibility = View.GONE
            viewBinding.passwordsHeader.visibility = View.GONE
        } else {
            viewBinding.passwordsHeader.visibility = View.VISIBLE
            viewBinding.recyclerViewPasswords.visibility = View.VISIBLE
            passwordListAdapter.setItems(paragraphs)
        }
    }

    override fun showComments(comments: List<PhotoItem>) {
        // Same show-or-hide rule as the password section, applied to file results.
        if (comments.isEmpty()) {
            viewBinding.recyclerViewFiles.visibility = View.GONE
            viewBinding.filesHeader.visibility = View.GONE
        } else {
            viewBinding.filesHeader.visibility = View.VISIBLE
            viewBinding.recyclerViewFiles.visibility = View.VISIBLE
            adapterFiles.setItems(comments)
        }
    }

    override fun showTags(tags: List<Note>) {
        // Same show-or-hide rule, applied to note results in the staggered grid.
        if (tags.isEmpty()) {
            viewBinding.recyclerViewNotes.visibility = View.GONE
            viewBinding.notesHeader.visibility = View.GONE
        } else {
            viewBinding.notesHeader.visibility = View.VISIBLE
            viewBinding.recyclerViewNotes.visibility = View.VISIBLE
            adapterNotes.setItems(tags)
        }
    }

    override fun showItems(items: List<Card>) {
        // Same show-or-hide rule, applied to card results.
        if (items.isEmpty()) {
            viewBinding.recyclerViewCards.visibility = View.GONE
            viewBinding.cardsHeader.visibility = View.GONE
        } else {
            viewBinding.cardsHeader.visibility = View.VISIBLE
            viewBinding.recyclerViewCards.visibility = View.VISIBLE
            cardsAdapter.setItems(items)
        }
    }

    override fun openNote(cardModel: DiscountCard) {
        // Asks for confirmation using the card's title. On confirm, deleteCard is called with no
        // argument, so the presenter must already hold the card to delete.
        NavigationHelper.showDeleteConfirmation(requireContext(), cardModel.title) {
            presenter.deleteCard()
        }
    }

    private fun onAddButtonClick(view: View) {
        // The floating button and btnAdd both end here and call onCardsAdd.
        presenter.onCardsAdd()
    }

    private fun onSearchModeChanged(isActive: Boolean) {}
    private fun shareCard(card: DiscountCard) {
        // The workaround is told about the share before the chooser opens; its onResume
        // counterpart runs when the fragment resumes.
        keyboardShareWorkaround.onShare()
        val shareIntent = ShareTextBuilder.discountCardText(requireContext(), card)
        NavigationHelper.share(requireContext(), shareIntent, getString(R.string.share_title))
    }

    private fun startItemDrag(viewHolder: CardViewHolder2) {
        // Dragging is blocked while the toolbar is in selection mode, so a long press there cannot
        // start a reorder.
        if (!toolbar.isSelectionMode()) {
            itemTouchHelper.startDrag(viewHolder)
        }
    }

    private fun showUndoSnackbar() {
        // Short snackbar; it is also shown by the card and password retry callbacks.
        Snackbar.make(clMain, R.string.snackbar_message, Snackbar.LENGTH_SHORT).show()
    }

    private fun onProgressRetry() {
        presenter.reloadCards()
    }

    private fun onBackButtonClick(view: View) {
        presenter.onCardsAdd()
    }
    private fun onCardLongClick(cardModel: Card) {}
    private fun onCardClick(cardModel: Card) {}
    private fun onCardMenuClick(cardModel: Card) {}
    private fun onCardBound(cardViewHolder: CardViewHolder) {}
    private fun onCardsRetry() {
        // Retry in the card results only shows the snackbar.
        showUndoSnackbar()
    }

    private fun onOrderMenuItemSelected(item: MenuItem) {
        // Maps the three menu ids to an OrderType and calls changeOrder. Any other id is ignored.
        val itemId = item.itemId
        if (itemId == R.id.action_order_name) {
            presenter.changeOrder(OrderType.NAME_A_Z)
        } else if (itemId == R.id.action_order_creation_date) {
            presenter.changeOrder(OrderType.CREATION_DATE_DESC)
        } else if (itemId == R.id.action_order_use_time) {
            presenter.changeOrder(OrderType.USE_TIME_DESC)
        }
    }

    private fun onNoteMenuClick(note: Note) {}
    private fun onNoteLongClick(note: Note) {}
    private fun onNoteClick(note: Note) {}

    private fun onPasswordsToggleChanged(loading: Boolean) {
        // All three section toggles feed the same setLoading, so the value reported last by any
        // section is what the presenter holds.
        presenter.setLoading(loading)
    }

    private fun onNotesToggleChanged(loading: Boolean) {
        presenter.setLoading(loading)
    }

    private fun onCardsToggleChanged(loading: Boolean) {
        presenter.setLoading(loading)
    }

    private fun loadSearchSettings() {
        // Each missing key reads as false, so with no saved settings every section and search
        // itself start off. The discount-card key is passed to setFoldersSearchEnabled.
        val prefs = requireContext().getSharedPreferences("settings_preferences", Context.MODE_PRIVATE)
        val isPasswordsSearchEnabled = prefs.getBoolean("globalSearchPasswordsEnabled", false)
        val isCardsSearchEnabled = prefs.getBoolean("globalSearchCardsEnabled", false)
        val isDiscountCardsSearchEnabled = prefs.getBoolean("globalSearchDiscCardsEnabled", false)
        val isFilesSearchEnabled = prefs.getBoolean("globalSearchFilesEnabled", false)
        val isNotesSearchEnabled = prefs.getBoolean("globalSearchNotesEnabled", false)
        val isEnableSearch = prefs.getBoolean("globalSearchEnabled", false)
        presenter.setPasswordsSearchEnabled(isPasswordsSearchEnabled)
        presenter.setCardsSearchEnabled(isCardsSearchEnabled)
        presenter.setFoldersSearchEnabled(isDiscountCardsSearchEnabled)
        presenter.setFilesSearchEnabled(isFilesSearchEnabled)
        presenter.setNotesSearchEnabled(isNotesSearchEnabled)
        presenter.setSearchActive(isEnableSearch)
    }

    private fun onPasswordLongClick(position: Int, item: PasswordModel) {}

    private fun onPasswordMenuClick(passwordModel: PasswordModel) {}

    private fun onPasswordSelectionChanged(position: Int, item: PasswordModel) {}

    private fun onPasswordSelected(password: PasswordModel) {}

    private fun onPasswordDeleted(password: PasswordModel) {}

    private fun onPasswordClick(password: PasswordModel) {}

    private fun onPasswordsRetry() {
        showUndoSnackbar()
    }

    private fun onFolderMenuClick(folder: FolderElement) {
        // Folders found by the search have no menu actions on this tab.
    }

    private fun onPhotoItemMenuClick(photo: PhotoElement) {
        // Files found by the search have no menu actions on this tab.
    }

    private fun onPhotoEvent(holder: PasswordViewHolder) {}

    private fun onNoteEvent(holder: NoteViewHolder) {}

    private fun onCameraPermissionResult(granted: Boolean) {
        // When granted, the scanner starts with request code 24, which onActivityResult matches.
        // When denied, a dialog explains that the camera permission is required.
        if (granted) {
            startActivityForResult(BarcodeScanIntents.create(requireActivity(), true), 24)
        } else {
            PermissionDialogHelper.showPermissionDeniedDialog(requireActivity(), Manifest.permission.CAMERA, R.string.camera_permission_required)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the request code and non-null data are checked; resultCode is not read. The barcode
        // and its type are read from extras and passed to the edit screen with a null first
        // argument. super runs afterwards in every case.
        if (data != null && requestCode == 24) {
            val barcode = data.getStringExtra("barcode_arg")
            val barcodeType = data.getStringExtra("barcode_type_arg")
            startActivity(EditDiscountCardIntents.newIntent(requireContext(), null, barcode, barcodeType))
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun getOrderTypeLabel(orderType: OrderType): String {
        // Any order type other than the three listed falls back to the default label.
        val labelRes: Int = when (orderType) {
            OrderType.NAME_A_Z -> R.string.order_name_a_z
            OrderType.CREATION_DATE_DESC -> R.string.order_creation_date_desc
            OrderType.USE_TIME_DESC -> R.string.order_use_time_desc
            else -> R.string.order_default
        }
        return getString(labelRes)
    }

    private fun scrollToTop() {
        // Used as the progress view's empty action set in hideEmpty.
        RecyclerViewUtil.scrollToPosition(viewBinding.recyclerViewDiscountCards, 0)
    }

    private fun showSelectOrderDialog() {
        // Builds a new sheet from order_menu on each call and shows it through the launcher, which
        // uses the fixed tag.
        val fragment = MenuBottomSheetDialogFragment.newInstance(R.menu.order_menu)
        orderMenuFragmentRunner.showFragment(fragment)
    }

    // Scanning a card barcode needs the camera permission
    @SuppressLint("CheckResult")
    override fun hideProgress() {
        // The permission helper emits the grant result. It is passed to onCameraPermissionResult,
        // which either starts the scanner or shows the denied dialog.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe { granted -> onCameraPermissionResult(granted) }
    }
}
