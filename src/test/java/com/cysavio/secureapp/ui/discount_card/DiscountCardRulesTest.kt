package com.cysavio.secureapp.ui.discount_card

import android.app.Application
import android.graphics.Bitmap
import com.bumptech.glide.Priority
import com.bumptech.glide.load.data.DataFetcher
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.ImageBindings
import unnamed.QrCodeBitmapFetcher

/**
 * The rule the discount-card screens rest on: a barcode image drawn from a card's value that a
 * scanner reads back. (The list's three orders: DiscountCardScreensTest dc1.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscountCardRulesTest {

    @Test
    fun aBarcodeDrawnFromAValueReadsBack() {
        var image: Bitmap? = null
        QrCodeBitmapFetcher(ImageBindings.createBarcode("4006381333931", BarcodeFormat.EAN_13.name), 600, 240)
            .loadData(Priority.NORMAL, object : DataFetcher.DataCallback<Bitmap> {
                override fun onDataReady(data: Bitmap?) {
                    image = data
                }

                override fun onLoadFailed(e: Exception) {
                    throw e
                }
            })
        val bitmap = image!!
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

        val read = MultiFormatReader().decode(
            BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        )

        assertEquals("4006381333931", read.text)
        assertEquals(BarcodeFormat.EAN_13, read.barcodeFormat)
    }
}
