/*
 * Contract for running one operation over a whole list of items as a single Completable.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable


interface BatchCompletable<in T> {

    fun execute(files: List<T>): Completable
}
