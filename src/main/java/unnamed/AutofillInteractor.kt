package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Locale

/**
 * The data the autofill service and its PIN screen fill forms from (the service calls it
 * AutofillRepository, the graph RequestPinInteractor): whether the vault is locked, the bank
 * cards, the saved logins that fit a form's web domain or app package, and saving what was typed
 * into a form.
 */
class AutofillInteractor(
    private val passwordInteractor: PasswordInteractor,
    private val cardsInteractor: CardsInteractor,
    private val lockInteractor: LockInteractor,
    private val keysDataSource: KeysDataSource
) {

    /**
     * Locked while the app lock is on or the container is closed (no keys held): nothing can be
     * read then until the PIN is entered.
     */
    fun isLocked(): Boolean = lockInteractor.isLocked() || keysDataSource.getContainerKeys() == null

    /**
     * Every bank card, in the list's order: a card form is offered all of them.
     */
    fun getCards(): Single<List<Card>> = cardsInteractor.search(null).firstOrError()

    fun cards(): Single<List<Card>> = getCards()

    /**
     * The saved logins that fit [identifier] (see [matches]), in the list's order.
     */
    fun getPasswords(identifier: String?): Single<List<PasswordModel>> =
        passwordInteractor.search(null)
            .firstOrError()
            .map { passwords -> passwords.filter { matches(identifier, it) } }

    fun passwords(credentials: String?): Single<List<PasswordModel>> = getPasswords(credentials)

    fun saveCard(card: Card): Completable = cardsInteractor.createCard(card)

    /**
     * A login read from a form has no title: it is titled by its web address, else its login, so
     * it can be saved and found again.
     */
    fun savePassword(password: PasswordModel): Completable {
        if (password.title.isNullOrBlank()) {
            password.title = hostOf(password.url).ifEmpty { password.login.orEmpty() }.ifEmpty { password.url.orEmpty() }
        }
        return passwordInteractor.savePassword(password)
    }

    companion object {

        /**
         * Whether a saved login fits the form's identifier (a web domain, or an app package when
         * the form shows no page). The login's address, or else its title, is read as a host name
         * ("https://www.example.com/login" -> "example.com"); it fits a web domain that is the same
         * host or one of its subdomains (and the other way round), and an app package read as a
         * reversed domain ("com.example.app" -> "app.example.com") in the same way. A form with no
         * identifier gets every login.
         */
        @JvmStatic
        fun matches(identifier: String?, password: PasswordModel): Boolean {
            val domain = hostOf(identifier)
            if (domain.isEmpty()) return true
            val reversed = domain.split('.').reversed().joinToString(".")
            return listOf(password.url, password.title)
                .map { hostOf(it) }
                .filter { it.contains('.') }
                .any { host -> sameSite(domain, host) || sameSite(reversed, host) }
        }

        private fun sameSite(domain: String, host: String): Boolean =
            domain == host || domain.endsWith(".$host") || host.endsWith(".$domain")

        /**
         * The host name of an address, lower case and without scheme, user, port, path or a
         * leading "www."; empty for none.
         */
        private fun hostOf(address: String?): String {
            var host = address?.trim()?.lowercase(Locale.US) ?: return ""
            host = host.substringAfter("://")
            host = host.substringBefore('/').substringBefore('?').substringBefore('#')
            host = host.substringAfter('@').substringBefore(':')
            return host.removePrefix("www.").trimEnd('.')
        }
    }
}
