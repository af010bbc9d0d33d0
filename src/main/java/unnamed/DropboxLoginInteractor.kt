package unnamed

import com.dropbox.core.oauth.DbxCredential
import io.reactivex.rxjava3.core.Completable

/**
 * Links the vault's sync to a Dropbox account (AppComponent's DropboxLoginInteractor): the
 * credential the Dropbox sign-in gave is kept in the sync settings, which makes Dropbox the
 * storage RemoteStorageProvider syncs with.
 */
class DropboxLoginInteractor(private val syncPreferences: CurrentItemHolder) {

    /**
     * Replaces the sync settings with Dropbox ones holding the credential (as the SDK's JSON, under
     * [PARAM_CREDENTIAL]) and its access token (under [PARAM_ACCESS_TOKEN]).
     */
    fun login(credential: DbxCredential): Completable = Completable.fromAction {
        val params = mapOf(
            PARAM_CREDENTIAL to DbxCredential.Writer.writeToString(credential),
            PARAM_ACCESS_TOKEN to credential.accessToken
        )
        syncPreferences.setCurrentItem(SyncSettings(SyncSettings.SyncType.DROPBOX, params = params))
    }

    fun isLoggedIn(): Boolean = syncPreferences.getCurrentItem().type == SyncSettings.SyncType.DROPBOX

    companion object {
        const val PARAM_CREDENTIAL = "credential"
        const val PARAM_ACCESS_TOKEN = "access_token"
    }
}
