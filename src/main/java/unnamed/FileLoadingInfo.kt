/*
 * Pairs a file id with its progress and gives the pair value semantics: two instances are equal
 * when both the id and the FileProgress are equal, and the hash combines both using a multiplier
 * of 31.
 */
package unnamed

class FileLoadingInfo(val fileId: String,
                      val loadingInfo: FileProgress) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileLoadingInfo) return false
        if (fileId != other.fileId) return false
        if (loadingInfo != other.loadingInfo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = fileId.hashCode()
        result = 31 * result + loadingInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "FileLoadingInfo(fileId=$fileId, loadingInfo=$loadingInfo)"
    }
}
