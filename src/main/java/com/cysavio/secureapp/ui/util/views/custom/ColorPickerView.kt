package com.cysavio.secureapp.ui.util.views.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The picker area of the colour selection screen (ColorPickerBinding.colorPicker): the frame that
 * holds the colour and shirt choices. It has no behaviour of its own yet; no code calls into it.
 */
class ColorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
