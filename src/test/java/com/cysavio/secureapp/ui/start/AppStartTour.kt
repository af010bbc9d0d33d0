package com.cysavio.secureapp.ui.start

import com.cysavio.secureapp.ui.start.promote.PromoteScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: the app as the device starts it on a first run (XApp from the
 * manifest, then the launcher StartScreenActivity), printing what each screen shows; the launcher
 * hands over to the promote carousel.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTour {

    @Test
    fun startTheApp() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        // A first run: in a run of the whole suite, the stores other tests filled live on in the process.
        StartScreens.clearStores()
        val launcher = Robolectric.buildActivity(StartScreenActivity::class.java).setup().get()
        StartScreens.settle { launcher.isFinishing || StartScreens.visibleTexts(launcher).isNotEmpty() }
        println("Screen ${launcher.javaClass.simpleName}: ${StartScreens.visibleTexts(launcher)}")
        val next = shadowOf(launcher).nextStartedActivity
        println("Opens ${next?.component?.className}")
        assertEquals(PromoteScreenActivity::class.java.name, next?.component?.className)
        val promote = Robolectric.buildActivity(PromoteScreenActivity::class.java, next).setup().get()
        StartScreens.settle()
        println("Screen ${promote.javaClass.simpleName}: ${StartScreens.visibleTexts(promote)}")
    }
}
