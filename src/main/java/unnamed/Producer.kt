/*
 * Interface whose single invoke method takes no arguments and returns an R.
 */
package unnamed

interface Producer<R> {
    fun invoke(): R
}
