package unnamed

/**
 * A discount card's barcode: its text and the name of its zxing BarcodeFormat (e.g. "CODE_128").
 */
data class BarcodeValue(
    val value: String,
    val format: String
)
