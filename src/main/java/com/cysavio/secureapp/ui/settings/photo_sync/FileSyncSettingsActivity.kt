/*
 * A screen for choosing whether file sync uses Wi-Fi only or also cellular data. Each of the two
 * rows calls setSyncOnlyByWifi with a fixed value. The stored choice returns through
 * showSyncFileWifiSetting, which checks one row and leaves only the other clickable. The
 * description text is built from a string resource with an argument taken from the theme.
 */
package com.cysavio.secureapp.ui.settings.photo_sync

import android.os.Bundle
import android.view.View
import moxy.ktx.moxyPresenter
import unnamed.ActivityFileSyncSettingsBinding
import unnamed.BaseActivity
import unnamed.ComponentRegistry
import unnamed.FileSyncView
import unnamed.StringRes
import unnamed.ThemeAttrs
import unnamed.getThemeString
import unnamed.runAfterShortDelay
import unnamed.setupToolbar

class FileSyncSettingsActivity : BaseActivity(), FileSyncView {

    private val presenter by moxyPresenter { ComponentRegistry.photoComponent.fileSyncSettingsPresenter() }
    private lateinit var viewBinding: ActivityFileSyncSettingsBinding

    override fun showSyncFileWifiSetting(syncEnabledByWifi: Boolean) {
        // With true, only the cellular row can be clicked and the Wi-Fi check shows, so tapping
        // the row already chosen does nothing.
        viewBinding.llAllowCellular.isClickable = syncEnabledByWifi
        viewBinding.llWifiOnly.isClickable = !syncEnabledByWifi
        viewBinding.ivCheckCellular.visibility = if(syncEnabledByWifi) View.INVISIBLE else View.VISIBLE
        viewBinding.ivCheckWifi.visibility = if(syncEnabledByWifi) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityFileSyncSettingsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setupToolbar(viewBinding.toolbar) {
            setDisplayHomeAsUpEnabled(true)
        }

        viewBinding.llAllowCellular.runAfterShortDelay {
            presenter.setSyncOnlyByWifi(false)
        }
        viewBinding.llWifiOnly.runAfterShortDelay {
            presenter.setSyncOnlyByWifi(true)
        }

        with(viewBinding) {
            // The theme string is the format argument for the description resource.
            tvDescription.text =
                getString(StringRes.fileSyncDescription, getThemeString(ThemeAttrs.syncDescriptionArgument))
        }
    }
}
