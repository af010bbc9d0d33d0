/*
 * Shows one photo full screen and hands every user action to a Moxy presenter that is built for
 * the photo id read from the launch intent. The presenter answers through the view methods below,
 * whose names often differ from what they do, so read each body. Glide decodes the image through
 * PhotoModel with the disk cache turned off. Two dialog helpers, keyed by fragment tags, drive the
 * rename input and the cancellable progress dialog. All lateinit fields are set in onCreate, so
 * any view callback that runs before it would throw.
 */
package com.cysavio.secureapp.ui.photos.detail

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.snackbar.Snackbar
import com.cysavio.secureapp.R
import com.cysavio.secureapp.ui.common.dialog.input.InputTextDialogFragment
import com.cysavio.secureapp.ui.photos.move.MoveFileActivity
import com.cysavio.secureapp.ui.photos.properties.FilePropertiesActivity
import moxy.ktx.moxyPresenter
import unnamed.ActivityDetailPhotoBinding
import unnamed.BaseActivity
import unnamed.ComponentRegistry
import unnamed.DialogFragmentHolder
import unnamed.DialogFragmentLauncher
import unnamed.ErrorCommand
import unnamed.FileProgress
import unnamed.NavigationHelper
import unnamed.DetailPhotoView
import unnamed.PhotoElement
import unnamed.PhotoModel
import unnamed.ProgressDialogFragment
import unnamed.ProgressViewWrapper
import unnamed.runAfterShortDelay
import unnamed.setupToolbar

class DetailPhotoActivity : BaseActivity(), DetailPhotoView {

