/*
 * Builds StaticLayouts with first-strong left-to-right direction, normal alignment, no extra
 * spacing or padding and ellipsizing at the full width, reusing a cached layout whenever the
 * string key matches.
 */
package unnamed

import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils

/**
 * Key example: text "Hi", width 200 and 2 lines give "Hi-<paint string>-200-2"; on a miss, the
 * layout is built and stored under that same key.
 */
object StaticLayoutFactory {

    /**
     * The factory itself, for callers that reach it as StaticLayoutFactory.instance.
     */
    val instance: StaticLayoutFactory
        get() = this
    // Layouts are cached by text, paint, width and line count
    fun createLayout(
        text: CharSequence,
        paint: TextPaint,
        width: Int,
        maxLines: Int,
        ellipsize: TextUtils.TruncateAt?
    ): StaticLayout = TextLayoutCache.getLayout("$text-$paint-$width-$maxLines")
            ?: StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
                    .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(0.0f, 1.0f)
                    .setIncludePad(false)
                    .setEllipsize(ellipsize)
                    .setEllipsizedWidth(width)
                    .setMaxLines(maxLines)
                    .build()
                    .also { layout ->
                        TextLayoutCache.putLayout("$text-$paint-$width-$maxLines", layout)
                    }
}
