/*
 * Shows the burglar-photo settings screen. Stored records are listed in a RecyclerView, and clicks
 * on the feature toggle, a record or delete are forwarded to a Moxy presenter. The presenter calls
 * back to fill the list, enable the save button, show errors or ask for the camera permission. The
 * permission result either enables the feature or opens a dialog. Each deletion runs only after
 * the runWithPassword check.
 */
package com.cysavio.secureapp.ui.settings.burglar_photo

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysavio.secureapp.ui.settings.burglar_photo.photo_view.BurglarPhotoActivity
import moxy.ktx.moxyPresenter
import unnamed.ActivityBurglarPhotoSettingsBinding
import unnamed.AppInfoAdapter
import unnamed.BaseActivity
import unnamed.BurglarInfo
import unnamed.ComponentRegistry
import unnamed.ErrorCommand
import unnamed.FilesView
import unnamed.PermissionDialogHelper
import unnamed.RxPermissionHelper
import unnamed.hasCameraPermission
import unnamed.runAfterShortDelay
import unnamed.runWithPassword
import unnamed.setEnabledState

class BurglarPhotoSettingsActivity :
    BaseActivity(),
    FilesView {

    private lateinit var viewBinding: ActivityBurglarPhotoSettingsBinding
    /**
     * Created lazily through moxyPresenter from the settings component in ComponentRegistry.
     */
    private val presenter by moxyPresenter { ComponentRegistry.settingsComponent.burglarPhotoSettingsPresenter() }
    private lateinit var adapter: AppInfoAdapter
    /**
     * Both lateinit fields are set in onCreate. Using adapter or rxPermissions before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rxPermissions: RxPermissionHelper

    /**
     * Each permission result emitted by the request goes to onCameraPermissionResult.
     */
    override fun requestCameraPermission() {
        rxPermissions.request(Manifest.permission.CAMERA)
            .doOnNext(::onCameraPermissionResult)
            .subscribe()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityBurglarPhotoSettingsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        rxPermissions = RxPermissionHelper(this)

        with(viewBinding) {
            rvRecords.layoutManager = LinearLayoutManager(this@BurglarPhotoSettingsActivity)
            // The first callback gets a record and its clicked view. The second gets only the
            // record to delete.
            adapter = AppInfoAdapter(
                rvRecords,
                this@BurglarPhotoSettingsActivity::onBurglarRecordClicked,
                this@BurglarPhotoSettingsActivity::onDeleteBurglarRecordClicked
            )
            rvRecords.adapter = adapter

            // The current camera permission state is passed along, so the presenter can decide
            // whether to enable the feature or ask for the permission.
            burglarPhotoClickableArea.runAfterShortDelay {
                presenter.onPhotoToggled(this@BurglarPhotoSettingsActivity.hasCameraPermission())
            }

            tvDeleteAll.runAfterShortDelay {
                onDeleteAllBurglarRecordsClicked()
            }
        }
    }

    override fun showItems(burglarInfo: List<BurglarInfo>) {
        adapter.setItems(burglarInfo)
        // INVISIBLE hides the delete-all button but keeps its space in the layout when the list is
        // empty.
        viewBinding.tvDeleteAll.visibility = if (burglarInfo.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    private fun onBurglarRecordClicked(burglarInfo: BurglarInfo, view: View) {
        // The clicked row view is animated into the photo screen as a shared element named
        // "photoView". Only the record's file name is passed in the intent.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "photoView")
        startActivity(BurglarPhotoActivity.createIntent(this, burglarInfo.fileName), options.toBundle())
    }

    private fun onCameraPermissionResult(isGranted: Boolean) {
        when {
            isGranted -> {
                presenter.enableBurglarPhoto()
            }
            // After a denial, false from this call means the system will not show the prompt
            // again, so the user is sent to the app settings instead of seeing a rationale.
            !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) -> {
                PermissionDialogHelper.showPermissionSettingsDialog(this)
            }
            else -> {
                PermissionDialogHelper.showPermissionRationaleDialog(this)
            }
        }
    }

    /**
     * The delete only runs inside the password callback.
     */
    private fun onDeleteAllBurglarRecordsClicked() {
        runWithPassword(this) {
            presenter.deleteAllBurglarRecords()
        }
    }

    private fun onDeleteBurglarRecordClicked(burglarInfo: BurglarInfo) {
        runWithPassword(this) {
            presenter.deleteBurglarRecord(burglarInfo)
        }
    }

    /**
     * The button needs both the presenter's flag and the permission as it is now. For example,
     * true from the presenter with the camera permission revoked still leaves it disabled.
     */
    override fun setSaveButtonEnabled(isEnabled: Boolean) {
        viewBinding.saveButton.setEnabledState(isEnabled && hasCameraPermission())
    }

    override fun showError(errorInfo: ErrorCommand) {
        Toast.makeText(this, errorInfo.message, Toast.LENGTH_LONG).show()
    }

    /**
     * The toolbar's up arrow acts like the back button. Returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
