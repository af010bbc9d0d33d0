/*
 * Groups iv, salt and rounds; clearSecrets calls clear, randomize and regenerate on them.
 */
package unnamed

data class PublicKeys(
        val iv: InitVector,
        val salt: Salt,
        val rounds: Rounds,
        var isPasswordGenerated: Boolean
) {

    fun clearSecrets() {
        iv.clear()
        salt.randomize()
        rounds.regenerate()
    }

}
