package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * The local copy of the remote paywall settings (implemented by RemoteSettingsStorage).
 */
interface RemoteSettingsRepository {

    /**
     * Emits the stored settings (defaults while nothing was saved) and every later save.
     */
    fun observeSettings(): Observable<RemoteSettings>

    fun saveSettings(remoteSettings: RemoteSettings): Completable
}
