/*
 * A list-item view holder that shows one folder as a name, a child count, an icon and a
 * folder-shaped colored background. bind() stores the element and fills every view, while
 * bindPayloads() refreshes only the parts named by diff tags. The click, long-click and menu
 * callbacks are wired once in init and read position and folderElement only when they fire. Text
 * and icon tints switch to the inverse theme colors when the folder color is dark.
 */
package com.cysavio.secureapp.ui.photos.list.adapter.folder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.cysavio.secureapp.R
import unnamed.BackgroundResolver
import unnamed.BaseItemViewHolder
import unnamed.ColorAttr
import unnamed.ColorRes
import unnamed.DiffFields
import unnamed.DimenRes
import unnamed.FileIntentUtil
import unnamed.FolderElement
import unnamed.FolderIconDrawable
import unnamed.FolderType
import unnamed.IconResolver2
import unnamed.LayoutIds
import unnamed.PluralsRes
import unnamed.folderTitle
import unnamed.runAfterAnimation
import unnamed.runAfterShortDelay

internal class FolderViewHolder internal
    constructor(
        parent: ViewGroup,
        clickListener: ((position: Int, element: FolderElement) -> Unit),
        longClickListener: ((position: Int, element: FolderElement) -> Unit),
        menuClickListener: ((element: FolderElement) -> Unit),
        private val showFolderItemMenu: Boolean
    ) : BaseItemViewHolder(parent, LayoutIds.itemFolder) {

    // Set by bind() or bindPayloads(); the listeners and helpers read it, so any use before the
    // first bind throws UninitializedPropertyAccessException.
    private lateinit var folderElement: FolderElement

    @BindView(R.id.containerItem) internal lateinit var containerItem: View

    @BindView(R.id.ivFolderIcon) internal lateinit var ivFolderIcon: ImageView

    @BindView(R.id.tvName) internal lateinit var tvName: TextView

    @BindView(R.id.tvChildrenCount) internal lateinit var tvChildrenCount: TextView

    @BindView(R.id.ivMoreButton) internal lateinit var ivMoreButton: ImageView

    init {
        ButterKnife.bind(this, itemView)
        // The lambdas read position and folderElement when they run, not when they are created, so
        // a recycled holder reports its current item.
        itemView.runAfterShortDelay { clickListener.invoke(position, folderElement) }
        itemView.runAfterAnimation { longClickListener.invoke(position, folderElement) }
        ivMoreButton.runAfterShortDelay { menuClickListener.invoke(folderElement) }
        // Initial visibility only; bind() recomputes it for each element.
        ivMoreButton.visibility = if (showFolderItemMenu) View.VISIBLE else View.INVISIBLE
    }

    private fun applyColors() {
        val baseColor = FileIntentUtil.parseColor(context, folderElement.color, ColorRes.defaultFolder)
        val decorationColor = FileIntentUtil.getThemeColor(context, unnamed.ColorAttr.surface)
        val backgroundType = folderElement.background
        val background = BackgroundResolver.resolve(context = context, backgroundType = backgroundType)
        val width = resources.getDimension(DimenRes.iconWidth)
        val contentTopOffset = resources.getDimension(DimenRes.contentTopOffset)
        val height = resources.getDimension(DimenRes.folderDecorationHeight)
        val cornerRadius = resources.getDimension(DimenRes.cornerRadius)
        // getDimension returns pixel sizes as floats, which the drawable receives together with
        // the folder color and the surface color.
        val iconDrawable = FolderIconDrawable(baseColor, decorationColor, background, cornerRadius, width, contentTopOffset, height)
        containerItem.background = iconDrawable
        val primaryTextRes: Int
        val secondaryTextRes: Int
        // On a dark folder color the inverse theme colors are used so that the name, icons and
        // count keep their contrast.
        if (FileIntentUtil.isDarkColor(baseColor)) {
            primaryTextRes = android.R.attr.textColorPrimaryInverse
            secondaryTextRes = android.R.attr.textColorSecondaryInverse
        } else {
            primaryTextRes = android.R.attr.textColorPrimary
            secondaryTextRes = android.R.attr.textColorSecondary
        }
        val primaryTextColor = FileIntentUtil.getThemeColor(context, primaryTextRes)
        tvName.setTextColor(primaryTextColor)
        ivFolderIcon.setColorFilter(primaryTextColor)
        ivMoreButton.setColorFilter(primaryTextColor)
        tvChildrenCount.setTextColor(FileIntentUtil.getThemeColor(context, secondaryTextRes))
    }

    private fun bindChildrenCount() {
        val childCount = folderElement.childCount
        val childrenCount = resources.getQuantityString(PluralsRes.folderChildren, childCount, folderElement.childCount)
        tvChildrenCount.text = childrenCount
    }

    override fun updateState(isSelected: Boolean, deselect: Boolean) {
        // Despite its name this holds a resolved color int; 0 is fully transparent and clears the
        // selection tint.
        val bgColorRes = if (isSelected) ContextCompat.getColor(context, R.color.selected) else 0
        itemView.setBackgroundColor(bgColorRes)
        ivMoreButton.visibility = if (isSelected) View.INVISIBLE else View.VISIBLE
    }

    // The element is stored first because every helper below reads the field, not the parameter.
    fun bind(folderElement: FolderElement) {
        this.folderElement = folderElement
        bindName()
        bindChildrenCount()
        applyColors()
        ivFolderIcon.setImageResource(IconResolver2.getIconResId(context, folderElement.icon))
        // The menu shows only when the holder allows it and the folder is CUSTOM; this overrides
        // the visibility set in init.
        ivMoreButton.visibility = if (showFolderItemMenu && folderElement.folderType === FolderType.CUSTOM) View.VISIBLE else View.INVISIBLE
    }

    // Each tag updates only its own view. A tag that is itself a list is handled recursively. A
    // selected or unselected tag returns from the current call, so later tags at that level are
    // skipped: for [[name], selected, color] the name is rebound, the state is set, and the color
    // is not applied.
    fun bindPayloads(folderElement: FolderElement, payloads: List<*>) {
        this.folderElement = folderElement
        // Payloads may arrive as nested lists of diff tags
        payloads.forEach {
            if (it is List<*>) bindPayloads(folderElement, it)
            if (it == DiffFields.DiffFieldTags.selected) {
                updateState(true, true)
                return
            }
            if (it == DiffFields.DiffFieldTags.unselected) {
                updateState(false, true)
                return
            }
            if (it == DiffFields.DiffFieldTags.name) bindName()
            if (it == DiffFields.DiffFieldTags.childrenCount) bindChildrenCount()
            if (it == DiffFields.DiffFieldTags.color) applyColors()
        }
    }

    private fun bindName() {
        // The title comes from the folderTitle extension, which takes the context.
        tvName.text = folderElement.folderTitle(context)
    }
}
