package unnamed

import android.content.Context
import android.preference.PreferenceManager
import io.reactivex.rxjava3.core.Single

/**
 * The currency picker's data: every ISO 4217 currency the platform knows, and the codes the user
 * picked recently (most recent first), kept in the default shared preferences.
 */
class SelectCurrencyInteractor(context: Context) {

    private val preferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

    /**
     * Sorted by code; the name is the currency's display name in the device language.
     */
    fun loadAllCurrencies(): Single<List<CurrencyModel>> = Single.fromCallable {
        java.util.Currency.getAvailableCurrencies()
            .map { Currency(it.currencyCode, it.displayName) }
            .sortedBy { it.code }
    }

    fun loadLastCurrenciesCodes(): List<String> {
        val stored = preferences.getString(PREF_LAST_CURRENCIES, null)
        return if (stored.isNullOrEmpty()) emptyList() else stored.split(SEPARATOR)
    }

    fun saveLastCurrenciesCodes(codes: List<String>) {
        preferences.edit().putString(PREF_LAST_CURRENCIES, codes.joinToString(SEPARATOR)).apply()
    }

    companion object {
        private const val PREF_LAST_CURRENCIES = "last_currencies_codes"
        private const val SEPARATOR = ","
    }
}
