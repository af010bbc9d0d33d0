package unnamed

import org.threeten.bp.LocalDateTime

/**
 * Entity which is used to store basic file container's item information
 */
data class FileContainerItemEntity(
  // Item's unique identifier
  val id: String,
  // ID of the parent item, may be null
  val parentId: String?,
  var type: FileContainerItem.ItemType,
  var creationTime: LocalDateTime,
  var updateTime: LocalDateTime?,
  var weight: Long,
  var key: String,
  var data: String,
  var signature: String,
  var isFavorite: Boolean
)
