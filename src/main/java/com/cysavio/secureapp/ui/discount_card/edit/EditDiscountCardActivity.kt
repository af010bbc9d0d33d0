/*
 * A Moxy-backed screen for creating or editing a discount card. The presenter comes from a
 * component keyed by the card id in the launching intent. onCreate wires the text fields and
 * buttons to presenter callbacks, and the presenter drives the screen back through the ImportView
 * methods: loading, saving, deleting, errors, photo prompts and import progress. Photos arrive
 * from the gallery or camera through onActivityResult and go to the presenter, which may open the
 * crop screen; the cropped path then comes back through the same method. Scanned barcodes return
 * the same way under their own request code.
 */
package com.cysavio.secureapp.ui.discount_card.edit

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.cysavio.secureapp.ui.photos.crop.CropImageActivity
import com.cysavio.secureapp.ui.util.menu.dialog.MenuBottomSheetDialogFragment
import moxy.ktx.MoxyKtxDelegate
import java.io.FileOutputStream
import unnamed.ColorRes
import unnamed.DialogFragmentHolder
import unnamed.DialogFragmentLauncher
import unnamed.DiscountCard
import unnamed.DrawableRes
import unnamed.ErrorCommand
import unnamed.FileIntentUtil
import unnamed.FileProgress
import unnamed.IdRes
import unnamed.ImageBindings
import unnamed.ImportView
import unnamed.OrderMenuArgs
import unnamed.PermissionDialogHelper
import unnamed.ProgressDialogFragment
import unnamed.ProgressViewWrapper
import unnamed.RecyclerViewUtil
import unnamed.RxPermissionHelper
import unnamed.ScreenDecorator
import unnamed.ScanIntentFactory
import unnamed.StringRes
import unnamed.TrimmingTextWatcher
import unnamed.NavigationHelper
import unnamed.ComponentRegistry
import unnamed.BaseActivity
import unnamed.EditDiscountCardBinding
import unnamed.MenuItemList
import com.google.zxing.BarcodeFormat

class EditDiscountCardActivity : BaseActivity(), ImportView {

    /**
     * The factory asks the component for cardId, so the presenter is tied to whatever id extra the
     * intent carries, including none.
     */
    private val presenterDelegate =
        MoxyKtxDelegate(mvpDelegate, EditDiscountCardPresenter::class.java.name + ".presenter") {
            ComponentRegistry.getDetailDiscountCardComponent(cardId).editDiscountCardPresenter()
        }
    private val presenter by presenterDelegate
    /**
     * One file/uri pair from this provider serves both photo sources: the camera writes to its
     * uri, and gallery picks are copied into its file before the uri is reported.
     */
    private val fileProvider = ComponentRegistry.getAppComponent().getFileUriProvider()

    private lateinit var viewBinding: EditDiscountCardBinding
    private lateinit var progressViewWrapper: ProgressViewWrapper
    private lateinit var rxPermission: RxPermissionHelper
    private val menuItemUpdater = MenuItemList()
    private lateinit var importDialogRunner: DialogFragmentHolder<ProgressDialogFragment>
    private lateinit var importPhotoFragmentRunner: DialogFragmentLauncher<MenuBottomSheetDialogFragment>

    private var awaitingCameraPermission: Boolean = false


    /**
     * Read from the intent on every access; null when the launching intent has no id extra.
     */
    private val cardId: String?
        get() = intent.getStringExtra(ARG_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = EditDiscountCardBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // A barcode preset by the caller is forwarded only when both the value and its type are
        // present; a lone value is ignored.
        val barcode = intent.getStringExtra(ARG_BARCODE)
        val barcodeType = intent.getStringExtra(ARG_BARCODE_TYPE)
        if (barcode != null && barcodeType != null) {
            presenter.setBarcode(barcode, barcodeType)
        }

        // The progress view covers the whole window and starts hidden until the presenter calls
        // showLoading or showLoadingError; retry taps go to the presenter.
        progressViewWrapper = ProgressViewWrapper(window.decorView)
        progressViewWrapper.setOnRetryListener { onRetry() }
        progressViewWrapper.hide()

        rxPermission = RxPermissionHelper(this)

        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.title = ""
        }

        RecyclerViewUtil.attachShadow(viewBinding.nsvContent, viewBinding.layoutAppBar.shadow)

