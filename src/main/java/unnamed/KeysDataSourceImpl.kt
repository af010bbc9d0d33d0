package unnamed

import android.os.Looper
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import java.nio.ByteBuffer

/**
 * The KeysDataSource the app runs with: the open container's keys are held in memory as in
 * ContainerKeysHolder, and every keys set here are also kept in the container's key/value table,
 * encrypted under the device key of [lockableCipherProvider], so that after a restart the same
 * keys open the container again.
 *
 * The stored keys are opened on a background thread when this is built (Room refuses the main
 * thread); a first start finds none and creates the container's keys with a generated password.
 * Closing with setContainerKeys(null) only forgets the keys in memory: the stored ones stay for
 * the next opening, which setContainerKeys with keys does. The PIN lock stays LockInteractor's.
 */
class KeysDataSourceImpl(
        private val containerDatabase: ContainerDatabase,
        private val containerInfoDao: KeyValueStore,
        securitySettingsDataSource: SecuritySettingsStore,
        private val lockableCipherProvider: LockableCipherProvider,
        private val crypto: Crypto
) : KeysDataSource {

    @Volatile
    private var keys: ContainerKeys? = null

    /**
     * Set by setContainerKeys(null): while closed the stored keys are not opened by themselves.
     */
    @Volatile
    private var closed = false

    private val lockedProcessor = BehaviorProcessor.createDefault(true)

    init {
        Completable.fromAction { openStoredKeys() }
                .subscribeOn(Schedulers.io())
                .subscribe({}, Throwable::printStackTrace)
    }

    /**
     * On a background thread this waits for (or does) the opening of the stored keys; on the main
     * thread it answers with what is held now.
     */
    override fun getContainerKeys(): ContainerKeys? =
            keys ?: if (closed || Looper.getMainLooper().isCurrentThread) null else openStoredKeys()

    override fun setContainerKeys(keys: ContainerKeys?) {
        if (keys != null) {
            if (Looper.getMainLooper().isCurrentThread) {
                Completable.fromAction { storeKeys(keys) }
                        .subscribeOn(Schedulers.io())
                        .subscribe({}, Throwable::printStackTrace)
            } else {
                storeKeys(keys)
            }
        }
        synchronized(this) {
            this.keys = keys
            closed = keys == null
        }
        lockedProcessor.onNext(keys == null)
    }

    override fun observeLocked(): Flowable<Boolean> = lockedProcessor.distinctUntilChanged()

    @Synchronized
    private fun openStoredKeys(): ContainerKeys? {
        keys?.let { return it }
        if (closed) return null
        val opened = loadKeys() ?: ContainerKeys.create(null, crypto).also(::storeKeys)
        keys = opened
        lockedProcessor.onNext(false)
        return opened
    }

    private fun loadKeys(): ContainerKeys? {
        val stored = containerInfoDao.get(KEY_CONTAINER_KEYS)?.value ?: return null
        return fromBytes(lockableCipherProvider.decrypt(crypto.decodeFromString(stored)))
    }

    private fun storeKeys(keys: ContainerKeys) {
        val value = crypto.encodeToString(lockableCipherProvider.encrypt(toBytes(keys)))
        containerDatabase.runInTransaction { containerInfoDao.put(SearchKeyValue(KEY_CONTAINER_KEYS, value)) }
    }

    private fun toBytes(keys: ContainerKeys): ByteArray =
            ByteBuffer.allocate(SIZE)
                    .put(keys.secure.encryptionKey.value)
                    .put(keys.secure.macKey.value)
                    .put(keys.secure.iv.value)
                    .put(keys.public.salt.value)
                    .putInt(keys.public.rounds.currentValue)
                    .put(if (keys.public.isPasswordGenerated) 1.toByte() else 0.toByte())
                    .array()

    /**
     * The inverse of toBytes; the IV object is shared by both halves, as ContainerKeys.derive
     * makes it.
     */
    private fun fromBytes(bytes: ByteArray): ContainerKeys {
        val buffer = ByteBuffer.wrap(bytes)
        val encryptionKey = ByteArray(KEY_SIZE).also { buffer.get(it) }
        val macKey = ByteArray(KEY_SIZE).also { buffer.get(it) }
        val iv = InitVector(ByteArray(BLOCK_SIZE).also { buffer.get(it) })
        val salt = Salt(ByteArray(BLOCK_SIZE).also { buffer.get(it) })
        val rounds = Rounds(buffer.int)
        val generated = buffer.get() == 1.toByte()
        return ContainerKeys(
                SecureKeys(EncryptionKey(encryptionKey), MacKey(macKey), iv),
                PublicKeys(iv, salt, rounds, generated))
    }

    companion object {
        private const val KEY_CONTAINER_KEYS = "container_keys"
        private const val KEY_SIZE = 32
        private const val BLOCK_SIZE = 16
        private const val SIZE = KEY_SIZE * 2 + BLOCK_SIZE * 2 + 4 + 1
    }
}
