package unnamed

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Observable

/**
 * The user's walkthrough and offer state (AppComponent's UserAccountRepository): the onboarding
 * stage and when the special offer was first shown, kept in the private "ui_state" preferences.
 */
class UiStateRepository(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)

    /**
     * A fresh install starts the walkthrough at stage 1 (the first dialog); 0 means no walkthrough.
     */
    fun getOnboardState(): Int = preferences.getInt(KEY_ONBOARD_STATE, FIRST_STAGE)

    fun setOnboardState(state: Int) {
        preferences.edit().putInt(KEY_ONBOARD_STATE, state).apply()
    }

    /**
     * Emits the current stage at once and again on every change.
     */
    fun onboardStateObservable(): Observable<Int> = Observable.create { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == KEY_ONBOARD_STATE) emitter.onNext(getOnboardState())
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        emitter.onNext(getOnboardState())
    }

    /**
     * Milliseconds since the epoch at which the special offer was first shown; 0 until then.
     */
    fun getOfferShownTime(): Long = preferences.getLong(KEY_OFFER_SHOWN_TIME, 0L)

    fun setOfferShownTime(time: Long) {
        preferences.edit().putLong(KEY_OFFER_SHOWN_TIME, time).apply()
    }

    companion object {
        private const val PREFERENCES_FILE = "ui_state"
        private const val KEY_ONBOARD_STATE = "onboard_state"
        private const val KEY_OFFER_SHOWN_TIME = "offer_shown_time"
        private const val FIRST_STAGE = 1
    }
}
