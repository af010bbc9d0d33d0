/*
 * Holds one list row built from `item_property`, with two text views bound by ButterKnife and
 * filled from a `FileProperty`.
 */
package com.cysavio.secureapp.ui.photos.properties.list

import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.cysavio.secureapp.R
import unnamed.BaseViewHolder
import unnamed.FileProperty

class PropertyViewHolder(parent: ViewGroup) :
    BaseViewHolder(parent, R.layout.item_property) {

    @BindView(R.id.tv_name)
    lateinit var tvName: TextView

    @BindView(R.id.tv_value)
    lateinit var tvValue: TextView

    /**
     * Binding must happen here, before `bindProperty` runs; otherwise reading the `lateinit` views
     * throws.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

    fun bindProperty(property: FileProperty) {
        tvName.text = property.name
        tvValue.text = property.value
    }
}
