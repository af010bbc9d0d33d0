package com.cysavio.secureapp.infrastructure.resources.models

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import unnamed.PageRange
import unnamed.PaymentSystem

/**
 * The card payment systems PaymentSystemDetector tells apart by a card number's first digits
 * (the issuer identification number ranges the schemes publish), for ResourceProvider. The app
 * ships no scheme logos, so the icons are left out.
 */
class FolderRepository(appContext: Context) {

    private val folders = MutableLiveData<List<PaymentSystem>>(listOf(
            system("Visa", PageRange("4")),
            system("Mastercard", PageRange("51", "55"), PageRange("2221", "2720")),
            system("American Express", PageRange("34"), PageRange("37")),
            system("Mir", PageRange("2200", "2204")),
            system("Maestro", PageRange("5018"), PageRange("5020"), PageRange("5038"), PageRange("5893"),
                    PageRange("6304"), PageRange("6759"), PageRange("6761", "6763")),
            system("JCB", PageRange("3528", "3589")),
            system("Discover", PageRange("6011"), PageRange("644", "649"), PageRange("65")),
            system("Diners Club", PageRange("300", "305"), PageRange("36"), PageRange("38", "39")),
            system("UnionPay", PageRange("62"))
    ))

    fun observeFolders(): LiveData<List<PaymentSystem>> = folders

    private fun system(name: String, vararg iins: PageRange) = PaymentSystem(name, null, null, iins.toList())
}
