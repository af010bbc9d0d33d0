package unnamed

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.BehaviorProcessor

/**
 * Where the keys of the open container come from: the repositories encrypt, sign and read every
 * item with getSecureKeys(). Whoever opens the container (unlocking, setting up or changing the
 * master password) puts its ContainerKeys here; while none are held the vault is closed and
 * reading or writing an item fails.
 */
interface KeysDataSource {

    /**
     * The keys of the open container, or null while it is closed.
     */
    fun getContainerKeys(): ContainerKeys?

    /**
     * Opens the container with these keys, or closes it with null.
     */
    fun setContainerKeys(keys: ContainerKeys?)

    /**
     * The secret half of the open container's keys.
     *
     * @throws IllegalStateException while the container is closed.
     */
    fun getSecureKeys(): SecureKeys =
        getContainerKeys()?.secure ?: throw IllegalStateException("The container is closed: no keys are held")

    /**
     * The name the files repository asks for the same keys under.
     */
    fun getKeys(): SecureKeys = getSecureKeys()

    /**
     * Whether the vault is locked (no keys held): the current state first, then every change. The
     * files repository only decrypts its rows while this emits false.
     */
    fun observeLocked(): Flowable<Boolean>
}

/**
 * The smallest KeysDataSource: it holds the open container's keys in memory only, for as long as
 * the process lives, and forgets them when the container is closed.
 */
class ContainerKeysHolder : KeysDataSource {

    @Volatile
    private var keys: ContainerKeys? = null

    private val lockedProcessor = BehaviorProcessor.createDefault(true)

    override fun getContainerKeys(): ContainerKeys? = keys

    override fun setContainerKeys(keys: ContainerKeys?) {
        this.keys = keys
        lockedProcessor.onNext(keys == null)
    }

    override fun observeLocked(): Flowable<Boolean> = lockedProcessor.distinctUntilChanged()
}
