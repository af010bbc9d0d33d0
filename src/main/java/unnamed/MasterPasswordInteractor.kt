package unnamed

import com.cysavio.secureapp.data.crypt.CryptoException
import com.cysavio.secureapp.domain.models.exceptions.ValidationException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/**
 * The master password (AppComponent's MasterPasswordInteractor): the password the container's keys
 * are derived from, and so the one the synced container is encrypted with. Until the user chooses
 * one the keys come from a generated password. Changing it derives new keys, wraps every item's
 * own key under them and signs the item again (the items' contents and the files stay as they
 * are), opens the container with the new keys and hands the password to the sync side.
 */
class MasterPasswordInteractor(
    private val keysDataSource: KeysDataSource,
    private val containerRepository: ContainerRepository,
    private val crypto: Crypto,
    private val itemEncryptor: ItemEncryptor,
    private val syncRepository: SyncRepository,
    private val ioScheduler: Scheduler
) {

    /**
     * False while the container's keys come from a generated password.
     */
    fun isMasterPasswordSet(): Single<Boolean> =
        Single.fromCallable { !openKeys().public.isPasswordGenerated }.subscribeOn(ioScheduler)

    /**
     * Whether [password] is the master password the user chose (false while none is set).
     */
    fun isMasterPassword(password: String): Boolean =
        openKeys().let { keys -> !keys.public.isPasswordGenerated && isPasswordOf(password, keys) }

    /**
     * While a master password is set, [oldPassword] must be it (else CryptoException). The new one
     * must be at least [MIN_PASSWORD_LENGTH] characters without spaces (else ValidationException).
     */
    fun changeMasterPassword(oldPassword: String?, newPassword: String): Completable = Completable.fromAction {
        validate(newPassword)
        val keys = openKeys()
        if (!keys.public.isPasswordGenerated && (oldPassword == null || !isPasswordOf(oldPassword, keys))) {
            throw CryptoException("The master password does not match")
        }
        val newKeys = ContainerKeys.create(newPassword, crypto)
        val items = containerRepository.getAllContainerItems().map { rewrap(it, keys.secure, newKeys.secure) }
        val fileItems = containerRepository.getAllItems().map { rewrap(it, keys.secure, newKeys.secure) }
        val info = (containerRepository.getContainerInfo() ?: ContainerInfo())
            .copy(updateTime = LocalDateTime.now(ZoneOffset.UTC))
        containerRepository.saveContainerSnapshot(info, items, fileItems)
        keysDataSource.setContainerKeys(newKeys)
        // The sync side keeps the password for its runs and the "master password set" flag the lock
        // screen reads.
        syncRepository.unlock(newPassword, false).blockingAwait()
    }.subscribeOn(ioScheduler)

    /**
     * Asks for a sync run, so the synced container is written under the new password (only for a
     * subscriber, as every sync).
     */
    fun syncContainer() {
        syncRepository.startSyncWithSubCheck()
    }

    private fun openKeys(): ContainerKeys =
        keysDataSource.getContainerKeys() ?: throw IllegalStateException("The container is closed: no keys are held")

    private fun validate(password: String) {
        if (password.any { it.isWhitespace() }) {
            throw ValidationException(ValidationError.SPACES_IN_PASSWORD)
        }
        if (password.length < MIN_PASSWORD_LENGTH) {
            throw ValidationException(ValidationError.NOT_ENOUGH_SYMBOLS)
        }
    }

    private fun isPasswordOf(password: String, keys: ContainerKeys): Boolean {
        val derived = ContainerKeys.derive(
            password, keys.public.salt.value, keys.public.rounds.currentValue, keys.public.iv.value, false, crypto
        )
        return derived.secure.encryptionKey == keys.secure.encryptionKey && derived.secure.macKey == keys.secure.macKey
    }

    /**
     * The item's own key, wrapped under [newKeys] instead of [oldKeys]; the signature is checked
     * under the old MAC key first, so nothing changed behind the container's back gets signed.
     */
    private fun rewrap(item: ContainerItem, oldKeys: SecureKeys, newKeys: SecureKeys): ContainerItem {
        if (item.signature != ValueCrypto.computeContainerMac(item, oldKeys.macKey, crypto)) {
            throw CryptoException("The signature of item ${item.id} does not match")
        }
        item.key = item.key?.let { rewrapKey(it, oldKeys, newKeys) }
        item.signature = ValueCrypto.computeContainerMac(item, newKeys.macKey, crypto)
        return item
    }

    private fun rewrap(item: FileContainerItem, oldKeys: SecureKeys, newKeys: SecureKeys): FileContainerItem {
        if (item.signature != itemEncryptor.encryptItem(item, oldKeys.macKey, crypto)) {
            throw CryptoException("The signature of file item ${item.id} does not match")
        }
        item.key = rewrapKey(item.key, oldKeys, newKeys)
        item.signature = itemEncryptor.encryptItem(item, newKeys.macKey, crypto)
        return item
    }

    private fun rewrapKey(key: String, oldKeys: SecureKeys, newKeys: SecureKeys): String {
        val itemKeys = ItemKeyCipher.decryptItemKeys(crypto.decodeFromString(key), oldKeys, crypto)
        return crypto.encodeToString(ItemKeyCipher.encryptItemKeys(itemKeys, newKeys, crypto))
    }

    companion object {
        const val MIN_PASSWORD_LENGTH = 8
    }
}