        // add an asterisk to the title
        val spannableStringBuilder = SpannableStringBuilder(viewBinding.tvNameLabel.text)
        spannableStringBuilder.append(" *")
        val color = ContextCompat.getColor(this, ColorRes.required_mark)
        // The span covers only the last character, so only the asterisk is coloured: "Name"
        // becomes "Name *", length 6, span [5, 6).
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(color), spannableStringBuilder.length - 1,
            spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        viewBinding.tvNameLabel.text = spannableStringBuilder

        // Each watcher passes trimmed text on; the barcode field goes through onCode128Entered, so
        // a typed code is always tagged CODE_128.
        TrimmingTextWatcher.attach(viewBinding.etName, presenter::onNameChanged)
        TrimmingTextWatcher.attach(viewBinding.etNote, presenter::onNoteChanged)
        TrimmingTextWatcher.attach(viewBinding.etBarcode) { t -> onCode128Entered(t) }
        TrimmingTextWatcher.attach(viewBinding.etNumber, presenter::onNumberChanged)

        viewBinding.btnDelete.setOnClickListener(::onSubmitClick)
        // The scan icon is hidden on devices that report no camera of any kind.
        viewBinding.ivScan.visibility = if (!packageManager.hasSystemFeature(
                PackageManager.FEATURE_CAMERA_ANY
            )
        ) View.GONE else View.VISIBLE
        viewBinding.ivScan.setOnClickListener(::onCameraScanClick)
        viewBinding.ivAddFront.setOnClickListener(::onPickPhotoClick)
        viewBinding.ivAddBack.setOnClickListener(::onGalleryClick)
        viewBinding.ivDeleteFront.setOnClickListener(::onPhotoActionClick)
        viewBinding.ivDeleteBack.setOnClickListener(::onBackPhotoActionClick)
        // The import progress dialog cannot be cancelled by the user; showImported updates its
        // text and onImportFinished dismisses it.
        importDialogRunner = DialogFragmentHolder(
            supportFragmentManager,
            PREPARE_FILE_TAG
        ) { isCancelable = false }
        // Taps in the import-photo bottom sheet are routed to handleMenuItem.
        importPhotoFragmentRunner = DialogFragmentLauncher(
            supportFragmentManager,
            IMPORT_PHOTO_TAG
        ) { setOnMenuItemClickListener { item -> handleMenuItem(item) } }

