/*
 * Holds the text and format to encode as a barcode, plus mutable colors and optional encoder
 * hints. The two-argument constructor defaults to black on white.
 */
package unnamed

import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType

data class Barcode(
        val contents: String,
        val format: BarcodeFormat,
        var contentColor: Int,
        var backgroundColor: Int,
        var hints: Map<EncodeHintType, Any>? = null,
) {

    constructor(contents: String, format: BarcodeFormat) : this(contents, format, Color.BLACK, Color.WHITE)

    companion object
}

/**
 * The name the Glide barcode loaders give Barcode.
 */
typealias BarcodeData = Barcode
