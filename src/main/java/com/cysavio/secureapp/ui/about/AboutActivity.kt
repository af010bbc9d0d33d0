/*
 * Shows the about screen: it inflates its binding, gives the toolbar an up arrow and the about
 * title, and fills the version line from the installed package's versionName.
 */
package com.cysavio.secureapp.ui.about

import android.os.Bundle
import unnamed.ActivityAboutBinding
import unnamed.BaseActivity
import unnamed.R
import unnamed.StringRes
import unnamed.setupToolbar

/**
 * The about screen, opened from the about/extra screen: the app's name and installed version.
 */
class AboutActivity : BaseActivity() {

    private lateinit var viewBinding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setupToolbar(viewBinding.toolbar) {
            setDisplayHomeAsUpEnabled(true)
            setTitle(StringRes.aboutTitle)
        }

        // versionName may be null; orEmpty then leaves the version part of the line empty.
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
        viewBinding.tvVersion.text = getString(R.string.settings_version, versionName)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up acts like the back button, returning to whichever screen opened this one.
        onBackPressed()
        return true
    }
}
