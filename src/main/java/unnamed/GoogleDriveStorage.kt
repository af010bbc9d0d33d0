package unnamed

import com.cysavio.secureapp.data.models.exceptions.RemoteStorageNotInitialized
import com.cysavio.secureapp.domain.models.exceptions.RemoteStorageSpaceExceed
import android.preference.PreferenceManager
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.ByteArrayContent
import com.google.api.client.http.GenericUrl
import com.google.api.client.http.HttpRequest
import com.google.api.client.http.HttpResponseException
import com.google.api.client.http.InputStreamContent
import com.google.api.client.http.MultipartContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.io.FileNotFoundException

/**
 * The vault's files in the linked Google Drive account, through the Drive v3 REST API with the
 * drive.file scope (only files this app made are seen). The account is the one the sync settings
 * keep under [PARAM_ACCOUNT_NAME]. The container itself is read and written by
 * ElementSyncRepository through [containerLoader]'s format, as one more file here.
 */
class GoogleDriveStorage(
        private val googleAccountCredential: GoogleAccountCredential,
        private val syncPreferences: CurrentItemHolder,
        private val containerLoader: RemoteContainerReader
) : TransferProgressStorage() {

    private val transport = NetHttpTransport()

    private fun requestFactory() = synchronized(googleAccountCredential) {
        val account = syncPreferences.getCurrentItemLive().value
                ?.takeIf { it.type == SyncSettings.SyncType.GOOGLE_DRIVE }
                ?.params?.get(PARAM_ACCOUNT_NAME)
                ?: throw RemoteStorageNotInitialized()
        googleAccountCredential.setSelectedAccountName(account)
        transport.createRequestFactory(googleAccountCredential)
    }

    override fun download(file: File) {
        val remote = findFile(file.name) ?: throw FileNotFoundException(file.name)
        val response = requestFactory()
                .buildGetRequest(GenericUrl("$filesUrl/${remote.id}?alt=media"))
                .execute()
        try {
            file.outputStream().use { output ->
                counting(response.content, file.name, remote.size, upload = false).copyTo(output)
            }
        } finally {
            response.disconnect()
        }
    }

    /**
     * Replaces the content of the file of this name, or creates it.
     */
    override fun uploadFile(name: String, file: File) {
        val existing = findFile(name)
        file.inputStream().use { input ->
            val media = InputStreamContent(MIME_TYPE, counting(input, name, file.length(), upload = true))
                    .setLength(file.length())
            val factory = requestFactory()
            val request = if (existing != null) {
                // HttpURLConnection can't send PATCH; Google APIs accept it as an override of POST.
                factory.buildPostRequest(GenericUrl("$uploadUrl/${existing.id}?uploadType=media"), media)
                        .apply { headers.set("X-HTTP-Method-Override", "PATCH") }
            } else {
                val metadata = JsonObject().apply { addProperty("name", name) }.toString()
                val content = MultipartContent()
                        .addPart(MultipartContent.Part(ByteArrayContent.fromString("application/json; charset=UTF-8", metadata)))
                        .addPart(MultipartContent.Part(media))
                factory.buildPostRequest(GenericUrl("$uploadUrl?uploadType=multipart"), content)
            }
            executeAndClose(request) { e ->
                if (e.statusCode == 403 && e.content?.contains("storageQuotaExceeded") == true) {
                    throw RemoteStorageSpaceExceed()
                }
            }
        }
    }

    /**
     * A file that is not there counts as deleted.
     */
    override fun deleteFile(name: String) {
        val remote = findFile(name) ?: return
        executeAndClose(requestFactory().buildDeleteRequest(GenericUrl("$filesUrl/${remote.id}"))) { e ->
            if (e.statusCode == 404) return
        }
    }

    private val filesUrl get() = "${baseUrl()}/drive/v3/files"

    private val uploadUrl get() = "${baseUrl()}/upload/drive/v3/files"

    /**
     * The Drive server: Google's, unless the default preferences name another under [PREF_BASE_URL].
     */
    private fun baseUrl(): String = PreferenceManager.getDefaultSharedPreferences(googleAccountCredential.context)
            .getString(PREF_BASE_URL, null) ?: DEFAULT_BASE_URL

    private class RemoteFile(val id: String, val size: Long)

    private fun findFile(name: String): RemoteFile? {
        val url = GenericUrl(filesUrl).apply {
            set("q", "name = '${name.replace("'", "\\'")}' and trashed = false")
            set("spaces", "drive")
            set("fields", "files(id,size)")
        }
        val response = requestFactory().buildGetRequest(url).execute()
        val json = try {
            response.parseAsString()
        } finally {
            response.disconnect()
        }
        val files = JsonParser.parseString(json).asJsonObject.getAsJsonArray("files")
        val first = files?.firstOrNull()?.asJsonObject ?: return null
        return RemoteFile(first.get("id").asString, first.get("size")?.asLong ?: 0L)
    }

    /**
     * Runs [request]; an HTTP error goes to [onError] first, which may throw a more exact one or
     * return from the caller, and is rethrown otherwise.
     */
    private inline fun executeAndClose(request: HttpRequest, onError: (HttpResponseException) -> Unit) {
        try {
            request.execute().disconnect()
        } catch (e: HttpResponseException) {
            onError(e)
            throw e
        }
    }

    companion object {
        /**
         * The SyncSettings.params key of the signed-in Google account's name (its e-mail).
         */
        const val PARAM_ACCOUNT_NAME = "account_name"

        /**
         * The default-preferences key of the Drive server's base URL.
         */
        const val PREF_BASE_URL = "google_drive_base_url"

        private const val DEFAULT_BASE_URL = "https://www.googleapis.com"
        private const val MIME_TYPE = "application/octet-stream"
    }
}
