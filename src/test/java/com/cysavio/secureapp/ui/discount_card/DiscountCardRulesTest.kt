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
import org.threeten.bp.LocalDateTime
import unnamed.DiscountCard
import unnamed.DiscountCardInteractor
import unnamed.ImageBindings
import unnamed.OrderType
import unnamed.QrCodeBitmapFetcher

/**
 * The rules the discount-card screens rest on: the list's three orders, and a barcode image drawn
 * from a card's value that a scanner reads back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscountCardRulesTest {

    private fun card(title: String, createdDay: Int, usedDay: Int?) = DiscountCard(
        title, LocalDateTime.of(2026, 1, createdDay, 12, 0), null, 0L, title,
        usedDay?.let { LocalDateTime.of(2026, 2, it, 12, 0) }, null, null, null, false, "key",
        null, 0L, null, 0L, null, null
    )

    @Test
    fun theThreeOrdersOfTheList() {
        val cards = listOf(card("beta", 2, null), card("Alpha", 1, 5), card("gamma", 3, 9), card("delta", 4, null))

        fun titles(order: OrderType) = DiscountCardInteractor.sortCards(cards, order).map { it.title }

        assertEquals(listOf("Alpha", "beta", "delta", "gamma"), titles(OrderType.NAME_A_Z))
        assertEquals(listOf("delta", "gamma", "beta", "Alpha"), titles(OrderType.CREATION_DATE_DESC))
        // last used first; cards never used come last, newest first
        assertEquals(listOf("gamma", "Alpha", "delta", "beta"), titles(OrderType.USE_TIME_DESC))
    }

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
