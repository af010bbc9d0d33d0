package unnamed

import io.reactivex.rxjava3.core.Completable

/**
 * Syncs the vault's encrypted container (its info, items and file records) with the linked cloud
 * storage and queues the vault's encrypted files for transfer (AppComponent's SyncDataSource).
 */
interface ElementSyncRepository {

    /**
     * One sync run: the remote container is read with the open container's keys; the newer of
     * the two containers (by update time) replaces the other, and the files it lists are queued
     * for upload or download before the file sync starts. Fails while the container is closed,
     * while no storage is linked, or with a CryptoException when the remote container can't be
     * read with these keys. A container another install wrote under the master password
     * [masterPassword] is read with the keys that password gives; this install then takes them over
     * and the remote container replaces the local one.
     */
    fun sync(masterPassword: String? = null): Completable
}
