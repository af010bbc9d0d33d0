package com.cysavio.secureapp.ui.about

import android.os.Looper.getMainLooper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import org.robolectric.RuntimeEnvironment
import com.cysavio.secureapp.ui.about.about_ext.AboutExtActivity
import com.cysavio.secureapp.ui.start.StartScreens.unlockToMain
import com.cysavio.secureapp.ui.start.StartScreens.drawer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ThemeManager

/**
 * The about/extra screen as a user opens it (launcher, PIN pad, main screen, the drawer's
 * last item); its switch turns the dark theme on, and its rows open the about and rate screens.
 */
@RunWith(RobolectricTestRunner::class)
class AboutExtTest {

    /** The stored choice outlives the test's app, as the night mode does: light again for the next. */
    @After
    fun lightAgain() {
        ThemeManager(RuntimeEnvironment.getApplication()).run { if (isDarkTheme()) applyTheme() }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    private fun idle() = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300))

    @Test
    fun theThemeSwitchTurnsTheNightModeOnAndTheRowsOpenAboutAndRate() {
        val main = unlockToMain()
        val screen = drawer<AboutExtActivity>(main, 3)
        screen.findViewById<View>(unnamed.R.id.tvAboutApp).performClick()
        idle()
        assertEquals(AboutActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        screen.findViewById<View>(unnamed.R.id.tvRateApp).performClick()
        idle()
        assertEquals(RateAppActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // the night-mode change recreates the screen; Robolectric's looper is not idled through it
        screen.findViewById<View>(unnamed.R.id.navSwitchTheme).performClick()
        repeat(100) {
            if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
                shadowOf(getMainLooper()).runOneTask()
                Thread.sleep(10)
            }
        }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(ThemeManager(RuntimeEnvironment.getApplication()).isDarkTheme())
        // the app starts again (a new process: light by default, then XApp.onCreate): it starts dark
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        RuntimeEnvironment.getApplication().onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