    private val presenter: DetailPhotoPresenter by
    moxyPresenter {
        // The factory calls readPhotoId, so the intent must carry ID_ARG before the presenter is
        // first needed.
        ComponentRegistry.getPhotoDetailComponent(readPhotoId()).getDetailPhotoPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDetailPhotoBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        // The screen stays on for 180000 ms (three minutes) after creation. The runnable posted on
        // photoView then clears the flag on the main thread.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.photoView.postDelayed({
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }, 180000L)

        setupToolbar(binding.toolbar) {
            setDisplayHomeAsUpEnabled(true)
            // An empty title leaves only the up arrow on the toolbar.
            title = ""
        }

        binding.photoView.apply {
            // Zoom animations last 600 ms and speed up over time because of the
            // AccelerateInterpolator on the attacher.
            setZoomTransitionDuration(600)
            attacher.setZoomInterpolator(AccelerateInterpolator())
        }

        binding.btnDelete.runAfterShortDelay(presenter::onDeletePhotoClicked)

        //create progress wrapper
        progressWrapper = ProgressViewWrapper(window.decorView).apply {
            // The wrapper is visible from the start. updatePhotoState hides it, showPhotos shows
            // it again, and showPhoto puts an error message on it.
            show()
        }

        //create runners
        renameFileRunner = DialogFragmentLauncher(
            fragmentManager = supportFragmentManager,
            tag = DIALOG_FRAGMENT_RENAME_TAG,
            customize = {
                setResultListener { newName, extras ->
                    presenter.renamePhoto(newName, extras.getString(ID_ARG)!!)
                }
            }
        )

        // The rename launcher above gets the photo id back from the extras that showItemDetails
        // stored. The prepare holder can be cancelled by the user.
        prepareDialogRunner = DialogFragmentHolder(
            fragmentManager = supportFragmentManager,
            tag = DIALOG_FRAGMENT_PREPARE_TAG,
            customize = {
                isCancelable = true
                setOnCancelAction {
                    // Cancelling the progress dialog tells the presenter to drop its running work.
                    presenter.clearDisposables()
                }
            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_detail_photo, menu)
        // Returning the super result lets the base class decide whether the menu is shown.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_properties -> {
                presenter.onPropertiesClicked()
                true
            }
            R.id.menu_share -> {
                presenter.onShareClicked()
                true
            }
            R.id.menu_rename -> {
                presenter.onRenameClicked()
                true
            }
            R.id.menu_move -> {
                presenter.onMoveClicked()
                true
            }
            R.id.menu_delete -> {
                presenter.onDeletePhotoClicked()
                true
            }
            else -> {
                // False leaves any other item, such as home, to the framework.
                false
            }
        }
    }

    /**
     * The !! throws if the extra is missing. createIntent is the way this code sets it.
     */
    private fun readPhotoId(): String = intent.getStringExtra(ID_ARG)!!

    /**
     * Percent is current * 100 / total in integer math, so 37 of 200 gives 18. Multiplying first
     * keeps that precision. A zero total gives 0.
     */
    override fun showPrepareState(loadingInfo: FileProgress) {
        // This only changes the message of the dialog that hidePrepare already showed through the
        // same holder.
        prepareDialogRunner.update {
            setMessage(
                getString(
                    R.string.decrypting_file,
                    if (loadingInfo.total == 0L) 0L else loadingInfo.current * 100 / loadingInfo.total,
                    0,
                    1
                )
            )
        }
    }

    /**
     * Despite its name, this shows the error text on the progress wrapper instead of a photo.
     */
    override fun showPhoto(errorCommand: ErrorCommand) {
        progressWrapper.showError(errorCommand.message, false)
    }

    /**
     * Turns the delete button back on. showDeleted is the method that turns it off.
     */
    override fun clearDeleted() {
        binding.btnDelete.isEnabled = true
    }

    override fun showNextItem(photoElement: PhotoElement) {
        // The photo is deleted only once the user confirms.
        NavigationHelper.showDeleteConfirmation(this) {
            presenter.deletePhoto()
        }
    }

    /**
     * The error is shown as a long Snackbar anchored to the coordinator layout.
     */
    override fun showImage(errorCommand: ErrorCommand) {
        Snackbar.make(binding.coordinator, errorCommand.message, Snackbar.LENGTH_LONG)
            .show()
    }

    /**
     * Despite its name, this opens the subscription dialog.
     */
    override fun hideLoading() {
        NavigationHelper.showSubscriptionDialog(this)
    }

    /**
     * Opens a new progress dialog that starts at 0 percent. Later showPrepareState calls rewrite
     * its message.
     */
    override fun hidePrepare() {
        val dialog = ProgressDialogFragment.newInstance(
            getString(R.string.decrypting_file, 0, 0, 1)
        )

        prepareDialogRunner.show(dialog)
    }

    /**
     * The spinner is cleared only in onResourceReady. On failure it stays visible, and returning
     * false lets Glide go on with its default handling.
     */
    override fun updatePhotoState(photoElement: PhotoElement, resetZoom: Boolean) {
        progressWrapper.hide()
        binding.progress.visibility = View.VISIBLE
        Glide.with(this@DetailPhotoActivity)
            .load(PhotoModel(photoElement.id, photoElement.key))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    //zoom on landscape if requested
                    if (resetZoom && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        zoomToFit(resource)
                    }
                    binding.progress.visibility = View.GONE
                    return false
                }
            })
            .into(binding.photoView)
    }

    /**
     * The target scale is maximumScale minus minimumScale, so 3 and 1 give 2. The animation
     * focuses on x 0 and on half of the drawable's intrinsic height, for example 400 for an
     * 800-pixel-tall image.
     */
    private fun zoomToFit(drawable: Drawable) {
        val maxZoom = binding.photoView.maximumScale
        //calculate needed zoom to compensate displayed image size
        val scale1 = maxZoom - binding.photoView.minimumScale

        binding.photoView.setScale(
            scale1, 0f,
            (drawable.intrinsicHeight / 2).toFloat(), true
        )
    }

    override fun hidePreparing() {
        prepareDialogRunner.dismiss()
    }

    override fun showDeleted() {
        binding.btnDelete.isEnabled = false
    }

    /**
     * Despite its name, this just closes the screen.
     */
    override fun showSaveError() {
        finish()
    }

    override fun showPhotos() {
        progressWrapper.show()
    }

    /**
     * Up navigation acts exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Opens the move screen for this file, passing its id and current parentId.
     */
    override fun showItemProgress(photo: PhotoElement) {
        startActivity(
            MoveFileActivity.createIntentForFile(
                this,
                photo.id,
                photo.parentId
            )
        )
    }

    override fun showItemInfo(photo: PhotoElement) {
        startActivity(
            FilePropertiesActivity.createIntent(this, photo.id)
        )
    }

    /**
     * Opens the rename input filled with the current title. The id is put in the extras so the
     * result listener can pass it to renamePhoto.
     */
    override fun showItemDetails(photoElement: PhotoElement) {
        val dialog = InputTextDialogFragment.newInstance(
            R.string.rename,
            R.string.rename,
            R.string.ok,
            R.string.cancel,
            photoElement.title,
            false,
            Bundle().apply { putString(ID_ARG, photoElement.id) }
        )

        renameFileRunner.showFragment(dialog)
    }

    override fun showTags(paths: List<String>) {
        NavigationHelper.shareFiles(this, paths, "image/*")
    }

    companion object {

        /**
         * This one key is used both for the intent extra and for the rename dialog's extras
         * bundle.
         */
        private const val ID_ARG = "id_arg"
        /**
         * The tags name the dialogs inside supportFragmentManager, so each helper finds only its
         * own fragment.
         */
        private const val DIALOG_FRAGMENT_RENAME_TAG = "rename_file_tag"
        private const val DIALOG_FRAGMENT_PREPARE_TAG = "prepare_file_tag"

        fun createIntent(context: Context, id: String): Intent {
            return Intent(context, DetailPhotoActivity::class.java).apply {
                putExtra(ID_ARG, id)
            }
        }
    }

    /**
     * These are all assigned in onCreate. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityDetailPhotoBinding
    private lateinit var progressWrapper: ProgressViewWrapper
    private lateinit var renameFileRunner: DialogFragmentLauncher<InputTextDialogFragment>
    private lateinit var prepareDialogRunner: DialogFragmentHolder<ProgressDialogFragment>

}
