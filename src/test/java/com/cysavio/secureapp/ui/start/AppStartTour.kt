package com.cysavio.secureapp.ui.start

import com.cysavio.secureapp.ui.start.promote.PromoteScreenActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: the app as the device starts it (XApp from the manifest, then the
 * launcher StartScreenActivity), printing what each screen shows until the launcher hands over.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTour {

    @Test
    fun startTheApp() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        val launcher = Robolectric.buildActivity(StartScreenActivity::class.java).setup().get()
        StartScreens.settle { launcher.isFinishing || StartScreens.visibleTexts(launcher).isNotEmpty() }
        println("Screen ${launcher.javaClass.simpleName}: ${StartScreens.visibleTexts(launcher)}")
        val next = shadowOf(launcher).nextStartedActivity ?: return
        println("Opens ${next.component?.className}")
        if (next.component?.className == PromoteScreenActivity::class.java.name) {
            val promote = Robolectric.buildActivity(PromoteScreenActivity::class.java, next).setup().get()
            StartScreens.settle()
            println("Screen ${promote.javaClass.simpleName}: ${StartScreens.visibleTexts(promote)}")
        }
    }
}
