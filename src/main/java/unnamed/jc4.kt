/*
 * Singleton whose only member makes toString return "kotlin.Unit".
 */
package unnamed

object jc4 {

    override fun toString(): String = "kotlin.Unit"

}
