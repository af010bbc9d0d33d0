/*
 * A billing item that is compared by name and exact class, so a subclass with the same name is not
 * equal. The hash uses the name alone.
 */
package unnamed

class NonConsumableProduct(val name: String) : BillingItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (NonConsumableProduct::class.java != other?.javaClass) return false
        other as NonConsumableProduct
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
 }
