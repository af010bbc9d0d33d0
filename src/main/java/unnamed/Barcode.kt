package unnamed

import android.graphics.Color

data class Barcode(
        val contents: String,
        val format: vd,
        var contentColor: Int,
        var backgroundColor: Int,
        var hints: Map<i01, Any>? = null,
) {

    /**
     * Defaults to black content on a white background, with no hints.
     */
    constructor(contents: String, format: vd) : this(contents, format, Color.BLACK, Color.WHITE)

    companion object
}
