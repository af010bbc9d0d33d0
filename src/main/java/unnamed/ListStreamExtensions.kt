package unnamed

/**
 * Empty lists must be dropped before f0, or it[0] throws.
 */
fun <T> ui2<List<T>>.firstNonEmpty(): ui2<T> = this
        .u0({ it.isNotEmpty() }) // takes lists while they are not empty
        .f0({ it[0] }) // first element of each list
