/*
 * One row of the delay list. ButterKnife binds its check icon and label in init. A tap passes the
 * delay bound last to itemClickListener, so a recycled row reports its new value without
 * re-registering. The owner sets the check mark and enabled state through setCheckVisible and
 * setItemEnabled.
 */
package com.cysavio.secureapp.ui.settings.lock_delay.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.cysavio.secureapp.R
import unnamed.BaseViewHolder
import unnamed.LayoutIds
import unnamed.runAfterShortDelay

class LockViewHolder(
    parent: ViewGroup,
    itemClickListener: (delaySeconds: Int) -> Unit
) : BaseViewHolder(parent, LayoutIds.itemLockDelay) {

    @BindView(R.id.ivCheck)
    lateinit var ivCheck: ImageView
    @BindView(R.id.tvTimeoutLockDelay)
    lateinit var tvTimeoutLockDelay: TextView
    private var selectedDelay: Int = 0
    val currentDelay: Int get() = selectedDelay

    init {
        ButterKnife.bind(this, itemView)
        itemView.runAfterShortDelay {
            // selectedDelay is read at tap time, so the tap gives 0 before any bindDelay call.
            itemClickListener(selectedDelay)
        }
    }

    fun bindDelay(delaySeconds: Int) {
        selectedDelay = delaySeconds
        // the layout's template string, so a rebound row shows its new delay
        tvTimeoutLockDelay.text = String.format(resources.getString(R.string.lock_delay_seconds_format), delaySeconds)
    }

    fun setItemEnabled(enabled: Boolean) {
        itemView.isEnabled = enabled
        tvTimeoutLockDelay.isEnabled = enabled
        ivCheck.isEnabled = enabled
    }

    fun setCheckVisible(active: Boolean) {
        // INVISIBLE keeps the icon's space, so the label does not shift between checked and
        // unchecked rows.
        ivCheck.visibility = if (active) View.VISIBLE else View.INVISIBLE
    }
}
