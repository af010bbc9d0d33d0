/*
 * Builds the documents, passports and photos folders from string and color resources, so their
 * names follow the Context's current locale. Each folder gets a fresh random UUID and the same UTC
 * timestamp for its added and modified times. That timestamp, in milliseconds, is also its order
 * weight.
 */
package unnamed

import android.content.Context
import com.cysavio.secureapp.data.util.DateTimeConverter
import java.util.UUID
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/**
 * Holds the Context only to read resources when defaultFolders is read.
 */
class LocalizedFolderDefaults(private val context: Context) : FolderDefaults {

    /**
     * A getter, not a stored list: every read creates new folders with new ids and a new time, so
     * the ids from two reads differ.
     */
    override val defaultFolders: List<Folder>
        get() {
            // Taken once, so all three folders carry identical addedAt, modifiedAt and orderWeight
            // values.
            val currentDateTime = LocalDateTime.now(ZoneOffset.UTC)
            // The unnamed arguments (null, false, an empty ArrayList, 0) bind by position, so
            // every named argument here must stay in its constructor slot. The color is a resolved
            // color int passed through colorToHex.
            return listOf(
                    Folder(
                            id = UUID.randomUUID().toString(),
                            null,
                            name = context.getString(R.string.folder_docs),
                            color = FileIntentUtil.colorToHex(context.getCompatColor(R.color.folder_documents_color)),
                            null,
                            iconName = "ic_documents_folder",
                            addedAt = currentDateTime,
                            modifiedAt = currentDateTime,
                            orderWeight = DateTimeConverter.toMillis(currentDateTime),
                            false,
                            type = FolderType.DOCUMENTS,
                            null,
                            ArrayList(),
                            0
                    ),
                    Folder(
                            id = UUID.randomUUID().toString(),
                            null,
                            name = context.getString(R.string.folder_passports),
                            color = FileIntentUtil.colorToHex(context.getCompatColor(R.color.folder_passports_color)),
                            null,
                            iconName = "ic_passports_folder",
                            addedAt = currentDateTime,
                            modifiedAt = currentDateTime,
                            orderWeight = DateTimeConverter.toMillis(currentDateTime),
                            false,
                            type = FolderType.PASSPORTS,
                            null,
                            ArrayList(),
                            0
                    ),
                    Folder(
                            id = UUID.randomUUID().toString(),
                            null,
                            name = context.getString(R.string.folder_photos),
                            color = FileIntentUtil.colorToHex(context.getCompatColor(R.color.folder_photos_color)),
                            null,
                            iconName = "ic_camera",
                            addedAt = currentDateTime,
                            modifiedAt = currentDateTime,
                            orderWeight = DateTimeConverter.toMillis(currentDateTime),
                            false,
                            type = FolderType.PHOTOS,
                            null,
                            ArrayList(),
                            0
                    )
            )
        }
}
