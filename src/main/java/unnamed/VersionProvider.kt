/*
 * Supplies the default Version, built from the numbers 1, 6 and 10.
 */
package unnamed

internal object VersionProvider {
    @JvmStatic
    fun createDefaultVersion() = Version(1, 6, 10)
}
