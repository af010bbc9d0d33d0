/*
 * A recycler row for the navigation menu: ButterKnife binds the views, bind fills the icon, title
 * and optional switch from a MenuItemViewModel, and a row click reports the item's id. bind must
 * run before the row can be clicked.
 */
package com.cysavio.secureapp.ui.common.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.cysavio.secureapp.R
import unnamed.BaseViewHolder
import unnamed.MenuItemViewModel
import unnamed.setStartDrawableRes

class NavMenuItemViewHolder(
        parent: ViewGroup,
        itemClickListener: (Int) -> Unit
) : BaseViewHolder(parent, R.layout.item_nav_menu) {

    /**
     * The click handler reads this with !!, so a click before bind throws.
     */
    private var boundItem: MenuItemViewModel? = null

    @BindView(R.id.navSwitch)
    lateinit var navSwitch: SwitchCompat

    @BindView(R.id.textTitle)
    lateinit var textTitle: TextView

    init {
        ButterKnife.bind(this, containerView)

        containerView.setOnClickListener { itemClickListener.invoke(boundItem!!.id) }
    }

    fun bind(item: MenuItemViewModel) {
        this.boundItem = item

        textTitle.setStartDrawableRes(item.icon)
        textTitle.setText(item.title)
        navSwitch.visibility = if (item.hasSwitch) View.VISIBLE else View.GONE
        // A null LiveData value leaves the switch unchecked.
        navSwitch.isChecked = item.liveData.value as Boolean? ?: false
    }
}
