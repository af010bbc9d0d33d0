/*
 * A name/value pair whose equality and hash use the name alone, so properties with the same name
 * but different values count as equal.
 */
package unnamed

data class FileProperty(val name: String, val value: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FileProperty

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}
