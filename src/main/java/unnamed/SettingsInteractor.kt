package unnamed

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * The security settings (AppComponent's SecuritySettingsRepository): the PIN and the emergency
 * PIN, erase data, lock delay, face-down lock, intruder photo and the global-search switch.
 *
 * PINs are kept only as PBKDF2 values with their salt in the container's key/value table, the PIN
 * length in SecuritySettingsStore, the erase flag in ElementFlagsStorage and the other switches in
 * the private "security_preferences" file. Room refuses queries on the main thread, so the
 * key/value reads hop to [ioScheduler]. The premium features (erase data, emergency PIN, face-down
 * lock, intruder photo) read as off for a user who is not premium, whatever is stored.
 */
class SettingsInteractor(
    context: Context,
    private val keyValueStore: KeyValueStore,
    private val securitySettingsStore: SecuritySettingsStore,
    private val elementFlags: ElementFlagsStorage,
    private val crypto: Crypto,
    private val subscriptionInteractor: SubscriptionInteractor,
    private val ioScheduler: Scheduler
) {

    private val appContext = context.applicationContext

    private val preferences: SharedPreferences =
        appContext.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)

    /**
     * The file and key GlobalSearchActivity writes its master switch to.
     */
    private val searchPreferences: SharedPreferences =
        appContext.getSharedPreferences(SEARCH_PREFERENCES_FILE, Context.MODE_PRIVATE)

    private val pinSetSubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(isPinSet()) }

    private val eraseSubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(elementFlags.eraseData) }

    private val emergencyPinSubject: BehaviorSubject<Boolean> by lazy {
        BehaviorSubject.createDefault(storedValue(KEY_EMERGENCY_PIN).isNotEmpty())
    }

    val burglarPhotoEnabledObservable: Observable<Boolean>
        get() = premiumOnly(observePreference(KEY_BURGLAR_PHOTO))

    private fun <T : Any> offMain(block: () -> T): T = Single.fromCallable(block).subscribeOn(ioScheduler).blockingGet()

    private fun premium(): Boolean = subscriptionInteractor.isSubscribed()

    private fun premiumOnly(flag: Observable<Boolean>): Observable<Boolean> =
        Observable.combineLatest(flag, subscriptionInteractor.observePremiumStatus()) { enabled, premium -> enabled && premium }

    private fun observePreference(key: String, prefs: SharedPreferences = preferences): Observable<Boolean> =
        Observable.create<Boolean> { emitter ->
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
                if (changed == key) emitter.onNext(prefs.getBoolean(key, false))
            }
            prefs.registerOnSharedPreferenceChangeListener(listener)
            emitter.setCancellable { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
            emitter.onNext(prefs.getBoolean(key, false))
        }.distinctUntilChanged()

    private fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    // region PIN

    /**
     * Stored as "salt:derived" (both Base64): PBKDF2-HMAC-SHA512 of the PIN over a random salt.
     */
    private fun derive(pin: String): String {
        val salt = Salt.generate(SecureRandom()).value
        val derived = crypto.deriveKey(pin, salt, PIN_ROUNDS)
        return crypto.encodeToString(salt) + SEPARATOR + crypto.encodeToString(derived)
    }

    private fun matches(pin: String, stored: String?): Boolean {
        val parts = stored?.split(SEPARATOR) ?: return false
        if (parts.size != 2) return false
        val derived = crypto.deriveKey(pin, crypto.decodeFromString(parts[0]), PIN_ROUNDS)
        return MessageDigest.isEqual(derived, crypto.decodeFromString(parts[1]))
    }

    private fun storedValue(key: String): String = offMain { keyValueStore.get(key)?.value ?: "" }

    fun isPinSet(): Boolean = storedValue(KEY_PIN).isNotEmpty()

    fun observePinSet(): Observable<Boolean> = pinSetSubject.distinctUntilChanged()

    /**
     * True only for the PIN that was set last; false while no PIN is set.
     */
    fun checkPin(pin: String): Boolean {
        val stored = storedValue(KEY_PIN)
        return stored.isNotEmpty() && matches(pin, stored)
    }

    /**
     * Sets the PIN. While a PIN is set, [oldPin] must be that PIN or the change fails with a
     * GeneralSecurityException and nothing is stored.
     */
    fun setupPin(oldPin: String?, pin: String): Completable = Completable.fromAction {
        val stored = keyValueStore.get(KEY_PIN)?.value
        if (!stored.isNullOrEmpty() && (oldPin == null || !matches(oldPin, stored))) {
            throw GeneralSecurityException("The current PIN does not match")
        }
        if (matches(pin, keyValueStore.get(KEY_EMERGENCY_PIN)?.value)) {
            throw GeneralSecurityException("The PIN must differ from the emergency PIN")
        }
        keyValueStore.put(SearchKeyValue(KEY_PIN, derive(pin)))
        securitySettingsStore.saveSecuritySettings(SecuritySettings(pin.length))
        pinSetSubject.onNext(true)
    }.subscribeOn(ioScheduler)

    /**
     * Removes the PIN (the forgot-PIN reset, ResetPinDialogActivity): the app no longer locks
     * until a new one is set.
     */
    fun removePin(): Completable = Completable.fromAction {
        keyValueStore.remove(KEY_PIN)
        pinSetSubject.onNext(false)
    }.subscribeOn(ioScheduler)

    /**
     * The number of digits of the PIN that was set (4 until one is set).
     */
    fun getPinLength(): Int = offMain {
        (securitySettingsStore.loadSecuritySettings() ?: SecuritySettings.getDefault()).pinLength
    }

    /**
     * Sets the emergency PIN, or removes it for null. It must differ from the PIN.
     */
    fun setupEmergencyPin(pin: String?): Completable = Completable.fromAction {
        if (pin == null) {
            keyValueStore.remove(KEY_EMERGENCY_PIN)
            emergencyPinSubject.onNext(false)
            return@fromAction
        }
        if (matches(pin, keyValueStore.get(KEY_PIN)?.value)) {
            throw GeneralSecurityException("The emergency PIN must differ from the PIN")
        }
        keyValueStore.put(SearchKeyValue(KEY_EMERGENCY_PIN, derive(pin)))
        emergencyPinSubject.onNext(true)
    }.subscribeOn(ioScheduler)

    fun isEmergencyAvailable(): Boolean = premium() && storedValue(KEY_EMERGENCY_PIN).isNotEmpty()

    /**
     * Emits whether an emergency PIN is on, now and on every change.
     */
    fun observeEmergencyPin(): Observable<Boolean> = premiumOnly(emergencyPinSubject.distinctUntilChanged())

    fun isEmergencyPin(pin: String): Boolean {
        if (!premium()) return false
        val stored = storedValue(KEY_EMERGENCY_PIN)
        return stored.isNotEmpty() && matches(pin, stored)
    }

    // endregion

    // region erase data

    fun isEraseEnabled(): Boolean = premium() && elementFlags.eraseData

    fun setEraseEnabled(enabled: Boolean) {
        elementFlags.eraseData = enabled
        eraseSubject.onNext(enabled)
    }

    fun observeStateChanges(): Observable<Boolean> = premiumOnly(eraseSubject.distinctUntilChanged())

    // endregion

    // region lock delay

    fun isLockEnabled(): Boolean = preferences.getBoolean(KEY_LOCK_ENABLED, false)

    fun setLockEnabled(enabled: Boolean) = putBoolean(KEY_LOCK_ENABLED, enabled)

    /**
     * Seconds the app may stay in the background before it locks; 0 until one is chosen.
     */
    fun lockDelay(): Int = preferences.getInt(KEY_LOCK_DELAY, 0)

    fun setLockDelay(seconds: Int) {
        preferences.edit().putInt(KEY_LOCK_DELAY, seconds).apply()
    }

    fun observeLockSetting(): Observable<Boolean> = observePreference(KEY_LOCK_ENABLED)

    fun observeLockDelay(): Observable<Boolean> = observeLockSetting()

    // endregion

    // region face-down lock

    fun isFaceDownLockEnabled(): Boolean = premium() && preferences.getBoolean(KEY_FACE_DOWN, false)

    fun setFaceDownLockEnabled(enabled: Boolean) = putBoolean(KEY_FACE_DOWN, enabled)

    fun observeFaceDownLockEnabled(): Observable<Boolean> = premiumOnly(observePreference(KEY_FACE_DOWN))

    fun observeFaceDown(): Observable<Boolean> = observeFaceDownLockEnabled()

    /**
     * The package of the app shown when the phone is put face down; null until one is chosen.
     */
    fun getSelectedAppPackage(): String? = preferences.getString(KEY_FACE_DOWN_APP, null)

    fun setSelectedAppPackage(packageName: String?) {
        preferences.edit().putString(KEY_FACE_DOWN_APP, packageName).apply()
    }

    // endregion

    // region intruder photo

    fun isBurglarPhotoEnabled(): Boolean = premium() && preferences.getBoolean(KEY_BURGLAR_PHOTO, false)

    fun setBurglarPhotoEnabled(enabled: Boolean) = putBoolean(KEY_BURGLAR_PHOTO, enabled)

    fun observeBurglar(): Observable<Boolean> = burglarPhotoEnabledObservable

    /**
     * The intruder photo needs the camera: true while it is on and the camera is not granted.
     */
    fun isPermissionRequired(): Boolean = isBurglarPhotoEnabled() &&
            ContextCompat.checkSelfPermission(appContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED

    // endregion

    /**
     * Reads the stored PIN, erase-data and emergency-PIN state again into the streams the settings
     * rows observe, so that screens rebuilt (after a theme change) show what is stored now.
     */
    fun resetState() {
        pinSetSubject.onNext(isPinSet())
        eraseSubject.onNext(elementFlags.eraseData)
        emergencyPinSubject.onNext(storedValue(KEY_EMERGENCY_PIN).isNotEmpty())
    }

    /**
     * The global-search master switch GlobalSearchActivity stores.
     */
    fun observeGlobalSearch(): Observable<Boolean> = observePreference(KEY_GLOBAL_SEARCH, searchPreferences)

    companion object {
        private const val PREFERENCES_FILE = "security_preferences"
        private const val SEARCH_PREFERENCES_FILE = "settings_preferences"
        private const val KEY_GLOBAL_SEARCH = "globalSearchEnabled"
        private const val KEY_PIN = "pin_code"
        private const val KEY_EMERGENCY_PIN = "emergency_pin_code"
        private const val KEY_LOCK_ENABLED = "lock_delay_enabled"
        private const val KEY_LOCK_DELAY = "lock_delay_seconds"
        private const val KEY_FACE_DOWN = "face_down_lock_enabled"
        private const val KEY_FACE_DOWN_APP = "face_down_lock_app"
        private const val KEY_BURGLAR_PHOTO = "burglar_photo_enabled"
        private const val SEPARATOR = ":"
        private const val PIN_ROUNDS = 10000
    }
}
