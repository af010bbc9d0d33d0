package com.cysavio.secureapp.infrastructure.resources.models

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import unnamed.Currency
import java.util.concurrent.Executors

/**
 * The currencies a card can be kept in, for ResourceProvider: every ISO 4217 currency the
 * platform knows, sorted by code, named in the device language (as SelectCurrencyInteractor lists
 * them). They are read once, off the main thread.
 */
class ItemRepository(appContext: Context) {

    private val items = MutableLiveData<List<Currency>>()

    init {
        Executors.newSingleThreadExecutor().apply {
            execute {
                items.postValue(java.util.Currency.getAvailableCurrencies()
                        .map { Currency(it.currencyCode, it.displayName) }
                        .sortedBy { it.code })
            }
            shutdown()
        }
    }

    fun observeItems(): LiveData<List<Currency>> = items
}
