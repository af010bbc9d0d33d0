/*
 * One shared Result instance, typed Nothing, that carries no value.
 */
package unnamed

object EmptyResult : Result<Nothing>()
