/*
 * Exposes collection helpers as static functions on CollectionsKt, which also inherits from
 * CollectionsKt___CollectionsKt. Each companion function hands its arguments, in the same order,
 * to one of five holders: CollectionsKt___CollectionsKt, CollectionsKt__CollectionsJVMKt,
 * CollectionsKt__CollectionsKt, CollectionsKt__IterablesKt or CollectionsKt__MutableCollectionsKt.
 * It then returns whatever that call returns. No state is kept, so the calls may come in any
 * order. Every reference parameter and most results are nullable, which leaves any null handling
 * to the target.
 */
package unnamed

/**
 * Collection helpers gathered in one class; each call is forwarded to the part that defines it.
 */
class CollectionsKt : CollectionsKt___CollectionsKt() {
    companion object {
        @JvmStatic
        fun A(list: List<*>?): Any? = CollectionsKt___CollectionsKt.A(list)

        @JvmStatic
        fun B(elements: Iterable<*>?, other: Iterable<*>?): List<*>? =
            CollectionsKt___CollectionsKt.B(elements, other)

        @JvmStatic
        fun plus(collection: Collection<*>?, elements: Iterable<*>?): List<*>? =
            CollectionsKt___CollectionsKt.plus(collection, elements)

        @JvmStatic
        fun D(elements: Iterable<*>?): Any? = CollectionsKt___CollectionsKt.D(elements)

        @JvmStatic
        fun F(elements: Iterable<*>?, transform: Function1<*, *>?): List<*>? =
            CollectionsKt___CollectionsKt.F(elements, transform)

        @JvmStatic
        fun G(elements: Iterable<*>?, transform: Function1<*, *>?): List<*>? =
            CollectionsKt___CollectionsKt.G(elements, transform)

        @JvmStatic
        fun sortedWith(elements: Iterable<*>?, comparator: Comparator<*>?): List<*>? =
            CollectionsKt___CollectionsKt.sortedWith(elements, comparator)

        @JvmStatic
        fun K(elements: Iterable<*>?): List<*>? = CollectionsKt___CollectionsKt.K(elements)

        @JvmStatic
        fun toMutableList(collection: Collection<*>?): List<*>? =
            CollectionsKt___CollectionsKt.toMutableList(collection)

        @JvmStatic
        fun N(elements: Iterable<*>?): Set<*>? = CollectionsKt___CollectionsKt.N(elements)

        @JvmStatic
        fun O(elements: Iterable<*>?): Set<*>? = CollectionsKt___CollectionsKt.O(elements)

        /**
         * Unlike its neighbours, listOf forwards to CollectionsKt__CollectionsJVMKt and takes a
         * single element rather than a vararg.
         */
        @JvmStatic
        fun listOf(element: Any?): List<*>? = CollectionsKt__CollectionsJVMKt.listOf(element)

        /**
         * The spread operator passes the received vararg array on as separate arguments, and
         * Kotlin builds a fresh array for that call; f, g and h forward the same way.
         */
        @JvmStatic
        fun arrayListOf(vararg elements: Any?): ArrayList<*>? =
            CollectionsKt__CollectionsKt.arrayListOf(*elements)

        @JvmStatic
        fun emptyList(): List<*>? = CollectionsKt__CollectionsKt.emptyList()

        @JvmStatic
        fun getLastIndex(list: List<*>?): Int = CollectionsKt__CollectionsKt.getLastIndex(list)

        @JvmStatic
        fun f(vararg elements: Any?): List<*>? = CollectionsKt__CollectionsKt.f(*elements)

        @JvmStatic
        fun g(vararg elements: Any?): List<*>? = CollectionsKt__CollectionsKt.g(*elements)

        @JvmStatic
        fun h(vararg elements: Any?): List<*>? = CollectionsKt__CollectionsKt.h(*elements)

        /**
         * With a block body and no declared return type, j returns Unit whatever the target does.
         */
        @JvmStatic
        fun j() {
            CollectionsKt__CollectionsKt.j()
        }

        /**
         * default travels unchanged to CollectionsKt__IterablesKt, and the result is a plain Int
         * that is never null.
         */
        @JvmStatic
        fun collectionSizeOrDefault(elements: Iterable<*>?, default: Int): Int =
            CollectionsKt__IterablesKt.collectionSizeOrDefault(elements, default)

        @JvmStatic
        fun n(collection: Collection<*>?, elements: Iterable<*>?): Boolean =
            CollectionsKt__MutableCollectionsKt.n(collection, elements)

        @JvmStatic
        fun q(elements: Iterable<*>?, transform: Function1<*, *>?): List<*>? =
            CollectionsKt___CollectionsKt.q(elements, transform)

        @JvmStatic
        fun r(elements: Iterable<*>?): List<*>? = CollectionsKt___CollectionsKt.r(elements)

        @JvmStatic
        fun t(list: List<*>?): Any? = CollectionsKt___CollectionsKt.t(list)

        @JvmStatic
        fun u(list: List<*>?): Any? = CollectionsKt___CollectionsKt.u(list)

        @JvmStatic
        fun v(elements: Iterable<*>?, other: Iterable<*>?): Set<*>? =
            CollectionsKt___CollectionsKt.v(elements, other)

        /**
         * mask and marker are forwarded together with the seven joining arguments in the same
         * order, so a caller fills every slot explicitly; limit and mask are plain Ints and can't
         * be null.
         */
        @JvmStatic
        fun `joinToString$default`(
            elements: Iterable<*>?,
            separator: CharSequence?,
            prefix: CharSequence?,
            postfix: CharSequence?,
            limit: Int,
            truncated: CharSequence?,
            transform: Function1<*, *>?,
            mask: Int,
            marker: Any?
        ): String? = CollectionsKt___CollectionsKt.`joinToString$default`(
            elements, separator, prefix, postfix, limit, truncated, transform, mask, marker
        )

        @JvmStatic
        fun z(list: List<*>?): Any? = CollectionsKt___CollectionsKt.z(list)
    }
}
