package unnamed

/**
 * Exposes the settings stream, a writable current item and a nullable live value.
 */
interface CurrentItemHolder {

    abstract val itemsFlow : ui2<SyncSettings>

    var currentItem: SyncSettings

    val currentItemLive: lf<SyncSettings?>
}
