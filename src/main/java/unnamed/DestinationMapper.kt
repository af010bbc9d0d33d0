/*
 * Converts between ContainerItem and CacheEntry. toEntity throws NullPointerException if id, type
 * or signature is null, and always passes a fixed 0L.
 */
package unnamed

class DestinationMapper {
    fun toEntity(dest: ContainerItem): CacheEntry = with(dest) {
        CacheEntry(id!!, type!!, creationTime, updateTime, 0L, key = key, data = data, signature = signature!!)
    }

    fun toDestination(src: CacheEntry): ContainerItem = with(src) {
        ContainerItem(id, type, creationTime, updateTime, key, data, signature)
    }
}
