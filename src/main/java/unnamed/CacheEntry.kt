package unnamed

class CacheEntry(
        val id: String,
        var type: ContainerItem.ItemType,
        val creationTime: DateTime,
        val updateTime: DateTime?,
        val weight: Long,
        val key: String?,
        val data: String?,
        val signature: String
) {
    companion object
}
