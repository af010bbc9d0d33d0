/*
 * Supplies two streams as an ItemStreamSource. countFlow reports the onboarding type as a number
 * from Firebase Remote Config and always succeeds, falling back to 2. itemsFlow downloads the
 * settings JSON on the given scheduler and parses it into RemoteSettings, which holds the
 * subscription-screen and special-offer-screen text settings. The settings address is read again
 * on each subscription, so a change to the preference applies to the next subscription. Remote
 * Config is created lazily on the first countFlow call.
 */
package unnamed

import android.content.Context
import android.preference.PreferenceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import java.io.InputStreamReader
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/**
 * Provides the onboarding type from Firebase Remote Config and the paywall settings from the JSON
 * file at remoteFileUrl, unless the default preferences name another address under [PREF_URL].
 */
class RemoteSettingsSource(
    private val remoteFileUrl: String,
    private val scheduler: Scheduler,
    private val context: Context,
) : ItemStreamSource {

    /**
     * Fetches are throttled to one per 3600 seconds. A fetchAndActivate call within that window
     * uses the values already activated instead of contacting the server.
     */
    private val remoteConfig by lazy {
        FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build())
        }
    }

    /**
     * Maps "old" to 1 and every other value to 2, and emits 2 whenever the fetch fails. A failed
     * task reaches both listeners, but the emitter ignores the second onSuccess once the first has
     * been delivered.
     */
    override fun countFlow(): Single<Int> {
        return Single.create { emitter ->
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val f = remoteConfig.getValue("onboardingType").asString()
                        val type = if (f == "old") 1
                        else 2

                        emitter.onSuccess(type)
                    } else {
                        emitter.onSuccess(2)
                    }
                }
                .addOnFailureListener {
                    emitter.onSuccess(2)
                }
        }
    }

    override fun itemsFlow(): Maybe<RemoteSettings> {
        // subscribeOn moves the blocking download and parse onto the scheduler. Each subscription
        // performs a new download.
        return getRemoteSettingsInternal().subscribeOn(scheduler)
    }

    /**
     * The settings file: remoteFileUrl, unless the default preferences name another under [PREF_URL].
     */
    private fun fileUrl(): String = PreferenceManager.getDefaultSharedPreferences(context)
        .getString(PREF_URL, null) ?: remoteFileUrl

    private fun getRemoteSettingsInternal(): Maybe<RemoteSettings> {
        // Completes empty on JsonParseException. Any other exception thrown in this block reaches
        // subscribers as an error through Maybe.create.
        return Maybe.create { emitter ->
            try {
                // use closes the network stream whether parsing succeeds or throws.
                URL(fileUrl()).openStream().use { inputStream ->
                    val reader = JsonParser().parse(InputStreamReader(inputStream, "UTF-8"))
                    // A top-level JSON array or primitive fails this cast with ClassCastException
                    // rather than JsonParseException.
                    emitter.onSuccess(parseRemoteSettings(reader as JsonObject))
                }
            } catch (e: JsonParseException) {
                emitter.onComplete()
            }
        }
    }

    /**
     * Every key read here is required. A missing key yields a null element whose accessor throws,
     * and a value of the wrong type makes the accessor throw. Either error ends the Maybe with an
     * error.
     */
    private fun parseRemoteSettings(jsonObject: JsonObject): RemoteSettings {
        val creationTimeString = jsonObject["creation_time"].asString
        val subscriptionScreen = jsonObject["subscription_screen"].asJsonObject
        val limitedTimeOffer = jsonObject["special_offer_screen"].asJsonObject
        // Text styles arrive as strings for TextStyleParser, while sizes are read as floats from
        // the subscription_screen object.
        val priceTrialLabelTextStyle = subscriptionScreen["price_trial_label_text_style"].asString
        val priceTrialLabelTextStyleModel =
            TextStyleParser.parse(priceTrialLabelTextStyle)
        val priceTrialLabelTextSize = subscriptionScreen["price_trial_label_text_size"].asFloat
        val trialLabel1TextStyle = subscriptionScreen["trial_label_1_text_style"].asString
        val trialLabel1TextStyleModel =
            TextStyleParser.parse(trialLabel1TextStyle)
        val trialLabel1TextSize = subscriptionScreen["trial_label_1_text_size"].asFloat
        val trialLabel2TextStyle = subscriptionScreen["trial_label_2_text_style"].asString
        val trialLabel2TextStyleModel =
            TextStyleParser.parse(trialLabel2TextStyle)
        val trialLabel2TextSize = subscriptionScreen["trial_label_2_text_size"].asFloat
        val purchaseButtonTextStyle = subscriptionScreen["purchase_button_text_style"].asString
        val purchaseButtonTextStyleModel =
            TextStyleParser.parse(purchaseButtonTextStyle)
        val purchaseButtonTextSize = subscriptionScreen["purchase_button_text_size"].asFloat
        val purchaseButtonTextKey = subscriptionScreen["purchase_button_text_key"].asString

        val parsedSubscriptionScreenSettings = PriceTrialTextSettings(
            priceTrialLabelTextStyle = priceTrialLabelTextStyleModel,
            priceTrialLabelTextSize = priceTrialLabelTextSize,
            trialLabel1TextStyle = trialLabel1TextStyleModel,
            trialLabel1TextSize = trialLabel1TextSize,
            trialLabel2TextStyle = trialLabel2TextStyleModel,
            trialLabel2TextSize = trialLabel2TextSize,
            purchaseButtonTextStyle = purchaseButtonTextStyleModel,
            purchaseButtonTextSize = purchaseButtonTextSize,
            purchaseButtonTextKey = purchaseButtonTextKey,
        )

        // The purchase button keys share their names with the subscription screen's keys but are
        // read from the special_offer_screen object.
        val isDiscountLabelTextCaps = limitedTimeOffer["discount_label_text_caps"].asBoolean
        val discountLabelTextSize = limitedTimeOffer["discount_label_text_size"].asFloat
        val discountLabelTextStyle = limitedTimeOffer["discount_label_text_style"].asString
        val discountLabelTextStyleModel =
            TextStyleParser.parse(discountLabelTextStyle)
        val priceLabelFormatTextSize = limitedTimeOffer["price_label_format_text_size"].asFloat
        val priceLabelFormatTextStyle = limitedTimeOffer["price_label_format_text_style"].asString
        val priceLabelFormatTextStyleModel =
            TextStyleParser.parse(priceLabelFormatTextStyle)
        val priceLabelPriceTextSize = limitedTimeOffer["price_label_price_text_size"].asFloat
        val priceLabelPriceTextStyle = limitedTimeOffer["price_label_price_text_style"].asString
        val priceLabelPriceTextStyleModel =
            TextStyleParser.parse(priceLabelPriceTextStyle)
        val limitedTimeOfferPurchaseButtonTextStyle =
            limitedTimeOffer["purchase_button_text_style"].asString
        val limitedTimeOfferPurchaseButtonTextStyleModel = TextStyleParser.parse(
            limitedTimeOfferPurchaseButtonTextStyle
        )
        val limitedTimeOfferPurchaseButtonTextSize =
            limitedTimeOffer["purchase_button_text_size"].asFloat
        val limitedTimeOfferPurchaseButtonTextKey =
            limitedTimeOffer["purchase_button_text_key"].asString

        val specialOfferScreenSettings = SpecialOfferScreenSettings(
            discountLabelTextCaps = isDiscountLabelTextCaps,
            discountLabelTextSize = discountLabelTextSize,
            discountLabelTextStyle = discountLabelTextStyleModel,
            priceLabelFormatTextSize = priceLabelFormatTextSize,
            priceLabelFormatTextStyle = priceLabelFormatTextStyleModel,
            priceLabelPriceTextSize = priceLabelPriceTextSize,
            priceLabelPriceTextStyle = priceLabelPriceTextStyleModel,
            purchaseButtonTextStyle = limitedTimeOfferPurchaseButtonTextStyleModel,
            purchaseButtonTextSize = limitedTimeOfferPurchaseButtonTextSize,
            purchaseButtonTextKey = limitedTimeOfferPurchaseButtonTextKey,
        )

        val version = jsonObject["version"].asInt

        // The pattern has no zone, so the time is read in the device's default time zone, and H
        // accepts a one- or two-digit hour. Text that does not match from the start throws
        // ParseException. Anything after the seconds, such as a fraction, is ignored.
        val creationTime = SimpleDateFormat("yyyy-MM-dd'T'H:mm:ss", Locale.getDefault())
            .parse(creationTimeString) ?: Date()

        val limitedTimeOfferIsActive = jsonObject["limited_time_offer_is_active"].asBoolean

        return RemoteSettings(
            version = version,
            creationTime = creationTime,
            limitedTimeOfferEnabled = limitedTimeOfferIsActive,
            remotePurchaseScreenSettings = parsedSubscriptionScreenSettings,
            remoteSpecialOfferScreenSettings = specialOfferScreenSettings,
        )
    }

    companion object {
        /** The default preference that points the app at another settings file. */
        const val PREF_URL = "remote_settings_url"
    }
}
