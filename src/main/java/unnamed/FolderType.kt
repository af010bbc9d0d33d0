/*
 * Folder categories with the strings they are serialized under.
 */
package unnamed

enum class FolderType(val serializedName: String) {
    UNKNOWN("unknown"),
    CUSTOM("custom"),
    DOCUMENTS("documents"),
    PASSPORTS("passports"),
    PHOTOS("photos");

    companion object {
        /**
         * Reverses serializedName: null and any string not listed map to UNKNOWN, so parsing never
         * fails.
         */
        fun fromSerializedName(name: String?): FolderType {
            return when (name) {
                "unknown" -> UNKNOWN
                "custom" -> CUSTOM
                "documents" -> DOCUMENTS
                "passports" -> PASSPORTS
                "photos" -> PHOTOS
                else -> UNKNOWN
            }
        }
    }

    /**
     * True if this value equals any argument; false when called with no arguments.
     */
    fun isOneOf(vararg folderTypes: FolderType): Boolean {
        return folderTypes.any { this == it }
    }
}
