package com.cysavio.secureapp.ui.util.menu.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.annotation.MenuRes
import com.cysavio.secureapp.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet listing the visible items of a menu resource (see OrderMenuArgs). Tapping an item
 * reports it, together with the extras the sheet was created with, and closes the sheet.
 * Listeners are not kept across recreation; the owner sets them again (DialogFragmentLauncher).
 */
class MenuBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private var itemClickListener: ((MenuItem, Bundle) -> Unit)? = null

    private val extras: Bundle
        get() = requireArguments().getBundle(EXTRAS_ARG) ?: Bundle()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val itemsLayout =
            inflater.inflate(R.layout.dialog_menu_bottom_sheet, container, false) as LinearLayout

        val menu = PopupMenu(requireContext(), itemsLayout).menu
        MenuInflater(requireContext()).inflate(requireArguments().getInt(MENU_RES_ARG), menu)

        for (index in 0 until menu.size()) {
            val item = menu.getItem(index)
            if (!item.isVisible) continue

            val row = inflater.inflate(R.layout.item_menu_bottom_sheet, itemsLayout, false) as TextView
            // The row takes the item's id, so it can be found by the menu id.
            row.id = item.itemId
            row.text = item.title
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, null, null, null)
            row.isEnabled = item.isEnabled
            row.setOnClickListener { onItemClick(item) }
            itemsLayout.addView(row)
        }
        return itemsLayout
    }

    private fun onItemClick(item: MenuItem) {
        itemClickListener?.invoke(item, extras)
        dismiss()
    }

    fun setOnItemClickListener(listener: (item: MenuItem) -> Unit) {
        itemClickListener = { item, _ -> listener(item) }
    }

    /** Same as setOnItemClickListener. */
    fun setOnItemSelectedListener(listener: (item: MenuItem) -> Unit) {
        setOnItemClickListener(listener)
    }

    /** Same as setOnItemClickListener. */
    fun setOnMenuItemClickListener(listener: (item: MenuItem) -> Unit) {
        setOnItemClickListener(listener)
    }

    /**
     * The listener also gets the extras given to newInstance.
     */
    fun setOnItemWithExtrasClickListener(listener: (item: MenuItem, extras: Bundle) -> Unit) {
        itemClickListener = listener
    }

    /** Same as setOnItemWithExtrasClickListener. */
    fun setOnMenuItemClickListener(listener: (item: MenuItem, extras: Bundle) -> Unit) {
        setOnItemWithExtrasClickListener(listener)
    }

    companion object {
        private const val MENU_RES_ARG = "menu_res_arg"
        private const val EXTRAS_ARG = "extras_arg"

        @JvmStatic
        @JvmOverloads
        fun newInstance(@MenuRes menuRes: Int, extras: Bundle = Bundle()): MenuBottomSheetDialogFragment {
            val fragment = MenuBottomSheetDialogFragment()
            fragment.arguments = Bundle().apply {
                putInt(MENU_RES_ARG, menuRes)
                putBundle(EXTRAS_ARG, extras)
            }
            return fragment
        }

        /** Same as newInstance. */
        @JvmStatic
        fun newInstanceWithExtras(@MenuRes menuRes: Int, extras: Bundle): MenuBottomSheetDialogFragment =
            newInstance(menuRes, extras)
    }
}
