package com.cysavio.secureapp.ui.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import unnamed.ActivityRateAppBinding
import unnamed.BaseActivity
import unnamed.R
import unnamed.runAfterShortDelay

/**
 * Asks the user to rate the app (from the about/extra screen and the main screen's rate-app
 * notification): "rate" opens the app's page in the store app, or on the web without one; "later"
 * closes.
 */
class RateAppActivity : BaseActivity() {

    private lateinit var viewBinding: ActivityRateAppBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityRateAppBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        viewBinding.tvRateMessage.text = getString(R.string.notifi_service_rate, getString(R.string.x_app_name))

        viewBinding.btnRate.runAfterShortDelay {
            openStorePage()
            finish()
        }
        viewBinding.btnLater.runAfterShortDelay {
            finish()
        }
    }

    private fun openStorePage() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URI + packageName)))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(WEB_URI + packageName)))
        }
    }

    companion object {
        private const val MARKET_URI = "market://details?id="
        private const val WEB_URI = "https://play.google.com/store/apps/details?id="
    }
}
