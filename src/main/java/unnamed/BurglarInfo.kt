/*
 * Holds an id, a file name and a creation date; equality and hashing use only the id, so two
 * records with the same id match whatever their other fields hold.
 */
package unnamed

import java.util.Date

class BurglarInfo (
    val id: Long,
    val fileName: String,
    val createTime: Date,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BurglarInfo
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String =
        "BurglarInfo(id=$id, fileName=$fileName, createTime=$createTime)"
}
