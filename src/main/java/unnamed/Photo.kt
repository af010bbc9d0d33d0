/*
 * Holds one stored photo or media element and its metadata, and serves it as a PhotoItem by id and
 * last-modified time. parentId, title and modifyTime can change after construction; every other
 * field is fixed.
 */
package unnamed

import org.threeten.bp.LocalDateTime

class PhotoElement(
    val id: String,
    var parentId: String?,
    override var title: String,
    val key: String,
    val createTime: LocalDateTime,
    var modifyTime: LocalDateTime?,
    val weight: Long,
    val thumbnail: String?,
    val format: String?,
    val size: Long,
    val imageType: ImageType?,
    val mediaType: MediaType,
    val isFavorite: Boolean,
    val customFields: List<FieldValue>?,
    val properties: Map<String, String>
) : PhotoItem {

    override fun id(): String = id

    override fun lastModified(): LocalDateTime? = modifyTime

    /**
     * Equality uses id and title together, so renaming an element changes its identity. An element
     * kept in a HashSet or used as a map key must be removed before its title changes and added
     * back afterwards.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as PhotoElement
        return id == that.id && title == that.title
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Combines the two hashes with the usual multiplier of 31, using the same fields as
        // equals.
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "PhotoElement(" +
                "id=" + id +
                ", parentId=" + parentId +
                ", title=" + title +
                ", key=" + key +
                ", createTime=" + createTime +
                ", modifyTime=" + modifyTime +
                ", weight=" + weight +
                ", thumbnail=" + thumbnail +
                ", format=" + format +
                ", size=" + size +
                ", imageType=" + imageType +
                ", mediaType=" + mediaType +
                ", isFavorite=" + isFavorite +
                ", customFields=" + customFields +
                ", properties=" + properties +
                ")"
    }
}

/**
 * The name the detail screens, the photo list holder and the encryptor give PhotoElement.
 */
typealias Photo = PhotoElement