        ScreenDecorator.apply(this)
    }

    /**
     * Ids other than gallery and camera are ignored.
     */
    private fun handleMenuItem(item: MenuItem) {
        when (item.itemId) {
            IdRes.action_gallery -> requestGalleryPermissionAndPick()

            IdRes.action_camera -> requestCameraPermission()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(OrderMenuArgs.edit_discount_card, menu)

        // Registers the save item so the later forEach calls in the view methods can hide, show,
        // enable or disable it.
        menuItemUpdater.bindMenu(menu, IdRes.action_save)

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The early returns in the gallery, camera and crop branches skip the super call at the end;
     * only fall-through cases reach it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        when (requestCode) {
            REQUEST_SCAN -> {
                // A scan that returns no data does nothing; missing extras reach the presenter as
                // nulls.
                data?.let {
                    presenter.onBarcodeScanned(
                        it.getStringExtra(ARG_BARCODE),
                        it.getStringExtra(ARG_BARCODE_TYPE)
                    )
                }
            }
            // The result code is not checked here, only whether data came back; with multiple
            // selection allowed, only the first uri is used.
            REQUEST_GALLERY -> {
                if (data == null) {
                    return
                }
                val filepath = FileIntentUtil.getUrisFromIntent(data).first()
                val uri = Uri.parse(filepath)

                // copy the picked image into the file behind the photo uri
                contentResolver.openInputStream(uri)?.use { input ->
                    FileOutputStream(fileProvider.getFile()).use { output ->
                        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                        // read returns -1 at end of stream, and a zero-length read also ends the
                        // copy.
                        while (true) {
                            val read = input.read(buffer)
                            if (read <= 0) {
                                break
                            }
                            output.write(buffer, 0, read)
                        }
                    }
                }
                // The presenter receives the provider's uri for the copied file, not the uri of
                // the picked image.
                val userPhotoUri = fileProvider.getUri(this)
                presenter.onPhotoSelected(userPhotoUri.toString())
            }

            // The camera app was given the provider's uri in requestCameraPermission, so on
            // success that same uri holds the new photo.
            REQUEST_CAMERA -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }

                val userPhotoUri = fileProvider.getUri(this)
                presenter.onPhotoSelected(userPhotoUri.toString())
            }

            REQUEST_CROP_IMAGE -> {
                if (data == null || resultCode != Activity.RESULT_OK) {
                    return
                }
                val path = data.getStringExtra(ARG_PATH)
                // A successful crop result must carry ARG_PATH; without it the non-null assertion
                // throws.
                presenter.onPhotoCropped(path!!)
            }

        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun showSuccess() {
        NavigationHelper.showSubscriptionDialog(this)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            IdRes.action_save -> {
                presenter.onSaveClick()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


    /**
     * Hides the menu items and the form while the progress view is shown.
     */
    override fun showLoading() {
        menuItemUpdater.forEach { it.hideMenuItem() }

        viewBinding.nsvContent.visibility = View.INVISIBLE
        progressViewWrapper.show()
    }

    override fun showImportPhotoMenu() {
        val menuFragment = MenuBottomSheetDialogFragment.newInstance(OrderMenuArgs.import_photo)
        importPhotoFragmentRunner.show(menuFragment)
    }

    /**
     * While saving, the form is disabled and the menu items are disabled but stay visible;
     * onSaveFinished undoes both.
     */
    override fun showSaving() {
        viewBinding.tvError.visibility = View.INVISIBLE
        viewBinding.nsvContent.isEnabled = false
        menuItemUpdater.forEach { it.disableMenuItemOnLoad() }
    }

    override fun onSaveFinished() {
        viewBinding.tvError.visibility = View.INVISIBLE
        viewBinding.nsvContent.isEnabled = true
        menuItemUpdater.forEach { it.enableMenuItemOnLoad() }
    }

    /**
     * Shows the message inline, re-enables the form and moves focus to the name field.
     */
    override fun showSaveError(commandError: ErrorCommand) {
        viewBinding.tvError.visibility = View.VISIBLE
        viewBinding.tvError.text = commandError.message
        viewBinding.nsvContent.isEnabled = true
        viewBinding.etName.requestFocus()
    }

    /**
     * Hides the menu and form and shows the message with retry enabled; retry leads to
     * presenter.onRetryClick.
     */
    override fun showLoadingError(commandError: ErrorCommand) {
        menuItemUpdater.forEach { it.hideMenuItemOnError() }

        viewBinding.nsvContent.visibility = View.INVISIBLE
        progressViewWrapper.showError(commandError.message, true)
    }

    /**
     * Restores the menu, hides the progress view and fills the form. A card without a barcode
     * shows an empty barcode field.
     */
    override fun showLoadingItem(card: DiscountCard) {
        menuItemUpdater.forEach { it.showMenuItem() }
        progressViewWrapper.hide()

        RecyclerViewUtil.animateVisibility(viewBinding.nsvContent, 0)
        RecyclerViewUtil.setTextIfDifferent(viewBinding.etName, card.name)
        RecyclerViewUtil.setTextIfDifferent(viewBinding.etNote, card.note)
        RecyclerViewUtil.setTextIfDifferent(viewBinding.etBarcode, card.barcode?.value ?: "")
        RecyclerViewUtil.setTextIfDifferent(viewBinding.etNumber, card.number)
        viewBinding.nsvContent.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS

        ImageBindings.loadImage(
            card.frontImagePath, card.imageKey,
            viewBinding.ivCardFront, DrawableRes.ic_card_front
        )
        ImageBindings.loadImage(
            card.backImagePath, card.imageKey,
            viewBinding.ivCardBack, DrawableRes.ic_card_back
        )
        ImageBindings.bindPreview(this, viewBinding.ivCardFront, card.frontImagePath, card.imageKey)
        ImageBindings.bindPreview(this, viewBinding.ivCardBack, card.backImagePath, card.imageKey)

        // A delete icon is shown only for a side that has an image path; INVISIBLE keeps its space
        // in the layout.
        viewBinding.ivDeleteFront.visibility =
            if (card.frontImagePath == null) View.INVISIBLE else View.VISIBLE
        viewBinding.ivDeleteBack.visibility =
            if (card.backImagePath == null) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Asks for confirmation using the card's name; confirming calls presenter.onDeleteConfirmed.
     */
    override fun showPhoto(photo: DiscountCard) {
        NavigationHelper.showDeleteConfirmation(this, photo.name) { onConfirmClick() }
    }

    /**
     * Sets the add title, hides the delete button and focuses the name field.
     */
    override fun enterEditMode() {
        viewBinding.toolbar.setTitle(StringRes.add_discount_card)
        viewBinding.btnDelete.visibility = View.GONE
        viewBinding.etName.requestFocus()
    }

    /**
     * Sets the edit title and shows the delete button again.
     */
    override fun exitEditMode() {
        viewBinding.toolbar.setTitle(StringRes.edit_discount_card)
        viewBinding.btnDelete.visibility = View.VISIBLE
    }

    /**
     * Blocks the delete button and every registered menu item until hideDeleting.
     */
    override fun showDeleting() {
        viewBinding.btnDelete.isEnabled = false
        menuItemUpdater.forEach { it.disableMenuItem() }
    }

    override fun hideDeleting() {
        viewBinding.btnDelete.isEnabled = true
        menuItemUpdater.forEach { it.enableMenuItem() }
    }

    override fun finishScreen(cardDeleted: Boolean) = if (cardDeleted) {
        // The caller receives RESULT_FIRST_USER when true is passed; false goes through
        // onBackPressed instead.
        setResult(Activity.RESULT_FIRST_USER)
        finish()
    } else {
        onBackPressed()
    }

    override fun showDeletePhotoConfirmation() {
        NavigationHelper.showDeleteConfirmation(this) { onDeletePhotoConfirmed() }
    }

    /**
     * The crop result returns under REQUEST_CROP_IMAGE and is handled in onActivityResult.
     */
    override fun showCropScreen(path: String) {
        CropImageActivity.createIntent(this, path, false).let {
            startActivityForResult(it, REQUEST_CROP_IMAGE)
        }
    }

    private fun onRetry() {
        presenter.onRetryClick()
    }

    /**
     * Any text entered in the barcode field is passed on as a CODE_128 barcode.
     */
    private fun onCode128Entered(code: String) {
        presenter.setBarcode(code, BarcodeFormat.CODE_128.name)
    }

    private fun onSubmitClick(view: View) {
        presenter.onDeleteClick()
    }

    private fun onCameraScanClick(view: View) {
        requestScanPermission()
    }

    /**
     * The front and back add-photo buttons only notify the presenter; the import menu opens when
     * the presenter calls showImportPhotoMenu.
     */
    private fun onPickPhotoClick(view: View) {
        presenter.onAddFrontPhotoClick()
    }

    private fun onGalleryClick(view: View) {
        presenter.onAddBackPhotoClick()
    }

    /**
     * The front and back delete icons notify the presenter, which can then call
     * showDeletePhotoConfirmation.
     */
    private fun onPhotoActionClick(view: View) {
        presenter.onDeleteFrontPhotoClick()
    }

    private fun onBackPhotoActionClick(view: View) {
        presenter.onDeleteBackPhotoClick()
    }

    /**
     * These helpers set isEnabled or isVisible; the loading, error and delete paths each use their
     * own pair.
     */
    private fun MenuItem.enableMenuItem() {
        isEnabled = true
    }

    private fun MenuItem.disableMenuItem() {
        isEnabled = false
    }

    private fun MenuItem.showMenuItem() {
        isVisible = true
    }

    private fun MenuItem.hideMenuItem() {
        isVisible = false
    }

    private fun MenuItem.hideMenuItemOnError() {
        isVisible = false
    }

    private fun MenuItem.disableMenuItemOnLoad() {
        isEnabled = false
    }

    private fun MenuItem.enableMenuItemOnLoad() {
        isEnabled = true
    }


    private fun onConfirmClick() {
        presenter.onDeleteConfirmed()
    }

    private fun onDeletePhotoConfirmed() {
        presenter.onDeletePhotoConfirmed()
    }

    /**
     * On Android 10 and later the picker opens without a permission request; on older versions
     * READ_EXTERNAL_STORAGE is requested first, and a denial shows an explanatory dialog.
     */
    private fun requestGalleryPermissionAndPick() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            openImagePicker()

        } else {

            rxPermission.request(STRING_PERMISSION_READ_EXTERNAL_STORAGE).doOnNext { isPermissionGranted ->
                if (isPermissionGranted) {
                    openImagePicker()
                } else {
                    PermissionDialogHelper.showPermissionDeniedDialog(this,
                        STRING_PERMISSION_READ_EXTERNAL_STORAGE,
                        StringRes.storage_permission_required)
                }
            }.subscribe()
        }
    }

    private fun openImagePicker() {

        // The lock manager is told before the app hands control to the external picker.
        ComponentRegistry.getAppComponent().lockManager().onStartExternalActivity()

        // GET_CONTENT is limited to JPEG and PNG through EXTRA_MIME_TYPES; multiple selection is
        // allowed, but the result handler reads only the first uri.
        val galleryIntent = Intent()
        galleryIntent.type = "image/*"
        galleryIntent.action = Intent.ACTION_GET_CONTENT
        galleryIntent.putExtra(
            Intent.EXTRA_MIME_TYPES,
            arrayOf("image/jpeg", "image/png")
        )
        galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

        // Chooser of filesystem options.
        val chooserIntent = Intent.createChooser(galleryIntent, "Select Picture")
        startActivityForResult(chooserIntent, REQUEST_GALLERY)
    }

    private fun requestCameraPermission() {
        // With camera permission, the lock manager is told before the capture app starts, and the
        // app is given the provider's uri to write into.
        rxPermission.request(STRING_PERMISSION_CAMERA).doOnNext { isPermissionGranted ->
            if (isPermissionGranted) {
                ComponentRegistry.getAppComponent().lockManager().onStartExternalActivity()

                FileIntentUtil.takePhoto(this, fileProvider.getUri(this), REQUEST_CAMERA)

            } else {
                PermissionDialogHelper.showPermissionDeniedDialog(this,
                    STRING_PERMISSION_CAMERA,
                    StringRes.camera_permission_required)
            }
        }.subscribe()
    }

    /**
     * The permission stream is subscribed directly and its Disposable is dropped, hence the lint
     * suppression.
     */
    @SuppressLint("CheckResult")
    private fun requestScanPermission() {
        awaitingCameraPermission = true
        rxPermission.request(STRING_PERMISSION_CAMERA).subscribe { isPermissionGranted ->
            if (isPermissionGranted) {
                startActivityForResult(ScanIntentFactory.create(this), REQUEST_SCAN)
            } else {
                PermissionDialogHelper.showPermissionDeniedDialog(this,
                    STRING_PERMISSION_CAMERA,
                    StringRes.camera_permission_required)
            }
        }
    }

    /**
     * Rewrites the progress dialog's text with the current percentage.
     */
    override fun showImported(progress: FileProgress) {
        importDialogRunner.update { setProgressText(formatProgress(progress.processed, progress.total)) }
    }

    override fun focusName() {
        viewBinding.etName.requestFocus()
    }

    override fun onImportFinished() {
        importDialogRunner.dismiss()
    }

    override fun showGeneralError(commandError: ErrorCommand) {
        Snackbar.make(viewBinding.nsvContent, commandError.message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Integer arithmetic truncates: 3 of 8 gives 300 / 8 = 37. A zero total yields 0 rather than
     * dividing by zero.
     */
    private fun formatProgress(done: Long, total: Long): String {
        val percentage = if (total != 0L) done * 100 / total else 0L

        return getString(StringRes.encrypting, percentage)
    }

    companion object {
        private const val IMPORT_PHOTO_TAG = "import_photo_tag"
        private const val PREPARE_FILE_TAG = "prepare_file_tag"
        private const val ARG_ID = "id_arg"
        private const val ARG_BARCODE = "barcode_arg"
        private const val ARG_BARCODE_TYPE = "barcode_type_arg"
        private const val ARG_PATH = "path_arg"
        /**
         * Request codes let onActivityResult tell gallery, camera, crop and scan results apart.
         */
        private const val REQUEST_GALLERY = 19
        private const val REQUEST_CAMERA = 20
        private const val REQUEST_CROP_IMAGE = 21
        private const val REQUEST_SCAN = 24
        private const val STRING_PERMISSION_READ_EXTERNAL_STORAGE =
            Manifest.permission.READ_EXTERNAL_STORAGE
        private const val STRING_PERMISSION_CAMERA = Manifest.permission.CAMERA
    }
}
