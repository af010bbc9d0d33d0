/*
 * Drives TouchCallback.onMove directly on a laid-out RecyclerView whose four rows span two view
 * types, and records each reported move as a pair. One test checks that a drag within one type is
 * accepted and reported as (from, to). The other checks that a drag across the type boundary is
 * refused and never reaches the listener.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.Pair
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TouchCallbackTest {

    /** Rows 0..2 are one kind, row 3 another (a section of its own). */
    private val recyclerView = RecyclerView(RuntimeEnvironment.getApplication()).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 4
            // Position 3 alone gets type 1, so rows 2 and 3 straddle the boundary.
            override fun getItemViewType(position: Int) = if (position < 3) 0 else 1
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        // Measuring and laying out at 400 by 2000 pixels creates holders for all four rows.
        // Without it, findViewHolderForAdapterPosition returns null and holder throws.
        measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 400, 2000)
    }

    private fun holder(position: Int) = recyclerView.findViewHolderForAdapterPosition(position)!!

    @Test
    fun aDragStepIsReportedAsFromAndToPositions() {
        val moves = ArrayList<Pair<Int, Int>>()
        val callback = TouchCallback().apply { setMoveListener { from, to -> moves.add(from to to) } }

        // Moving row 0 onto row 2, both of type 0, returns true, and the listener records (0, 2).
        assertTrue(callback.onMove(recyclerView, holder(0), holder(2)))
        assertEquals(listOf(0 to 2), moves)
    }

    @Test
    fun aMoveOntoAnotherSectionIsRefusedAndNotReported() {
        val moves = ArrayList<Pair<Int, Int>>()
        val callback = TouchCallback().apply { setMoveListener { from, to -> moves.add(from to to) } }

        assertFalse(callback.onMove(recyclerView, holder(2), holder(3)))
        assertTrue(moves.isEmpty())
    }
}
