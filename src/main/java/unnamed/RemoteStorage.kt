package unnamed

import io.reactivex.rxjava3.core.Observable
import java.io.File

/**
 * One cloud storage the vault's encrypted files sync with (Dropbox or Google Drive, picked by
 * RemoteStorageProvider from the sync settings): files are kept there under their ".scf" names.
 */
interface RemoteStorage {

    /**
     * Fetches the remote file of the same name into [file].
     *
     * @throws java.io.FileNotFoundException when the storage has no such file.
     */
    fun download(file: File)

    /**
     * Stores [file] remotely under [name], replacing what is there.
     */
    fun uploadFile(name: String, file: File)

    /**
     * Removes the remote file of this name.
     */
    fun deleteFile(name: String)

    /**
     * Progress of every download this storage runs, per file id.
     */
    fun observeDownloads(): Observable<FileLoadingInfo>

    /**
     * Progress of every upload this storage runs, per file id.
     */
    fun observeUploads(): Observable<FileLoadingInfo>
}
