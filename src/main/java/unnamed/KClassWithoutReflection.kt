/*
 * Wraps a Java Class as a container for when full reflection is absent; equality and hash depend
 * only on the wrapped class, not the module name.
 */
package unnamed

internal class KClassWithoutReflection(
    private val jClass: Class<*>,
    private val moduleName: String
) : JavaClassContainer {

    override fun getJClass(): Class<*> {return jClass }

    override fun equals(other: Any?) = other is KClassWithoutReflection && getJClass() == other.getJClass()
    override fun hashCode(): Int = getJClass().hashCode()

    override fun toString(): String = getJClass().toString() + " (Kotlin reflection is not available)"
}
