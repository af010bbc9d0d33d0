/*
 * Face-down lock settings screen, acting as the ScannerView for FaceDownLockSettingsPresenter. The
 * presenter drives it through setLoading for the on/off state, showItems for the app list, addItem
 * for the chosen app and showMessage for errors. The presenter calls setLoading before the app
 * list has loaded, so work that needs the list adapter goes through pendingAdapterActions, which
 * showItems gives the adapter once it exists. Taps go back to the presenter through the clickable
 * area and the adapter's item click listener.
 */
package com.cysavio.secureapp.ui.settings.face_down_lock

import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import moxy.ktx.moxyPresenter
import unnamed.ActivityFaceDownLockSettingsBinding
import unnamed.AppInfo
import unnamed.AppListAdapter
import unnamed.BaseActivity
import unnamed.ComponentRegistry
import unnamed.ErrorCommand
import unnamed.FileConstants
import unnamed.PendingAdapterActions
import unnamed.RecyclerViewUtil
import unnamed.ScannerView
import unnamed.StringRes
import unnamed.getThemeString
import unnamed.runAfterShortDelay

/**
 * Activity class of Face Down Lock Settings screen.
 */
class FaceDownLockSettingsActivity : BaseActivity(), ScannerView {

    /**
     * Moxy builds the presenter lazily from the settings component and owns its lifetime.
     */
    private val presenter: FaceDownLockSettingsPresenter by moxyPresenter {
        ComponentRegistry.settingsComponent.faceDownLockSettingsPresenter()
    }

    private lateinit var viewBinding: ActivityFaceDownLockSettingsBinding
    /**
     * Assigned only in showItems; read it only after that call.
     */
    private lateinit var adapter: AppListAdapter
    /**
     * Holds adapter work from setLoading and addItem until showItems supplies the adapter through
     * setAdapter.
     */
    private val pendingAdapterActions = PendingAdapterActions<AppListAdapter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityFaceDownLockSettingsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewBinding.appList.layoutManager = LinearLayoutManager(this)
        viewBinding.appList.addItemDecoration(DividerItemDecoration(this, 1))
        viewBinding.description.text = getString(
                StringRes.face_down_lock_description,
                getThemeString(FileConstants.descriptionTextId))

        // Starts disabled; only setLoading with true or showItems turns it on again.
        viewBinding.faceDownSwitch.isEnabled = false

        // Taps go to the row area rather than the switch. The presenter flips the stored flag, and
        // the switch follows through setLoading.
        viewBinding.faceDownLockClickableArea.runAfterShortDelay {
            presenter.onFaceDownLockClicked()
        }
    }

    /**
     * The presenter passes false for the value it reads at first attach and true for each emission
     * of the observed flag. Only the observed path assigns isChecked directly; the initial value
     * goes through RecyclerViewUtil.setCheckedSilently.
     */
    override fun setLoading(isEnabled: Boolean, callFromUpdate: Boolean) {
        when {
            callFromUpdate -> {
                viewBinding.faceDownSwitch.isChecked = isEnabled
            }
            else -> {
                RecyclerViewUtil.setCheckedSilently(viewBinding.faceDownSwitch, isEnabled)
            }
        }

        // Never disables the switch, so false leaves whatever enabled state it already has.
        if (isEnabled) {
            viewBinding.faceDownSwitch.isEnabled = true
        }

        pendingAdapterActions.whenAdapterReady { adapter ->
            applyFaceDownState(isEnabled, adapter)
        }
    }

    private fun applyFaceDownState(isEnabled: Boolean, adapter: AppListAdapter) {
        adapter.setSelectionEnabled(isEnabled)
    }

    /**
     * Each call builds a new adapter and replaces the old one, in the list and in
     * pendingAdapterActions.
     */
    override fun showItems(apps: List<AppInfo>) {
        adapter = AppListAdapter(apps, itemClickListener = presenter::onAppSelected)
        viewBinding.appList.adapter = adapter
        pendingAdapterActions.setAdapter(adapter)
        viewBinding.faceDownSwitch.isEnabled = true
    }

    /**
     * The presenter can call this right after showItems, so it is routed through
     * pendingAdapterActions like setLoading.
     */
    override fun addItem(selectedApp: AppInfo) {
        pendingAdapterActions.whenAdapterReady { adapter ->
            applySelection(selectedApp, adapter)
        }
    }

    override fun showMessage(parseError: ErrorCommand) {
        Toast.makeText(this, parseError.message, Toast.LENGTH_LONG).show()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun applySelection(selectedApp: AppInfo, adapter: AppListAdapter) {
        adapter.setSelectedApp(selectedApp)
    }
}
