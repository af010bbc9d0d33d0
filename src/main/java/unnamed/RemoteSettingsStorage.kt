/*
 * Stores remote UI settings in a private SharedPreferences file and exposes them as an Observable
 * stream. Those settings are text styles and sizes, button text keys, a version, a creation time
 * and an offer flag. observeSettings builds on a BehaviorSubject, paired through withDefaultValue
 * with a Single that reads the preferences. saveSettings writes every field and then pushes the
 * same object into the subject, so subscribers get it without a reread. readSettings and
 * writeSettings share the key constants, so each field is read back under the key it was written
 * with.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import java.util.Date
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

class RemoteSettingsStorage(context: Context) : RemoteSettingsRepository {

    /**
     * MODE_PRIVATE limits the file to this app.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)

    /**
     * BehaviorSubject replays its latest value to each new subscriber; in this class only
     * writeSettings feeds it.
     */
    private val settingsRelay = BehaviorSubject.create<RemoteSettings>()

    /**
     * fromCallable is lazy: preferences are read when the Single is subscribed, not when
     * observeSettings is called.
     */
    override fun observeSettings(): Observable<RemoteSettings> = settingsRelay.withDefaultValue(Single.fromCallable { readSettings() })

    /**
     * fromAction defers the write until subscription, so nothing is stored unless the Completable
     * is subscribed. Exceptions from writeSettings reach the subscriber as onError.
     */
    override fun saveSettings(remoteSettings: RemoteSettings): Completable =
        Completable.fromAction { writeSettings(remoteSettings, this) }

    /**
     * Every getter has a default, so an empty file gives a complete RemoteSettings instead of
     * failing. The !! only narrows the platform type, because a non-null default makes getString
     * return non-null when the key is absent.
     */
    private fun readSettings(): RemoteSettings {
        preferences.run {
            // Arguments follow the constructor order: style then size for the price-trial label,
            // trial label 1, trial label 2 and the subscription button, then the button text key.
            // The defaults are BOLD for the price-trial label, NORMAL for the rest, size 14, size
            // 16 for the button, and key "button_subs".
            val priceTrialTextSettings = PriceTrialTextSettings(
                TextStyleParser(getString(PREF_PRICE_TRIAL_LABEL_TEXT_STYLE, TextStyle.BOLD.serialize())!!),
                getFloat(PREF_PRICE_TRIAL_LABEL_TEXT_SIZE, 14f),
                TextStyleParser(getString(PREF_TRIAL_LABEL_1_TEXT_STYLE, TextStyle.NORMAL.serialize())!!),
                getFloat(PREF_TRIAL_LABEL_1_TEXT_SIZE, 14f),
                TextStyleParser(getString(PREF_TRIAL_LABEL_2_TEXT_STYLE, TextStyle.NORMAL.serialize())!!),
                getFloat(PREF_TRIAL_LABEL_2_TEXT_SIZE, 14f),
                TextStyleParser(getString(PREF_SUB_PURCHASE_BUTTON_TEXT_STYLE, TextStyle.NORMAL.serialize())!!),
                getFloat(PREF_SUB_PURCHASE_BUTTON_TEXT_SIZE, 16f),
                getString(PREF_SUB_PURCHASE_BUTTON_TEXT_KEY, "button_subs")!!
            )

            // Defaults are caps on, size 14 throughout, NORMAL styles except BOLD for the price
            // label's price, and button key "paid_subscription_button".
            val specialOfferScreenSettings = SpecialOfferScreenSettings(
                getBoolean(PREF_DISCOUNT_LABEL_TEXT_CAPS, true),
                getFloat(PREF_DISCOUNT_LABEL_TEXT_SIZE, 14f),
                TextStyleParser(getString(PREF_DISCOUNT_LABEL_TEXT_STYLE, TextStyle.NORMAL.serialize())!!),
                getFloat(PREF_PRICE_LABEL_FORMAT_TEXT_SIZE, 14f),
                TextStyleParser(getString(PREF_PRICE_LABEL_FORMAT_TEXT_STYLE, TextStyle.NORMAL.serialize())!!),
                getFloat(PREF_PRICE_LABEL_PRICE_TEXT_SIZE, 14f),
                TextStyleParser(getString(PREF_PRICE_LABEL_PRICE_TEXT_STYLE, TextStyle.BOLD.serialize())!!),
                TextStyleParser(getString(PREF_PROMO_PURCHASE_BUTTON_TEXT_STYLE, TextStyle.NORMAL.serialize())!!),
                getFloat(PREF_PURCHASE_BUTTON_TEXT_SIZE, 14f),
                getString(PREF_PURCHASE_BUTTON_TEXT_KEY, "paid_subscription_button")!!
            )

            // On an empty file this gives version 0 and a creation time of Date(0), the epoch, and
            // the limited-time offer counts as enabled.
            return RemoteSettings(
                version = getInt(PREF_VERSION, 0),
                creationTime = Date(getLong(PREF_CREATION_TIME, 0)),
                limitedTimeOfferEnabled = getBoolean(PREF_LIMITED_TIME_OFFER_ACTIVE, true),
                remotePurchaseScreenSettings = priceTrialTextSettings,
                remoteSpecialOfferScreenSettings = specialOfferScreenSettings
            )
        }
    }

    companion object {
        /**
         * Lives in the companion, so it reaches the instance's private preferences and relay
         * through the storage argument.
         */
        private fun writeSettings(remoteSettings: RemoteSettings, storage: RemoteSettingsStorage) {
            val priceTrialTextSettings = remoteSettings.remotePurchaseScreenSettings
            val specialOfferScreenSettings = remoteSettings.remoteSpecialOfferScreenSettings
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a later readSettings in this process already sees the new values.
            storage.preferences.edit()
                .putInt(PREF_VERSION, remoteSettings.version)
                .putLong(PREF_CREATION_TIME, remoteSettings.creationTime.time)
                .putBoolean(PREF_LIMITED_TIME_OFFER_ACTIVE, remoteSettings.limitedTimeOfferEnabled)
                .putString(PREF_PRICE_TRIAL_LABEL_TEXT_STYLE, priceTrialTextSettings.priceTrialLabelStyle.serialize())
                .putFloat(PREF_PRICE_TRIAL_LABEL_TEXT_SIZE, priceTrialTextSettings.priceTrialLabelTextSize)
                .putString(PREF_TRIAL_LABEL_1_TEXT_STYLE, priceTrialTextSettings.trialLabelStyle1.serialize())
                .putFloat(PREF_TRIAL_LABEL_1_TEXT_SIZE, priceTrialTextSettings.trialLabelTextSize1)
                .putString(PREF_TRIAL_LABEL_2_TEXT_STYLE, priceTrialTextSettings.trialLabelStyle2.serialize())
                .putFloat(PREF_TRIAL_LABEL_2_TEXT_SIZE, priceTrialTextSettings.trialLabelTextSize2)
                .putString(PREF_SUB_PURCHASE_BUTTON_TEXT_STYLE, priceTrialTextSettings.subPurchaseButtonTextStyle.serialize())
                .putFloat(PREF_SUB_PURCHASE_BUTTON_TEXT_SIZE, priceTrialTextSettings.subPurchaseButtonTextSize)
                .putString(PREF_SUB_PURCHASE_BUTTON_TEXT_KEY, priceTrialTextSettings.subPurchaseButtonTextKey)
                .putBoolean(PREF_DISCOUNT_LABEL_TEXT_CAPS, specialOfferScreenSettings.discountLabelTextCaps)
                .putFloat(PREF_DISCOUNT_LABEL_TEXT_SIZE, specialOfferScreenSettings.discountLabelTextSize)
                .putString(PREF_DISCOUNT_LABEL_TEXT_STYLE, specialOfferScreenSettings.discountLabelTextStyle.serialize())
                .putFloat(PREF_PRICE_LABEL_FORMAT_TEXT_SIZE, specialOfferScreenSettings.priceLabelFormatTextSize)
                .putString(PREF_PRICE_LABEL_FORMAT_TEXT_STYLE, specialOfferScreenSettings.priceLabelFormatTextStyle.serialize())
                .putFloat(PREF_PRICE_LABEL_PRICE_TEXT_SIZE, specialOfferScreenSettings.priceLabelPriceTextSize)
                .putString(PREF_PRICE_LABEL_PRICE_TEXT_STYLE, specialOfferScreenSettings.priceLabelPriceTextStyle.serialize())
                .putString(PREF_PROMO_PURCHASE_BUTTON_TEXT_STYLE, specialOfferScreenSettings.purchaseButtonTextStyle.serialize())
                .putFloat(PREF_PURCHASE_BUTTON_TEXT_SIZE, specialOfferScreenSettings.purchaseButtonTextSize)
                .putString(PREF_PURCHASE_BUTTON_TEXT_KEY, specialOfferScreenSettings.purchaseButtonTextKey)
                .apply()
            // Emits after the edit, so a subscriber that reacts by reading preferences finds them
            // already updated.
            storage.settingsRelay.onNext(remoteSettings)
        }

        /**
         * Renaming this file or any key below leaves the stored values unread, and readSettings
         * then falls back to its defaults.
         */
        private const val PREFERENCES_FILE = "remote_settings"
        private const val PREF_VERSION = "version"
        private const val PREF_CREATION_TIME = "creation_time"
        private const val PREF_LIMITED_TIME_OFFER_ACTIVE = "limited_time_offer_active"
        private const val PREF_DISCOUNT_LABEL_TEXT_CAPS = "discountLabelTextCaps"
        private const val PREF_DISCOUNT_LABEL_TEXT_SIZE = "discountLabelTextSize"
        private const val PREF_DISCOUNT_LABEL_TEXT_STYLE = "discountLabelTextStyle"
        private const val PREF_PRICE_LABEL_FORMAT_TEXT_SIZE = "priceLabelFormatTextSize"
        private const val PREF_PRICE_LABEL_FORMAT_TEXT_STYLE = "priceLabelFormatTextStyle"
        private const val PREF_PRICE_LABEL_PRICE_TEXT_SIZE = "priceLabelPriceTextSize"
        private const val PREF_PRICE_LABEL_PRICE_TEXT_STYLE = "priceLabelPriceTextStyle"
        private const val PREF_PROMO_PURCHASE_BUTTON_TEXT_STYLE = "promoPurchaseButtonTextStyle"
        private const val PREF_PURCHASE_BUTTON_TEXT_SIZE = "purchaseButtonTextSize"
        private const val PREF_PURCHASE_BUTTON_TEXT_KEY = "purchaseButtonTextKey"
        private const val PREF_PRICE_TRIAL_LABEL_TEXT_STYLE = "priceTrialLabelTextStyle"
        private const val PREF_PRICE_TRIAL_LABEL_TEXT_SIZE = "priceTrialLabelTextSize"
        private const val PREF_TRIAL_LABEL_1_TEXT_STYLE = "trialLabel1TextStyle"
        private const val PREF_TRIAL_LABEL_1_TEXT_SIZE = "trialLabel1TextSize"
        private const val PREF_TRIAL_LABEL_2_TEXT_STYLE = "trialLabel2TextStyle"
        private const val PREF_TRIAL_LABEL_2_TEXT_SIZE = "trialLabel2TextSize"
        private const val PREF_SUB_PURCHASE_BUTTON_TEXT_STYLE = "subPurchaseButtonTextStyle"
        private const val PREF_SUB_PURCHASE_BUTTON_TEXT_SIZE = "subPurchaseButtonTextSize"
        private const val PREF_SUB_PURCHASE_BUTTON_TEXT_KEY = "subPurchaseButtonTextKey"
    }

}
