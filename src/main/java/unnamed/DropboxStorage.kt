package unnamed

import com.cysavio.secureapp.data.models.exceptions.RemoteStorageNotInitialized
import com.cysavio.secureapp.domain.models.exceptions.RemoteStorageSpaceExceed
import android.content.Context
import android.preference.PreferenceManager
import com.dropbox.core.DbxHost
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.DeleteErrorException
import com.dropbox.core.v2.files.DownloadErrorException
import com.dropbox.core.v2.files.UploadErrorException
import com.dropbox.core.v2.files.WriteMode
import java.io.File
import java.io.FileNotFoundException

/**
 * The vault's files in the linked Dropbox account (the app's folder), reached with the access
 * token the sync settings keep under [PARAM_ACCESS_TOKEN]. The container itself is read and
 * written by ElementSyncRepository through [containerLoader]'s format, as one more file here.
 */
class DropboxStorage(
        private val dbxRequestConfig: DbxRequestConfig,
        private val syncPreferences: CurrentItemHolder,
        private val containerLoader: RemoteContainerReader,
        private val context: Context
) : TransferProgressStorage() {

    private fun client(): DbxClientV2 {
        val token = syncPreferences.getCurrentItemLive().value
                ?.takeIf { it.type == SyncSettings.SyncType.DROPBOX }
                ?.params?.get(PARAM_ACCESS_TOKEN)
                ?: throw RemoteStorageNotInitialized()
        return DbxClientV2(dbxRequestConfig, token, host())
    }

    /**
     * Dropbox's servers, unless the default preferences name another host under [PREF_HOST].
     */
    private fun host(): DbxHost = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(PREF_HOST, null)?.let { DbxHost(it, it, it, it) } ?: DbxHost.DEFAULT

    override fun download(file: File) {
        try {
            client().files().download(path(file.name)).use { downloader ->
                val total = downloader.result.size
                file.outputStream().use { output ->
                    counting(downloader.inputStream, file.name, total, upload = false).copyTo(output)
                }
            }
        } catch (e: DownloadErrorException) {
            if (e.errorValue.isPath && e.errorValue.pathValue.isNotFound) {
                throw FileNotFoundException(file.name)
            }
            throw e
        }
    }

    override fun uploadFile(name: String, file: File) {
        try {
            file.inputStream().use { input ->
                client().files().uploadBuilder(path(name))
                        .withMode(WriteMode.OVERWRITE)
                        .uploadAndFinish(counting(input, name, file.length(), upload = true))
            }
        } catch (e: UploadErrorException) {
            if (e.errorValue.isPath && e.errorValue.pathValue.reason.isInsufficientSpace) {
                throw RemoteStorageSpaceExceed()
            }
            throw e
        }
    }

    /**
     * A file that is not there counts as deleted.
     */
    override fun deleteFile(name: String) {
        try {
            client().files().deleteV2(path(name))
        } catch (e: DeleteErrorException) {
            if (!(e.errorValue.isPathLookup && e.errorValue.pathLookupValue.isNotFound)) {
                throw e
            }
        }
    }

    private fun path(name: String) = "/$name"

    companion object {
        /**
         * The SyncSettings.params key of the Dropbox OAuth access token.
         */
        const val PARAM_ACCESS_TOKEN = "access_token"

        /**
         * The default-preferences key of the host (name or address, HTTPS on port 443) that takes
         * the Dropbox API's requests.
         */
        const val PREF_HOST = "dropbox_host"
    }
}
