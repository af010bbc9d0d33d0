package unnamed

/**
 * Source of two streams: an Int count and a stream of RemoteSettings items.
 */
interface ItemStreamSource {
    fun countFlow(): as3<Int>
    fun itemsFlow(): p62<RemoteSettings>
}
