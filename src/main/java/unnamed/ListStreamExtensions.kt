package unnamed

import io.reactivex.rxjava3.core.Observable

/**
 * Empty lists must be dropped before map, or it[0] throws.
 */
fun <T : Any> Observable<List<T>>.firstNonEmpty(): Observable<T> = this
        .filter({ it.isNotEmpty() }) // drops empty lists
        .map({ it[0] }) // first element of each list
