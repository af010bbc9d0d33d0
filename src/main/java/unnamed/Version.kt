/*
 * Represents a major.minor.patch version packed into one Int, with each part from 0 to 255;
 * equality, hashing and ordering all use the packed value. For example, 1.2.3 packs to (1 shl 16)
 * + (2 shl 8) + 3 = 65536 + 512 + 3 = 66051.
 */
package unnamed

class Version : Comparable<Version> {

    private val major: Int
    private val minor: Int
    private val patch: Int

    private val packed: Int

    constructor(major: Int, minor: Int, patch: Int) {
        this.major = major
        this.minor = minor
        this.patch = patch
        this.packed = pack(major, minor, patch)
    }

    private fun pack(major: Int, minor: Int, patch: Int): Int {
        // An out-of-range part throws IllegalArgumentException, as 1.256.0 would, since 256 would
        // spill into the next byte.
        if (major < 0 || major >= 256 || minor < 0 || minor >= 256 || patch < 0 || patch >= 256) {
            val sb = StringBuilder()
            sb.append("Version components are out of range: ")
            sb.append(major)
            sb.append('.')
            sb.append(minor)
            sb.append('.')
            sb.append(patch)
            throw IllegalArgumentException(sb.toString())
        }
        return (major shl 16) + (minor shl 8) + patch
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        val other: Version  = obj as? Version  ?: return false
        return this.packed == other.packed
    }

    override fun compareTo(other: Version): Int {
        // The subtraction cannot overflow, because packed values lie between 0 and 16777215.
        return this.packed - other.packed
    }

    override fun hashCode(): Int {
        return packed
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(major)
        sb.append('.')
        sb.append(minor)
        sb.append('.')
        sb.append(patch)
        return sb.toString()
    }

    companion object {

        @JvmField
        val DEFAULT: Version = VersionProvider.createDefaultVersion()
    }
}
