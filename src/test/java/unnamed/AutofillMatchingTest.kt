package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Which saved logins a form asking for autofill is offered: by the web domain the page shows, or
 * by the package of the app asking (AutofillInteractor.matches).
 */
class AutofillMatchingTest {

    private fun login(title: String, url: String?) = PasswordModel("", title).apply { this.url = url }

    private val saved = listOf(
        login("Example", "https://www.example.com/login"),
        login("Mail", "mail.example.com"),
        login("example.org", null),
        login("Bank", "https://mybank.net"),
        login("No address", null)
    )

    private fun offered(identifier: String?) =
        saved.filter { AutofillInteractor.matches(identifier, it) }.map { it.title }

    @Test
    fun aWebDomainGetsTheLoginsOfItsSiteAndItsSubdomainsOnly() {
        assertEquals(listOf("Example", "Mail"), offered("example.com"))
        assertEquals(listOf("Example", "Mail"), offered("www.example.com"))
        assertEquals(listOf("Example", "Mail"), offered("mail.example.com"))
        assertEquals(listOf("Bank"), offered("login.mybank.net"))
        assertEquals(listOf("example.org"), offered("example.org"))
        assertEquals(emptyList<String>(), offered("notexample.com"))
    }

    @Test
    fun anAppPackageIsReadAsAReversedDomain() {
        // com.example.app reads as app.example.com: example.com is its site, mail.example.com a sibling
        assertEquals(listOf("Example"), offered("com.example.app"))
        assertEquals(listOf("Bank"), offered("net.mybank"))
        assertEquals(emptyList<String>(), offered("com.other.app"))
    }

    @Test
    fun aFormWithNoIdentifierGetsEveryLogin() {
        assertEquals(saved.map { it.title }, offered(null))
        assertEquals(saved.map { it.title }, offered(""))
    }
}
