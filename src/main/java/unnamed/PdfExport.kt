package unnamed

import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import java.io.OutputStream

/**
 * Writes these bitmaps as a PDF to [output], one page per bitmap, each page the bitmap's size.
 */
fun List<Bitmap>.writePdf(output: OutputStream) {
    val document = PdfDocument()
    try {
        forEachIndexed { index, bitmap ->
            val page = document.startPage(PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, index + 1).create())
            page.canvas.drawBitmap(bitmap, 0f, 0f, null)
            document.finishPage(page)
        }
        document.writeTo(output)
    } finally {
        document.close()
    }
}
