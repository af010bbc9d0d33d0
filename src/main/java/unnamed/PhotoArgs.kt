/*
 * Converts a PhotoElement to Bundle entries and back. toBundle writes each property under a fixed
 * key, and fromBundle reads the same keys and rebuilds the element in the constructor's argument
 * order.
 */
package unnamed

import android.os.Bundle
import com.cysavio.secureapp.data.util.DateTimeConverter

/**
 * Puts a PhotoElement into a Bundle and reads it back, so a photo can travel in a menu dialog's
 * arguments. Every field survives, custom fields included.
 */
object PhotoArgs {

    @JvmStatic
    fun toBundle(photo: PhotoElement): Bundle {
        return Bundle().apply {
            putString("id", photo.id)
            putString("parent_id", photo.parentId)
            putString("title", photo.title)
            putString("key", photo.key)
            putLong("create_time", DateTimeConverter.toMillis(photo.createTime))
            // modify_time is written only when present; fromBundle tests containsKey so it
            // restores null instead of a zero time.
            photo.modifyTime?.let { putLong("modify_time", DateTimeConverter.toMillis(it)) }
            putLong("weight", photo.weight)
            putString("thumbnail", photo.thumbnail)
            putString("format", photo.format)
            putLong("size", photo.size)
            putSerializable("image_type", photo.imageType)
            putSerializable("media_type", photo.mediaType)
            putBoolean("is_favorite", photo.isFavorite)
            // Custom fields become three parallel arrays of equal length: two fields give names,
            // types and values arrays of two entries each, read back by index.
            photo.customFields?.let { fields ->
                putStringArray("field_names", fields.map { it.name }.toTypedArray())
                // The enum's name is stored so fromBundle can rebuild it with
                // CustomFieldType.valueOf.
                putStringArray("field_types", fields.map { it.type.name }.toTypedArray())
                putStringArray("field_values", fields.map { it.value }.toTypedArray())
            }
            // The properties are copied into a HashMap because putSerializable needs a
            // Serializable value, and HashMap is one.
            putSerializable("properties", HashMap(photo.properties))
        }
    }

    /**
     * The bundle must come from toBundle: "id", "title", "key" and "media_type" are required.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun fromBundle(bundle: Bundle): PhotoElement {
        val names = bundle.getStringArray("field_names")
        val types = bundle.getStringArray("field_types")
        val values = bundle.getStringArray("field_values")
        // A missing field_names entry yields null custom fields. When it is present, the types and
        // values arrays written alongside it are assumed present too, hence the non-null
        // assertions.
        val customFields = names?.indices?.map { i ->
            FieldValue(names[i], CustomFieldType.valueOf(types!![i]), values!![i])
        }
        return PhotoElement(
            bundle.getString("id")!!,
            bundle.getString("parent_id"),
            bundle.getString("title")!!,
            bundle.getString("key")!!,
            DateTimeConverter.toDate(bundle.getLong("create_time")),
            if (bundle.containsKey("modify_time")) DateTimeConverter.toDate(bundle.getLong("modify_time")) else null,
            bundle.getLong("weight"),
            bundle.getString("thumbnail"),
            bundle.getString("format"),
            bundle.getLong("size"),
            bundle.getSerializable("image_type") as? ImageType,
            bundle.getSerializable("media_type") as MediaType,
            bundle.getBoolean("is_favorite"),
            customFields,
            (bundle.getSerializable("properties") as? Map<String, String>) ?: HashMap()
        )
    }
}
