/*
 * Shows the files and subfolders of one folder, or a top-level list when no folder id is given. It
 * passes user actions to a presenter and draws whatever that presenter reports back. The presenter
 * comes from a folder component looked up by the folder-id argument. Clicks and menu choices from
 * the list adapter and the bottom-sheet dialogs go to presenter methods. Selected elements travel
 * through dialog extras as bundles and are mapped back to elements on the way in. Picker, camera,
 * scanner, crop and color results come back through onActivityResult, where they become presenter
 * upload or update calls. Every lateinit field is set in onCreateView or onViewCreated, so the
 * presenter's view callbacks only work once the view exists.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.cysavio.secureapp.ui.common.dialog.input.InputTextDialogFragment
import com.cysavio.secureapp.ui.common.toolbar.AdvancedToolbar
import com.cysavio.secureapp.ui.photos.list.PhotoListPresenter
import com.cysavio.secureapp.ui.util.menu.dialog.MenuBottomSheetDialogFragment
import moxy.MvpAppCompatFragment
import moxy.ktx.MoxyKtxDelegate
import java.util.ArrayList

/**
 * The presenter drives this class through the overrides of the two view interfaces; the private
 * helpers handle work that never reaches the presenter, such as menus, permissions and pickers.
 */
class PhotoListFragment :
    MvpAppCompatFragment(),
    PhotoListView2,
    ProgressErrorView {
    /**
     * Set in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPhotoListBinding

    private lateinit var adapter: FileListAdapter
    /**
     * Each launcher ties a tag in childFragmentManager to a setup block that registers the
     * dialog's result listener; all of them are assigned in onViewCreated.
     */
    private lateinit var importPhotoFragmentRunner: DialogFragmentLauncher<MenuBottomSheetDialogFragment>
    /**
     * The import progress holder is built as not cancelable, so an import cannot be dismissed by
     * the user.
     */
    private lateinit var importDialogRunner: DialogFragmentHolder<ProgressDialogFragment>
    /**
     * The decrypt-preparation holder is cancelable, and cancelling it calls
     * presenter.cancelLoading.
     */
    private lateinit var prepareDialogRunner: DialogFragmentHolder<ProgressDialogFragment>
    private lateinit var photoMenuFragmentRunner: DialogFragmentLauncher<MenuBottomSheetDialogFragment>
    private lateinit var folderMenuFragmentRunner: DialogFragmentLauncher<MenuBottomSheetDialogFragment>
    private lateinit var renameFileFragmentRunner: DialogFragmentLauncher<InputTextDialogFragment>
    private lateinit var renameFolderFragmentRunner: DialogFragmentLauncher<InputTextDialogFragment>
    private lateinit var createFolderFragmentRunner: DialogFragmentLauncher<InputTextDialogFragment>
    private lateinit var progressViewWrapper: ProgressViewWrapper
    private lateinit var rxPermission: RxPermissionHelper
    /**
     * This button lives in the activity layout, not in this fragment's binding, so its click
     * listener is replaced each time onViewCreated runs.
     */
    private lateinit var fab: FloatingActionButton
    private lateinit var orderMenuFragmentRunner: DialogFragmentLauncher<MenuBottomSheetDialogFragment>
    private lateinit var toolbar: AdvancedToolbar
    /**
     * Activity-owned bar that is toggled by showSelectionMode and forced hidden again in
     * onDestroyView.
     */
    private lateinit var multiSelectMenuView: View
    /**
     * Nullable because it is read with findViewById into a View? field; every access uses a safe
     * call.
     */
    private var normalContentView: View? = null

    /**
     * Used both to give the camera its output location and, in the REQUEST_IMPORT_IMAGE result
     * branch, to find that file again; the result branch asks getImportUri afresh instead of
     * keeping a stored value.
     */
    private val uriProvider: FileUriProvider =
        ComponentRegistry
            .appComponentInstance
            .imageLoader()

    /**
     * The request codes tell the branches of onActivityResult apart, and the tags name the dialogs
     * in childFragmentManager.
     */
    companion object {
        private const val REQUEST_IMPORT_IMAGES = 19
        private const val REQUEST_IMPORT_IMAGE = 20
        private const val REQUEST_CHANGE_COLOR = 1
        // Argument key written by newInstance and read by folderIdArg.
        private const val FOLDER_ID_ARG = "folder_id_arg"
        private const val REQUEST_CROP_IMAGE = 21
        private const val REQUEST_IMPORT_VIDEOS = 22
        private const val REQUEST_IMPORT_TEXTS = 25
        private const val REQUEST_SCAN_ADAPTIVE = 26
        private const val CREATE_FOLDER_DIALOG_TAG = "create_folder_tag"
        private const val PREPARE_FILE_TAG = "prepare_file_tag"
        private const val IMPORT_FILE_TAG = "import_photo_tag"
        private const val IMPORT_PROGRESS_TAG = "import_progress_tag"
        private const val RENAME_FILE_DIALOG_TAG = "rename_file_tag"
        private const val RENAME_FOLDER_DIALOG_TAG = "rename_folder_tag"
        private const val ORDER_MENU_TAG = "order_menu_tag"
        private const val PHOTO_MENU_TAG = "photo_menu_tag"
        private const val PHOTO_ARG = "photo_arg"

        private const val FOLDER_MENU_TAG = "folder_menu_tag"
        private const val FOLDER_ARG = "folder_arg"
        // Used as a key in two places: in the rename dialog extras and as an intent extra for the
        // screens started here. onActivityResult reads the literal "id_arg", which is the same
        // string.
        private const val ID_ARG = "id_arg"

        // Puts the folder id into the fragment arguments so that folderIdArg and the presenter
        // factory can read it after the fragment is recreated; openFolderScreen uses this to open
        // a subfolder.
        fun newInstance(folderId: String): PhotoListFragment =
            PhotoListFragment().apply {
                arguments = bundleOf(FOLDER_ID_ARG to folderId)
            }
    }

    /**
     * Null when the fragment has no arguments; in that case the list uses a linear layout and the
     * presenter comes from getFolderComponent(null).
     */
    private val folderIdArg: String?
        get() = arguments?.getString(FOLDER_ID_ARG)

    /**
     * The factory lambda reads folderIdArg, so the arguments must already be set, as newInstance
     * does, before the presenter is first created. The string key names this presenter inside the
     * MVP delegate.
     */
    private val presenterDelegate =
        MoxyKtxDelegate(
            mvpDelegate,
            PhotoListPresenter::class.java.name + ".presenter",
        ) {
            ComponentRegistry
                .getFolderComponent(folderIdArg)
                .photoListPresenter
        }

    private val presenter by presenterDelegate

    /**
     * Inflates with the fragment's layoutInflater property rather than the inflater parameter.
     * attachToRoot is false because the fragment framework adds the returned root to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding =
            FragmentPhotoListBinding.inflate(
                layoutInflater,
                container,
                false,
            )
        return binding.root
    }

    /**
     * The selection bar and the normal content belong to the activity and outlive this view.
     * Without this reset, the next screen would open with the selection bar still showing.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        multiSelectMenuView.isGone = true
        normalContentView?.isVisible = true
    }

    /**
     * The steps run in order: the progress overlay is hidden, the adapter is built and attached,
     * the activity views are wired, the dialog launchers are registered, and finally the layout
     * manager is chosen from folderIdArg.
     */
    override fun onViewCreated(
        view: View,
        bundle: Bundle?,
    ) {
        super.onViewCreated(view, bundle)
        setHasOptionsMenu(true)
        progressViewWrapper = ProgressViewWrapper(view)
        progressViewWrapper.hideProgress()
        rxPermission = RxPermissionHelper(requireActivity())

        // The adapter receives the presenter's selected-items collection so it can draw selection
        // state from presenter data. Its callbacks are, in order: photo click, item select, photo
        // menu, folder click, a folder callback that does nothing, and folder menu.
        adapter =
            binding.recyclerView.let { recyclerView ->
                FileListAdapter(
                    recyclerView,
                    presenter.getSelectedItems(),
                    { position, photoElement ->
                        presenter.selectPhoto(position, photoElement)
                    },
                    { position, photoElement ->
                        presenter.selectItem(position, photoElement)
                    },
                    { photoElement -> onPhotoItemMenuClick(photoElement) },
                    { pos, folderElement -> presenter.selectFolder(pos, folderElement) },
                    { _, _ -> },
                    { folderElement -> onFolderMenuClick(folderElement) },
                )
            }
        binding.recyclerView.adapter = adapter

        toolbar =
            requireActivity().findViewById(IdRes.toolbar)
        // Tapping search in the shared toolbar first leaves multi-select mode.
        toolbar.setOnSearchClickListener {
            presenter.exitSelectionMode()
        }

        fab =
            requireActivity().findViewById(IdRes.fab_add_element)
        // The activity button, the bottom button and the empty-state view all trigger the same
        // presenter.loadAllPhotos call.
        fab.setOnClickListener {
            presenter.loadAllPhotos()
        }

        binding.btnBottom.setOnClickListener {
            presenter.loadAllPhotos()
        }

        binding.emptyStateView.setOnClickListener {
            presenter.loadAllPhotos()
        }

        multiSelectMenuView = requireActivity().findViewById(IdRes.multiselect_menu_view)
        normalContentView = requireActivity().findViewById(IdRes.normal_content_view)

        // These buttons belong to the activity's selection bar, so they are looked up through
        // requireActivity rather than the binding.
        runAfterShortDelay(requireActivity().findViewById(IdRes.iv_share)) { presenter.shareSelectedFiles() }
        runAfterShortDelay(requireActivity().findViewById(IdRes.iv_delete)) { presenter.showSelectedActions() }
        runAfterShortDelay(requireActivity().findViewById(IdRes.tv_move)) { presenter.shareSelected() }
        // The activity is captured once here, so the back-arrow lambda uses the activity that was
        // current at setup.
        val activity = requireActivity()
        runAfterShortDelay(binding.ivBackArrow) { activity.onBackPressed() }
        runAfterShortDelay(binding.tvOrder) { showSelectOrderDialog() }

        createFolderFragmentRunner =
            DialogFragmentLauncher<InputTextDialogFragment>(childFragmentManager, CREATE_FOLDER_DIALOG_TAG) {
                setOnTextListener { text ->
                    presenter.createFolder(text)
                }
            }

        renameFileFragmentRunner =
            DialogFragmentLauncher<InputTextDialogFragment>(childFragmentManager, RENAME_FILE_DIALOG_TAG) {
                // The !! depends on showRenamePhotoDialog, which always puts ID_ARG into the
                // extras it passes.
                setOnTextWithExtrasListener { text, bundle ->
                    val id = bundle.getString(ID_ARG)!!
                    presenter.renamePhoto(text, id)
                }
            }

        renameFolderFragmentRunner =
            DialogFragmentLauncher<InputTextDialogFragment>(childFragmentManager, RENAME_FOLDER_DIALOG_TAG) {
                // The id comes from the extras set in showRenameFolderDialog, which stores
                // element.idValue under ID_ARG.
                setOnTextWithExtrasListener { text, bundle ->
                    val id = bundle.getString(ID_ARG)!!
                    presenter.renameFolder(text, id)
                }
            }

        folderMenuFragmentRunner =
            DialogFragmentLauncher<MenuBottomSheetDialogFragment>(childFragmentManager, FOLDER_MENU_TAG) {
                // Reverses onFolderMenuClick: the folder is rebuilt from the bundle nested under
                // FOLDER_ARG. Item ids that match no branch are ignored.
                setOnItemWithExtrasClickListener { item, bundle ->
                    val folderBundle = bundle.getBundle(FOLDER_ARG)!!
                    val element = FolderBundleMapper.fromBundle(folderBundle)
                    val itemId = item.itemId
                    when (itemId) {
                        IdRes.menu_edit -> {
                            presenter.editFolder(element)
                        }
                        IdRes.menu_details -> {
                            presenter.showFolderDetails(element)
                        }
                        IdRes.menu_open -> {
                            presenter.openFolder(element)
                        }
                    }
                }
            }

        orderMenuFragmentRunner =
            DialogFragmentLauncher<MenuBottomSheetDialogFragment>(childFragmentManager, ORDER_MENU_TAG) {
                setOnItemClickListener { item ->
                    applyOrderMenuItem(item)
                }
            }

        photoMenuFragmentRunner =
            DialogFragmentLauncher<MenuBottomSheetDialogFragment>(childFragmentManager, PHOTO_MENU_TAG) {
                // Reverses onPhotoItemMenuClick. Every item except properties goes to the
                // presenter; properties opens its screen directly from here.
                setOnItemWithExtrasClickListener { item, bundle ->
                    val photoBundle = bundle.getBundle(PHOTO_ARG)!!
                    val photo = PhotoArgs.fromBundle(photoBundle)
                    val itemId = item.itemId
                    when (itemId) {
                        IdRes.menu_edit -> {
                            presenter.editPhoto(photo)
                        }
                        IdRes.menu_open_photo -> {
                            presenter.openPhoto(photo)
                        }
                        IdRes.menu_share -> {
                            presenter.sharePhoto(photo)
                        }
                        IdRes.menu_properties -> {
                            openFileProperties(photo)
                        }
                        IdRes.menu_open -> {
                            presenter.showPhotoActions(photo)
                        }
                    }
                }
            }

        importPhotoFragmentRunner =
            DialogFragmentLauncher<MenuBottomSheetDialogFragment>(childFragmentManager, IMPORT_FILE_TAG) {
                // Gallery import goes through the storage-permission check and taking a photo goes
                // through the camera-permission check; scanning and document import start right
                // away.
                setOnItemClickListener { item ->
                    val itemId = item.itemId
                    when (itemId) {
                        IdRes.menu_scan_document -> {
                            openDocumentScanner()
                        }
                        IdRes.menu_import_document -> {
                            pickDocuments()
                        }
                        IdRes.menu_import_gallery -> {
                            pickImagesWithPermission()
                        }
                        IdRes.menu_take_photo -> {
                            requestCameraPermission()
                        }
                    }
                }
            }

        prepareDialogRunner =
            DialogFragmentHolder<ProgressDialogFragment>(childFragmentManager, PREPARE_FILE_TAG) {
                isCancelable = true
                setOnCancelAction {
                    presenter.cancelLoading()
                }
            }

        importDialogRunner =
            DialogFragmentHolder<ProgressDialogFragment>(childFragmentManager, IMPORT_PROGRESS_TAG) {
                isCancelable = false
            }

        // showFolderInfo's passport branch casts this manager to StaggeredGridLayoutManager, and
        // that cast only matches the else branch, where a folder id is present.
        binding.recyclerView.layoutManager =
            if (folderIdArg == null) {
                LinearLayoutManager(requireContext())
            } else {
                val spanCount = requireContext().resources.getInteger(IntegerRes.grid_span_count)
                StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            }
    }

    /**
     * Swaps in a new instance of this fragment for the child folder in the parent's container and
     * adds the transaction to the back stack, so back returns to this folder.
     */
    private fun openFolderScreen(folder: FolderElement) {
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(AnimRes.fragment_enter, AnimRes.fragment_exit)
            .replace(IdRes.fragment_container, newInstance(folder.idValue))
            .addToBackStack(null)
            .commit()
    }

    /**
     * Maps the four order menu items to sort orders; any other id leaves the order unchanged.
     */
    private fun applyOrderMenuItem(item: MenuItem) {
        val itemId = item.itemId
        when {
            itemId == IdRes.order_creation_time_desc -> {
                presenter.setOrder(SortOrder2.CREATION_TIME_DESC)
            }

            itemId == IdRes.order_creation_time_asc -> {
                presenter.setOrder(SortOrder2.CREATION_TIME_ASC)
            }

            itemId == IdRes.order_name_a_z -> {
                presenter.setOrder(SortOrder2.NAME_A_Z)
            }

            itemId == IdRes.order_name_z_a -> {
                presenter.setOrder(SortOrder2.NAME_Z_A)
            }
        }
    }

    /**
     * The folder is nested as a bundle inside the extras so the menu listener can rebuild it
     * whatever item is picked.
     */
    private fun onFolderMenuClick(folderElement: FolderElement) {
        val bundle = bundleOf(FOLDER_ARG to FolderBundleMapper.toBundle(folderElement))
        val newInstance =
            MenuBottomSheetDialogFragment.newInstanceWithExtras(
                OrderMenuArgs.folder_menu,
                bundle,
            )
        folderMenuFragmentRunner.showFragment(newInstance)
    }

    private fun onPhotoItemMenuClick(photoElement: PhotoElement) {
        val bundle = bundleOf(PHOTO_ARG to PhotoArgs.toBundle(photoElement))
        val newInstance =
            MenuBottomSheetDialogFragment.newInstanceWithExtras(
                OrderMenuArgs.photo_menu,
                bundle,
            )
        photoMenuFragmentRunner.showFragment(newInstance)
    }

    private fun showSelectOrderDialog() {
        val newInstance =
            MenuBottomSheetDialogFragment.newInstance(
                OrderMenuArgs.order_menu,
            )
        orderMenuFragmentRunner.showFragment(newInstance)
    }

    /**
     * Joins the order_by string and the order's title with a single space.
     */
    @SuppressLint("SetTextI18n")
    override fun showOrderType(orderType: SortOrder2) {
        binding.tvOrder.text = "${getString(StringRes.order_by)} ${orderType.orderTitle()}"
    }

    /**
     * Opens a viewer chosen from the normalized extension. The format is lowercased and given a
     * leading dot if it has none, so "JPG" becomes ".jpg" and opens the image screen. A null
     * format becomes ".null" and matches neither list.
     */
    override fun startDetailPhotoScreen(photo: PhotoElement) {
        val img =
            listOf(
                ".jpg",
                ".png",
                ".jpeg",
                ".gif",
                ".raw",
                ".bmp",
                ".heic",
            )
        val video =
            listOf(
                ".mp4",
                ".mov",
                ".wmv",
                ".avi",
                ".flv",
                ".mkv",
            )
        val lowerFormat = photo.format?.lowercase()
        val format =
            if (lowerFormat != null && lowerFormat.startsWith(".")) {
                lowerFormat
            } else {
                ".$lowerFormat"
            }
        when {
            img.contains(format) -> {
                val context = requireContext()
                startActivity(fileScreenIntent("photos.detail.DetailPhotoActivity").putExtra(ID_ARG, photo.id))
            }
            video.contains(format) -> {
                startActivity(fileScreenIntent("photos.video.DetailVideoActivity").putExtra(ID_ARG, photo.id))
            }
            // This branch compares the original format, not the normalized one, so only the exact
            // strings ".pdf" and "pdf" match. A format that matches no branch starts nothing.
            photo.format == ".pdf" || photo.format == "pdf" -> {
                startActivity(fileScreenIntent("photos.document.DetailDocumentActivity").putExtra(ID_ARG, photo.id))
            }
        }
    }

    private fun openFileProperties(photo: PhotoElement) {
        val context = requireContext()
        startActivity(fileScreenIntent("photos.properties.FilePropertiesActivity").putExtra(ID_ARG, photo.id))
    }

    override fun showCreateFolderDialog() {
        val newInstance =
            InputTextDialogFragment.newInstance(
                StringRes.create_folder,
                StringRes.folder_name_hint,
                StringRes.create,
                StringRes.cancel,
                null,
                false,
            )
        createFolderFragmentRunner.showFragment(newInstance)
    }

    /**
     * Search mode is switched off before the subfolder replaces this screen.
     */
    override fun launchFolderScreen(folderElement: FolderElement) {
        toolbar.isSearchModeEnabled = false
        openFolderScreen(folderElement)
    }

    /**
     * A null folder means the top-level list, so the title, back arrow and order label are hidden.
     * Otherwise they are shown with the folder's title.
     */
    override fun showFolderInfo(cf: FolderElement?) {
        if (cf == null) {
            binding.tvFolderTitle.isGone = true
            binding.ivBackArrow.isGone = true
            binding.tvOrder.isGone = true
        } else {
            binding.tvFolderTitle.isVisible = true
            binding.tvFolderTitle.text = cf.folderTitle(requireContext())
            binding.ivBackArrow.isVisible = true
            binding.tvOrder.isVisible = true

            // Passport folders replace the grid_span_count span with passport_span_count.
            if (cf.folderType.isOneOf(FolderType.PASSPORTS)) {
                val layoutManager = binding.recyclerView.layoutManager as StaggeredGridLayoutManager
                layoutManager.spanCount =
                    requireContext().resources.getInteger(IntegerRes.passport_span_count)
            }
        }
    }

    override fun showPurchaseDialog(count: Int) {
        val context = requireContext()
        NavigationHelper.showLimitDialog(context, R.string.common_tab_files, count)
    }

    /**
     * Pops the top back-stack entry; for a subfolder that is the transaction added in
     * openFolderScreen.
     */
    override fun closeScreen() {
        requireFragmentManager().popBackStack()
    }

    /**
     * Starts the move screen with a one-element id list and the photo's own parent as the source
     * folder.
     */
    override fun showMoveFileScreen(photo: PhotoElement) {
        val context = requireContext()
        startActivity(moveFilesIntent(arrayListOf(photo.id), photo.parentId))
    }

    override fun onItemSelected(
        item: FileItem,
        position: Int,
    ) {
        // Selecting redraws the photo through refreshPhotoAt, while onItemUnselected uses
        // updateItemAt.
        adapter.refreshPhotoAt(position)
    }

    override fun showConfirmDeletePhotoDialog(elements: Collection<FileItem>) {
        // The lambda captures the elements given when the dialog is shown and hands them to
        // presenter.deletePhotos.
        NavigationHelper.showDeleteConfirmation(requireContext()) {
            presenter.deletePhotos(elements)
        }
    }

    /**
     * Any count above zero shows the selection bar and makes the normal content invisible, so it
     * keeps its layout space. Zero or a negative count restores the normal content.
     */
    override fun showSelectionMode(selectedCount: Int) {
        if (selectedCount > 0) {
            multiSelectMenuView.isVisible = true
            normalContentView?.isInvisible = true
        } else {
            multiSelectMenuView.isGone = true
            normalContentView?.isVisible = true
        }
    }

    private fun scrollListToTop() {
        RecyclerViewUtil.scrollToPosition(binding.recyclerView, 0)
    }

    /**
     * Hides the list and the loading indicator and shows the error message in the progress wrapper
     * instead.
     */
    override fun showListError(errorCommand: ErrorCommand) {
        binding.recyclerView.isInvisible = true
        binding.loadingIndicator.isInvisible = true
        progressViewWrapper.showError(errorCommand.message, true)
    }

    /**
     * Hides the list and shows the progress overlay until hideList or setListState runs.
     */
    override fun clearList() {
        binding.recyclerView.isInvisible = true
        binding.loadingIndicator.isInvisible = true
        progressViewWrapper.showProgress()
    }

    override fun showShareFilesDialog(paths: List<String>) {
        NavigationHelper.shareFiles(
            requireContext(),
            paths,
            "*/*",
        )
    }

    /**
     * Maps the four known orders to their labels; any other value falls back to the common_error
     * string.
     */
    private fun SortOrder2.orderTitle(): String =
        getString(
            when (this) {
                SortOrder2.NAME_A_Z -> {
                    StringRes.order_name_a_z
                }
                SortOrder2.NAME_Z_A -> {
                    StringRes.order_name_z_a
                }
                SortOrder2.CREATION_TIME_ASC -> {
                    StringRes.order_creation_time_asc
                }
                SortOrder2.CREATION_TIME_DESC -> {
                    StringRes.order_creation_time_desc
                }
                else -> StringRes.common_error
            },
        )

    /**
     * The dialog opens pre-filled with the folder's current title and carries its id under ID_ARG
     * for the rename listener.
     */
    override fun showRenameFolderDialog(element: FolderElement) {
        val bundle = bundleOf(ID_ARG to element.idValue)
        val newInstance =
            InputTextDialogFragment.newInstanceWithExtras(
                StringRes.rename,
                StringRes.new_name_hint,
                StringRes.rename,
                StringRes.cancel,
                element.folderTitle(requireContext()),
                false,
                bundle,
            )
        renameFolderFragmentRunner.showFragment(newInstance)
    }

    /**
     * Pre-fills the dialog with the photo title and stores its id under ID_ARG, which the
     * rename-file listener reads back.
     */
    override fun showRenamePhotoDialog(element: PhotoElement) {
        val bundle = bundleOf(ID_ARG to element.id)
        val newInstance =
            InputTextDialogFragment.newInstanceWithExtras(
                StringRes.rename,
                StringRes.new_name_hint,
                StringRes.rename,
                StringRes.cancel,
                element.title,
                false,
                bundle,
            )
        renameFileFragmentRunner.showFragment(newInstance)
    }

    override fun showConfirmDeleteFolderDialog(folderElement: FolderElement) {
        NavigationHelper.showDeleteConfirmation(requireContext()) {
            presenter.deleteFolder(folderElement)
        }
    }

    /**
     * Percent of the current file, using integer division. For example, 512 of 2048 bytes gives
     * 51200 / 2048 = 25. A total of 0 gives 0 instead of dividing by zero.
     */
    override fun showPrepareProgress(
        loadingInfo: FileProgress,
        totalProgress: FileProgress,
    ) {
        val progress =
            when (loadingInfo.total()) {
                0L -> 0L
                else -> loadingInfo.processed() * 100 / loadingInfo.total()
            }
        val text =
            getString(
                StringRes.decrypting_file,
                progress,
                totalProgress.processed(),
                totalProgress.total(),
            )
        // Updates the message of the dialog that showPrepareStarted opened.
        prepareDialogRunner.update { updateMessage(text) }
    }

    override fun showPrepareStarted() {
        // The starting message shows 0 percent and file 0 of 1 until the first progress update
        // arrives.
        val text = getString(StringRes.decrypting_file, 0, 0, 1)
        prepareDialogRunner.show(ProgressDialogFragment.create(text))
    }

    /**
     * From Android 10 (API 29) the picker opens without asking for storage permission; older
     * versions first request READ_EXTERNAL_STORAGE.
     */
    private fun pickImagesWithPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            pickImages()
        } else {
            rxPermission
                .request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                ).doOnNext { granted ->
                    onStoragePermissionResult(granted)
                }.subscribe()
        }
    }

    private fun onStoragePermissionResult(granted: Boolean) {
        if (granted) {
            pickImages()
        } else {
            PermissionDialogHelper.showPermissionDeniedDialog(
                requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                StringRes.storage_permission_rationale,
            )
        }
    }

    private fun pickDocuments() {
        ComponentRegistry
            .appComponentInstance
            .lockManager()
            .onStartExternalActivity()
        val intent = Intent()
        intent.type = "*/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.putExtra(
            Intent.EXTRA_MIME_TYPES,
            arrayOf("application/pdf"),
        )
        intent.putExtra(
            Intent.EXTRA_ALLOW_MULTIPLE,
            true,
        )
        startActivityForResult(
            Intent.createChooser(intent, "Select Document"),
            REQUEST_IMPORT_TEXTS,
        )
    }

    /**
     * Same pattern as pickDocuments, but it accepts JPEG, PNG and any video, and the result goes
     * to presenter.uploadPaths.
     */
    private fun pickImages() {
        ComponentRegistry
            .appComponentInstance
            .lockManager()
            .onStartExternalActivity()
        val intent = Intent()
        intent.type = "*/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.putExtra(
            Intent.EXTRA_MIME_TYPES,
            arrayOf(
                "image/jpeg",
                "image/png",
                "video/*",
            ),
        )
        intent.putExtra(
            Intent.EXTRA_ALLOW_MULTIPLE,
            true,
        )
        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"),
            REQUEST_IMPORT_IMAGES,
        )
    }

    /**
     * The camera writes to the import URI, and its result arrives under REQUEST_IMPORT_IMAGE.
     */
    private fun capturePhoto() {
        ComponentRegistry
            .appComponentInstance
            .lockManager()
            .onStartExternalActivity()
        val context = requireContext()
        FileIntentUtil.takePhoto(this, uriProvider.getImportUri(context), REQUEST_IMPORT_IMAGE)
    }

    /**
     * The scanner returns a string list under "path_arg", which the REQUEST_SCAN_ADAPTIVE branch
     * passes to uploadTexts.
     */
    private fun openDocumentScanner() {
        val context = requireContext()
        val intent = fileScreenIntent("photos.scanner.DocumentScannerActivity")
        startActivityForResult(intent, REQUEST_SCAN_ADAPTIVE)
    }

    private fun requestCameraPermission() {
        rxPermission
            .request(
                Manifest.permission.CAMERA,
            ).doOnNext { granted ->
                onCameraPermissionResult(granted)
            }.subscribe()
    }

    /**
     * A denied camera permission shows the rationale dialog instead of starting the capture.
     */
    private fun onCameraPermissionResult(granted: Boolean) {
        if (granted) {
            capturePhoto()
        } else {
            PermissionDialogHelper.showPermissionDeniedDialog(
                requireActivity(),
                Manifest.permission.CAMERA,
                StringRes.camera_permission_rationale,
            )
        }
    }

    override fun showPrepareFinished() {
        prepareDialogRunner.dismiss()
    }

    override fun showImportPhotoDialog() {
        val newInstance = MenuBottomSheetDialogFragment.newInstance(OrderMenuArgs.import_menu)
        importPhotoFragmentRunner.showFragment(newInstance)
    }

    /**
     * Sends the current color (default_folder_color when the folder's color cannot be parsed), the
     * background and the id. The color screen is expected to return the same keys, which the
     * REQUEST_CHANGE_COLOR branch reads.
     */
    override fun showChangeFolderColorScreen(folder: FolderElement) {
        val folderColor =
            FileIntentUtil.parseColor(
                requireContext(),
                folder.color,
                ColorRes.default_folder_color,
            )
        val intent =
            fileScreenIntent("common.color.SelectColorActivity")
                .putExtra("color_arg", folderColor)
                .putExtra("shirt_arg", folder.background)
                .putExtra(ID_ARG, folder.idValue)
        startActivityForResult(intent, REQUEST_CHANGE_COLOR)
    }

    override fun onItemUnselected(
        item: FileItem,
        position: Int,
    ) {
        adapter.updateItemAt(position)
    }

    /**
     * Updates the list chrome for three cases: loading uses the empty-list title, an empty folder
     * uses the empty-folder title and action, and anything else uses the list action text. The add
     * button is enabled in every case.
     */
    override fun setListState(
        loading: Boolean,
        empty: Boolean,
    ) {
        binding.loadingIndicator.isVisible = true
        binding.recyclerView.isInvisible = true
        progressViewWrapper.hideProgress()
        if (loading) {
            binding.emptyTitle.setText(StringRes.empty_list_title)
            binding.emptyTitle.isInvisible = true
            binding.emptyStateView.isVisible = true
        } else if (empty) {
            binding.emptyTitle.setText(StringRes.empty_folder_title)
            binding.emptyTitle.isInvisible = true
            binding.emptyStateView.isVisible = true
            binding.emptyStateView.setText(StringRes.empty_folder_action)
        } else {
            binding.emptyTitle.isInvisible = true
            binding.emptyStateView.isVisible = true
            binding.emptyStateView.setText(StringRes.empty_list_action)
        }
        fab.isEnabled = true
    }

    /**
     * Opens the import dialog at 0 percent. A count of 1 gives the single-file text; a count of 3
     * gives the multiple text with 0 percent and 0 of 3.
     */
    override fun showImportCount(count: Int) {
        val text =
            progressText(
                processedFile = 0L,
                totalFile = 0L,
                processed = 0L,
                total = count.toLong(),
            )
        importDialogRunner.show(ProgressDialogFragment.create(text))
    }

    /**
     * Rewrites the message of the open import dialog from the current file's progress and the
     * overall file counts.
     */
    override fun showImportPhotoProgress(
        fileProgress: FileProgress,
        totalProgress: FileProgress,
    ) {
        importDialogRunner.update {
            val text =
                progressText(
                    fileProgress.processed(),
                    fileProgress.total(),
                    totalProgress.processed(),
                    totalProgress.total(),
                )
            updateMessage(text)
        }
    }

    override fun setItemsSelected(enabled: Boolean) {
        adapter.setSelectionMode(enabled)
    }

    /**
     * Import starting means the count dialog opened by showImportCount is closed.
     */
    override fun startImport() {
        importDialogRunner.dismiss()
    }

    /**
     * The size is passed twice: once to pick the plural form and once as the format argument.
     */
    override fun submitList(list: List<FileItem>) {
        adapter.setItems(list)
        binding.tvItemCount.text =
            resources.getQuantityString(
                PluralsRes.files_count,
                list.size,
                list.size,
            )
    }

    override fun startSearchScreen() {
        startActivity(fileScreenIntent("photos.search.PhotoSearchActivity"))
    }

    /**
     * Hides the loading indicator and the empty state, makes the list visible and enables the add
     * button.
     */
    override fun hideList() {
        binding.loadingIndicator.isInvisible = true
        binding.recyclerView.isInvisible = false
        binding.emptyStateView.isVisible = false
        // The list shows and scrolls to the top once the progress overlay is hidden.
        progressViewWrapper.hideAndThen {
            scrollListToTop()
        }
        fab.isEnabled = true
    }

    /**
     * The ids are copied into a java.util.ArrayList because putStringArrayListExtra requires one.
     * The source folder is this screen's folder, which is null at the top level.
     */
    override fun launchMoveFilesScreen(selectedFiles: Collection<FileItem>) {
        val context = requireContext()
        val ids =
            selectedFiles.map { it.id() }.let {
                ArrayList(it)
            }
        startActivity(moveFilesIntent(ids, folderIdArg))
    }

    /**
     * File percent is processedFile * 100 / totalFile, so 30 of 120 gives 25, and a totalFile of 0
     * gives 0. When total is 1 only the percent is shown; otherwise the percent, processed and
     * total are all filled in.
     */
    private fun progressText(
        processedFile: Long,
        totalFile: Long,
        processed: Long,
        total: Long,
    ): String {
        val fileProgress =
            when (totalFile) {
                0L -> 0L
                else -> processedFile * 100 / totalFile
            }
        return when {
            total == 1L -> {
                getString(StringRes.import_progress_single, fileProgress)
            }
            else -> {
                getString(
                    StringRes.import_progress_multiple,
                    fileProgress,
                    processed,
                    total,
                )
            }
        }
    }

    /**
     * The branches are chosen by the request code used when each screen was started. The picker
     * branches return on null data, while the color, scan, camera and crop branches also require
     * RESULT_OK.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        when (requestCode) {
            REQUEST_CHANGE_COLOR -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                // A missing color extra becomes Int.MAX_VALUE before conversion, and the id's !!
                // requires the color screen to send "id_arg" back.
                val pair =
                    FileIntentUtil.colorToHex(
                        data!!.getIntExtra(
                            "color_arg",
                            Int.MAX_VALUE,
                        ),
                    )
                val shirt =
                    data.getStringExtra(
                        "shirt_arg",
                    )
                val id =
                    data.getStringExtra(
                        "id_arg",
                    )
                presenter.setFolderColor(pair, shirt, id!!)
            }
            REQUEST_IMPORT_IMAGES -> {
                if (data == null) {
                    return
                }
                val paths = FileIntentUtil.getUrisFromIntent(data)
                presenter.uploadPaths(paths)
            }
            REQUEST_IMPORT_TEXTS -> {
                if (data == null) {
                    return
                }
                FileIntentUtil
                    .getUrisFromIntent(data)
                    .let { presenter.uploadTexts(it) }
            }
            REQUEST_SCAN_ADAPTIVE -> {
                if (resultCode != Activity.RESULT_OK || data == null) {
                    return
                }
                // The scanner's "path_arg" list goes to the same uploadTexts call as picked
                // documents.
                val paths = data.getStringArrayListExtra("path_arg")!!
                presenter.uploadTexts(paths)
            }
            REQUEST_IMPORT_IMAGE -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                // The camera returns no data to read, so the file is found again through the
                // import URI it was told to write to.
                val importUri = uriProvider.getImportUri(requireContext()).toString()
                presenter.openFile(importUri)
            }

            REQUEST_CROP_IMAGE -> {
                // The crop screen returns the output path and an ImageType that came in as a
                // serializable extra.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val path = data.getStringExtra("path_arg")!!
                    val imageType = data.getSerializableExtra("image_type_arg") as ImageType
                    presenter.uploadFromPath(path, imageType)
                }
            }

            REQUEST_IMPORT_VIDEOS -> {
                if (data == null) {
                    return
                }
                FileIntentUtil
                    .getUrisFromIntent(data)
                    .let {
                        presenter.uploadVideos(it)
                    }
            }
        }
    }

    /**
     * Back presses are answered by the presenter's handleBackPress result.
     */
    override fun onBackPressed(): Boolean = presenter.handleBackPress()

    override fun startCropImageScreen(
        path: String,
        forDevice: Boolean,
    ) {
        // Passes the image path and the forDevice flag; the result comes back under
        // REQUEST_CROP_IMAGE.
        val intent = fileScreenIntent("photos.crop.CropImageActivity").putExtra("path_arg", path).putExtra("detect_preset_arg", forDevice)
        startActivityForResult(intent, REQUEST_CROP_IMAGE)
    }

    override fun showErrorMessage(errorCommand: ErrorCommand) {
        Toast.makeText(requireContext(), errorCommand.message, Toast.LENGTH_LONG).show()
    }

    override fun showHellLockDialog() {
        NavigationHelper.openAppSettings(requireContext())
    }

    /**
     * The vault's other screens are started by their class names (all declared in the manifest),
     * with the extras their own intent factories put, so this list does not depend on their code.
     */
    private fun fileScreenIntent(screen: String): Intent =
        Intent().setClassName(requireContext(), "com.cysavio.secureapp.ui.$screen")

    /**
     * Ids go under ID_ARG as a string list, and the source folder goes under "folder_arg", which
     * may be null.
     */
    private fun moveFilesIntent(ids: ArrayList<String>, parentId: String?): Intent =
        fileScreenIntent("photos.move.MoveFileActivity")
            .putStringArrayListExtra(ID_ARG, ids)
            .putExtra("folder_arg", parentId)
}
