/*
 * A BillingItem with a name and a period; equality and hashCode use the name only, so entries
 * differing only in periodMillis count as one.
 */
package unnamed

class Subscription(val name: String, val periodMillis: Long) : BillingItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Subscription
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
       return name.hashCode()
    }
}
