/*
 * Holds a fixed list of three related app package names, returned unchanged.
 */
package unnamed

object SiblingAppPackages {

    private val siblingPackages = listOf(
        "com.cysavio.securex.passwordmanager",
        "com.cysavio.securecard",
        "com.cysavio.securephoto"
    )

    fun getSiblingPackages(): List<String> = siblingPackages
}
