/*
 * Lets the user crop and rotate the image at a given content URI, then writes the cropped result
 * back to that same URI and hands it to the caller. The presenter holds rotation state and drives
 * this view through reset, rotateImage and setUndoEnabled, while button clicks go either to the
 * presenter or to saving. Saving compresses the image on an IO thread behind a progress dialog,
 * then sets RESULT_OK with the path and a detected image type. Any other way out leaves
 * RESULT_CANCELED.
 */
package com.cysavio.secureapp.ui.photos.crop

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.cysavio.secureapp.R
import com.cysavio.secureapp.databinding.ActivityCropImageBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import moxy.presenter.InjectPresenter
import unnamed.BaseActivity
import unnamed.CropImageMvpView
import unnamed.ImageType
import unnamed.ProgressDialogFragment
import unnamed.runAfterShortDelay
import unnamed.setupToolbar

class CropImageActivity : BaseActivity(), CropImageMvpView {

    companion object IntentFactory {

        private const val PATH_ARG = "path_arg"

        private const val IMAGE_TYPE_ARG = "image_type_arg"

        private const val PROGRESS_DIALOG_TAG = "progress_dialog_tag"

        private const val DETECT_PRESET_ARG = "detect_preset_arg"

        fun createIntent(context: Context, path: String, detectPresetOnCrop: Boolean): Intent {
            return Intent(context, CropImageActivity::class.java).apply {
                putExtra(PATH_ARG, path)
                putExtra(DETECT_PRESET_ARG, detectPresetOnCrop)
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: CropImagePresenter

    private lateinit var viewBinding: ActivityCropImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityCropImageBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Set first so that Cancel, Up, Back or any other exit before a successful save reports a
        // cancel to the caller; returnResult replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED)

        setupToolbar(viewBinding.toolbar) {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }

        with(viewBinding) {
            btnSave.runAfterShortDelay { runCropping() }
            btnRotateLeft.runAfterShortDelay { presenter.rotate(-90) }
            btnRotateRight.runAfterShortDelay { presenter.rotate(90) }
            btnUndo.runAfterShortDelay { presenter.undoRotation() }
            btnCancel.runAfterShortDelay { finish() }
            btnRestore.runAfterShortDelay { presenter.restore() }

            val path = intent.getStringExtra(PATH_ARG)
            // Loads asynchronously; the same path is later opened for writing, so the saved crop
            // overwrites its source.
            cropImageView.setImageUriAsync(Uri.parse(path))
        }
    }

    override fun reset() {
        viewBinding.cropImageView.resetCropRect()
    }

    override fun rotateImage(degrees: Int) {
        viewBinding.cropImageView.rotateImage(degrees)
    }

    override fun setUndoEnabled(enabled: Boolean) {
        viewBinding.btnUndo.isEnabled = enabled
    }

    private fun showError(exception: Throwable) {
        Toast.makeText(this, exception.message, Toast.LENGTH_LONG)
            .show()
    }

    @SuppressLint("CheckResult")
    private fun runCropping() {
        val path = intent.getStringExtra(PATH_ARG)!!
        // Taken from the view on the main thread before the work moves to the IO scheduler.
        val bitmap = viewBinding.cropImageView.croppedImage

        // The dialog appears on subscribe, and doFinally dismisses it after success or error; on
        // error the activity stays open and shows the message.
        Single.fromCallable { saveBitmap(path, bitmap) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgressDialog() }
            .doFinally { dismissProgressDialog() }
            .subscribe({
                returnResult(path, it)
            }, {
                showError(it)
            })
    }

    private fun returnResult(path: String, type: ImageType) {
        val intent = Intent().apply {
            putExtra(PATH_ARG, path)
            putExtra(IMAGE_TYPE_ARG, type)
        }

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun dismissProgressDialog() {
        val dialog: DialogFragment? =
            supportFragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG) as? DialogFragment
        // Allowing state loss avoids an IllegalStateException when the dismissal comes after the
        // activity's state has been saved.
        dialog?.dismissAllowingStateLoss()
    }

    private fun showProgressDialog() {
        val dialog: DialogFragment =
            ProgressDialogFragment.newInstance(getString(R.string.android_status_process))
        dialog.show(supportFragmentManager, PROGRESS_DIALOG_TAG)
    }

    /**
     * Only with the detect flag set: a 600x800 crop gives PASSPORT, an 800x600 one gives ID, and a
     * square one gives PHOTO.
     */
    private fun detectImageType(bitmap: Bitmap): ImageType {
        val detectPreset = intent.getBooleanExtra(DETECT_PRESET_ARG, false)

        if (!detectPreset) {
            return ImageType.PHOTO
        }

        return when {
            bitmap.height > bitmap.width -> ImageType.PASSPORT
            bitmap.height < bitmap.width -> ImageType.ID
            else -> ImageType.PHOTO
        }
    }

    private fun saveBitmap(path: String, bitmap: Bitmap): ImageType {
        val type = detectImageType(bitmap)

        // If the resolver returns a null stream, nothing is written, yet the detected type is
        // still returned; use closes the stream even when compression throws.
        with(contentResolver.openOutputStream(Uri.parse(path))) {
            this?.use {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }

        return type
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
