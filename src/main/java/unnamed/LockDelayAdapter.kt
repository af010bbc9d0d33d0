/*
 * RecyclerView adapter for a fixed list of lock delays: 15, 30, 45 and 60 seconds. It remembers
 * every holder it binds, so setEnabled and setSelectedDelay can update rows already on screen at
 * once. onBindViewHolder applies the same enabled and selected state to each row as it is bound.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.secureapp.ui.settings.lock_delay.view.LockViewHolder

class LockDelayAdapter(
        private val itemClickListener: (Int) -> Unit
) : RecyclerView.Adapter<LockViewHolder>() {

    private var enabled: Boolean = false
    private val lockDelays = listOf(15, 30, 45, 60)
    /**
     * Starts at 0, which matches no listed delay, so no row shows a check until setSelectedDelay
     * is called.
     */
    private var selectedDelay = 0
    /**
     * Holders are added on bind and never removed here; the HashSet keeps a rebound holder from
     * being stored twice.
     */
    private val boundHolders = HashSet<LockViewHolder>()

    init {
        enabled = true
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled

        for (holder in boundHolders) {
            holder.setItemEnabled(enabled)
        }
    }

    fun setSelectedDelay(delaySeconds: Int) {
        selectedDelay = delaySeconds

        for (holder in boundHolders) {
            holder.setCheckVisible(holder.currentDelay == delaySeconds)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LockViewHolder {
        return LockViewHolder(parent, itemClickListener)
    }

    override fun onBindViewHolder(holder: LockViewHolder, position: Int) {
        boundHolders.add(holder)

        // position indexes lockDelays directly, which holds because getItemCount returns its size.
        val delaySeconds = lockDelays[position]
        holder.bindDelay(delaySeconds)
        holder.setCheckVisible(delaySeconds == selectedDelay)

        holder.setItemEnabled(enabled)
    }

    override fun getItemCount(): Int {
        return lockDelays.size
    }

}
