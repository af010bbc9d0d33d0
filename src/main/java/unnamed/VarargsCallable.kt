/*
 * Single-method contract: call accepts any number of nullable arguments and returns an R.
 */
package unnamed

interface VarargsCallable<out R> {

    fun call(vararg args: Any?): R
}
