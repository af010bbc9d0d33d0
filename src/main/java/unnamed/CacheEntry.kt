/*
 * Plain holder for one cache record; only type can be reassigned, and the empty companion allows
 * companion extension functions.
 */
package unnamed

import org.threeten.bp.LocalDateTime

class CacheEntry(
        val id: String,
        var type: ContainerItem.ItemType,
        val creationTime: LocalDateTime,
        val updateTime: LocalDateTime?,
        val weight: Long,
        val key: String?,
        val data: String?,
        val signature: String
) {
    companion object
}
