package unnamed

/**
 * What an imported picture shows. The crop screen guesses it from the picture's shape and returns
 * it as a Serializable extra; the photo list lays passports and ids out in their own proportions.
 */
enum class ImageType {
    PHOTO,
    DOCUMENT,
    PASSPORT,
    ID
}

/**
 * The name the photo list presenter gives ImageType for the kind of an upload.
 */
typealias UploadType = ImageType

/**
 * The name the photo list holder gives ImageType when it sizes a document's preview.
 */
typealias DocumentType = ImageType
