package unnamed

/**
 * With no arguments, this returns the shared EmptyList.
 */
public fun <T> listOf(vararg elements: T): List<T> = 
        if (elements.isNotEmpty()) elements.asList() else emptyList()

public fun <T> emptyList(): List<T> = kotlin.collections.emptyList()

/**
 * Gives -1 for an empty list.
 */
public val <T> List<T>.lastIndex: Int
    get() = this.size - 1

/**
 * Two or more elements are copied into a new list, so later changes to a mutable source don't show
 * through.
 */
public fun <T> List<T>.toList(): List<T> {
    return when (size) {
        0 -> emptyList()
        1 -> listOf(this[0])
        else -> this.toMutableList()
    }
}

public fun <T> arrayListOf(vararg elements: T): ArrayList<T> =
        if (elements.isEmpty()) ArrayList() else ArrayList<T>(elements.asList())

public fun throwIndexOverflow() {
    throw ArithmeticException("Index overflow has happened.")
}

public fun <T> mutableListOf(vararg elements: T): ArrayList<T> =
        if (elements.isEmpty()) ArrayList() else ArrayList<T>(elements.asList())

/**
 * Nulls are dropped by Array.toMutableList in ArrayUtilsKt.
 */
public fun <T : Any> listOfNotNull(vararg elements: T?): List<T> = elements.toMutableList()
