package unnamed

import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourcesTest {

    @Test
    fun viewHolderInflatesTheAppsLayout() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val holder = BaseViewHolder(parent, R.layout.item_currency)
        assertTrue(holder.itemView.findViewById<android.view.View>(R.id.tv_name) is TextView)
        assertTrue(holder.itemView.findViewById<android.view.View>(R.id.tv_code) is TextView)
    }
}
