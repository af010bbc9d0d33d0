/*
 * Shows an about menu whose rows open the about and rating screens, start a purchase or switch the
 * theme. The Moxy presenter supplies premium visibility through showPremiumButton. A theme change
 * travels from the switch to presenter.toggleTheme, back to hideSyncDialog, which reapplies the
 * theme and recreates the activity.
 */
package com.cysavio.secureapp.ui.about.about_ext

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.cysavio.secureapp.ui.about.AboutActivity
import com.cysavio.secureapp.ui.about.RateAppActivity
import moxy.MvpAppCompatActivity
import moxy.ktx.MoxyKtxDelegate
import unnamed.AboutExtBinding
import unnamed.ComponentRegistry
import unnamed.StringRes
import unnamed.SyncView
import unnamed.ThemeManager
import unnamed.runAfterShortDelay
import unnamed.setupToolbar

class AboutExtActivity : MvpAppCompatActivity(), SyncView {

    /**
     * Keyed by class name through the Moxy delegate, so recreate() reuses the same presenter
     * instead of fetching a new one.
     */
    private val presenter: AboutExtPresenter by MoxyKtxDelegate(mvpDelegate, AboutExtPresenter::class.java.name + ".presenter") {
        ComponentRegistry.getAppComponent().aboutExtPresenter()
    }

    private lateinit var viewBinding: AboutExtBinding
    private var themeManager: ThemeManager? = null

    /**
     * True hides the premium row and its divider; false shows both.
     */
    override fun showPremiumButton(subscriptionEnabled: Boolean) {
        if (subscriptionEnabled) {
            viewBinding.tvGetPremium.visibility = View.GONE
            viewBinding.premiumDivider.visibility = View.GONE
        } else {
            viewBinding.tvGetPremium.visibility = View.VISIBLE
            viewBinding.premiumDivider.visibility = View.VISIBLE
        }
    }

    override fun hideSyncDialog() {
        themeManager?.applyTheme()
        updateSwitchState()
        // Clears every system UI visibility flag before the activity is rebuilt.
        window.decorView.systemUiVisibility = 0
        ComponentRegistry.getAppComponent().settings().resetState()
        // Rebuilds the activity so the theme applied above takes effect on its views.
        recreate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = AboutExtBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        themeManager = ComponentRegistry.getAppComponent().themeManager()

        setupToolbar(viewBinding.toolbar) {
            setDisplayHomeAsUpEnabled(true)
            setTitle(StringRes.aboutTitle)
        }

        viewBinding.tvAboutApp.runAfterShortDelay {
            startActivity(Intent(this, AboutActivity::class.java))
        }

        viewBinding.tvRateApp.runAfterShortDelay {
            startActivity(Intent(this, RateAppActivity::class.java))
        }

        viewBinding.tvGetPremium.runAfterShortDelay {
            ComponentRegistry.getAppComponent().premiumManager().startPurchase(this)
        }

        viewBinding.navSwitchTheme.runAfterShortDelay {
            presenter.toggleTheme()
        }
    }

    override fun onResume() {
        super.onResume()
        updateSwitchState()
    }

    private fun updateSwitchState() {
        // Relies on onCreate having set themeManager; onResume and hideSyncDialog run only after
        // that.
        viewBinding.navSwitchTheme.isChecked = themeManager!!.isDarkTheme()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}
