/*
 * A list row for one AppInfo. The constructor binds the name label and check icon through
 * ButterKnife, then uses runAfterShortDelay on the row view to register a callback that passes the
 * row's appInfo to clickListener. The callback reads appInfo when it runs, so it gets whatever was
 * bound last. bind must have run by then, because reading an unset lateinit throws
 * UninitializedPropertyAccessException.
 */
package com.cysavio.secureapp.ui.settings.face_down_lock.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import unnamed.AppInfo
import unnamed.BaseViewHolder
import unnamed.IdRes
import unnamed.LayoutIds
import unnamed.runAfterShortDelay

class AppInfoViewHolder(parent: ViewGroup, clickListener: (AppInfo) -> Unit) :
    BaseViewHolder(parent, LayoutIds.itemAppInfo) {

    @BindView(IdRes.tvAppName)
    lateinit var tvAppName: TextView

    @BindView(IdRes.ivCheck)
    lateinit var ivCheck: ImageView

    init {
        ButterKnife.bind(this, itemView)
        itemView.runAfterShortDelay {
            clickListener(this.appInfo)
        }
    }

    lateinit var appInfo: AppInfo
        private set

    fun bind(appInfo: AppInfo) {
        this.appInfo = appInfo
        tvAppName.text = appInfo.name
    }

    fun setRowEnabled(enabled: Boolean) {
        itemView.isEnabled = enabled
        tvAppName.isEnabled = enabled
        ivCheck.isEnabled = enabled
    }

    fun setCheckVisible(isSelected: Boolean) {
        // INVISIBLE rather than GONE keeps the icon's space in the layout when the row is not
        // selected.
        ivCheck.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
    }
}
