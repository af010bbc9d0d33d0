package unnamed

/**
 * Glide model for an encrypted image of the vault (a stored photo, a discount card's picture):
 * name is the stored file's name and key its encrypted file key. Loads into a Drawable through
 * the app's drawable loader; equal models share Glide's cache entries.
 */
data class DrawableModel(
    val name: String,
    val key: String,
)

/** The name the photo screen gives DrawableModel: PhotoModel(photo id, photo key). */
typealias PhotoModel = DrawableModel
