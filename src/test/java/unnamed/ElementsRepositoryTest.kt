/*
 * Runs the storage layer end to end on Robolectric. Each test opens an empty container under keys
 * from a fixed password. It saves items through the password, card and note interactors, or
 * straight through SessionImpl, and reads them back decrypted the same way. The fields wire
 * SessionImpl by hand from the file container, the key holder, the flag storage and the
 * serializers, all sharing one Gson. The tests cover field round trips, search and manual order,
 * discount card sort order, deletion with its trash record, a key mismatch and validation
 * failures. Calls that reach the container directly go through offMain.
 */
package unnamed

import android.app.Application
import com.cysavio.secureapp.data.crypt.CryptoException
import com.cysavio.secureapp.data.util.DateTimeConverter
import com.cysavio.secureapp.domain.models.exceptions.ElementNotFoundException
import com.cysavio.secureapp.domain.models.exceptions.ValidationException
import com.cysavio.secureapp.ui.start.StartScreens.offMain
import com.google.gson.GsonBuilder
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime

/**
 * Passwords, bank cards, notes and discount cards stored through their interactors and the
 * elements repository (SessionImpl) into the local container (Room over Robolectric's SQLite),
 * encrypted under the keys the KeysDataSource holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ElementsRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()
    private val crypto: Crypto = CryptoImpl()
    /**
     * LocalDateTime fields, such as a card's expiry or a note's creation time, need
     * DateTimeConverter to go through Gson.
     */
    private val gson = GsonBuilder().registerTypeAdapter(LocalDateTime::class.java, DateTimeConverter()).create()
    private val container = FileContainerRepository(context, DestinationMapper())
    /**
     * SessionImpl reads its keys from this holder; the tests swap the keys in it to close or
     * reopen the container.
     */
    private val keys = ContainerKeysHolder()
    /**
     * Kept in its own field because the trash test decrypts sort items with it.
     */
    private val metaCrypter = ItemSerializer(gson, crypto)
    private val session = SessionImpl(container, keys, crypto, Schedulers.io(), ElementFlagsStorage(context), ElementCrypter(gson, crypto), ItemEncryptor(gson, crypto), metaCrypter)

    private val passwords = PasswordInteractor(session)
    private val cards = CardsInteractor(session, context)
    private val notes = NotesInteractor(session, context)

    @Before
    fun openAnEmptyContainer() {
        // The container is cleared first and the keys set after, so every test starts empty under
        // the same password.
        offMain { container.clearContainer() }
        keys.setContainerKeys(ContainerKeys.create("correct horse battery staple", crypto))
    }

    @After
    fun emptyTheContainer() {
        // the database is one per process: the next test finds it empty
        offMain { container.clearContainer() }
    }

    private fun password(title: String, login: String) = PasswordModel("", title).apply {
        this.login = login
        password = "s3cret-$title"
        url = "https://$title.example"
        color = "#336699"
        isFavorite = true
        customFields = mutableListOf(FieldValue("PIN", CustomFieldType.TEXT, "1234"))
    }

    private fun titles(list: List<PasswordModel>) = list.map { it.title }

    /** The first throwable of the chain that is of this type, or a failure. */
    private inline fun <reified T : Throwable> failureOf(block: () -> Unit): T {
        try {
            block()
        } catch (e: Throwable) {
            var current: Throwable? = e
            while (current != null) {
                if (current is T) return current
                current = current.cause
            }
            // No throwable in the chain matched, so the outer one is reported as the cause.
            throw AssertionError("expected ${T::class.java.simpleName}, got $e", e)
        }
        fail("expected ${T::class.java.simpleName}")
        throw AssertionError()
    }

    @Test
    fun aSavedPasswordReadsBackDecryptedAndEqualAndIsStoredEncrypted() {
        passwords.savePassword(password("mail", "ann@example.com")).blockingAwait()

        // An empty query lists every password.
        val stored = passwords.search("").blockingFirst()
        assertEquals(1, stored.size)
        val read = passwords.getPassword(stored[0].id).blockingFirst()
        assertTrue(read.id.isNotEmpty())
        assertEquals("mail", read.title)
        assertEquals("ann@example.com", read.login)
        assertEquals("s3cret-mail", read.password)
        assertEquals("https://mail.example", read.url)
        assertEquals("#336699", read.color)
        assertTrue(read.isFavorite)
        assertEquals(listOf("FieldValue(name=PIN, type=TEXT, value=1234)"), read.customFields.map { it.toString() })

        // the container holds only the encrypted, signed item
        val item = offMain { container.getContainerItemsByType(ContainerItem.ItemType.ELEMENT) }.single()
        assertEquals(read.id, item.id)
        assertFalse(item.data!!.contains("s3cret"))
        assertFalse(item.data!!.contains("mail"))
        // The stored signature must equal the MAC recomputed with the holder's MAC key.
        assertEquals(ValueCrypto.computeContainerMac(item, keys.getSecureKeys().macKey, crypto), item.signature)
    }

    @Test
    fun cardsNotesAndDiscountCardsReadBackEqual() {
        val expiry = LocalDateTime.of(2027, 9, 1, 0, 0)
        val card = Card("", "Visa gold").apply {
            number = "4111111111111111"
            cardholderName = "ANN SMITH"
            expirationDate = expiry
            cvv = "123"
            pin = "9876"
            customFields.add(FieldValue("Bank site", CustomFieldType.URL, "https://bank.example"))
        }
        cards.createCard(card).blockingAwait()
        val readCard = cards.search("").blockingFirst().single()
        assertEquals("Visa gold", readCard.title)
        assertEquals("4111111111111111", readCard.number)
        assertEquals("ANN SMITH", readCard.cardholderName)
        assertEquals(expiry, readCard.expirationDate)
        assertEquals("123", readCard.cvv)
        assertEquals("9876", readCard.pin)
        assertEquals(card.customFields.map { it.toString() }, readCard.customFields.map { it.toString() })

        val note = Note("").apply {
            title = "Shopping"
            text = "milk\nbread"
            paragraphs = arrayListOf(ParagraphModel(0, true), ParagraphModel(1, null))
        }
        val saved = notes.saveNote(note).blockingGet()
        assertTrue(saved.id.isNotEmpty())
        val readNote = notes.getNote(saved.id).blockingFirst()
        assertEquals("Shopping", readNote.title)
        assertEquals("milk\nbread", readNote.text)
        assertEquals(listOf(ParagraphModel(0, true), ParagraphModel(1, null)), readNote.paragraphs)
        // The creation time returned on save must read back unchanged.
        assertEquals(saved.creationTime, readNote.creationTime)

        val used = LocalDateTime.of(2024, 3, 2, 10, 15, 30)
        val discount = DiscountCard(
            "", LocalDateTime.of(2024, 1, 1, 9, 0), null, 0L, "Coffee club", used, "0042",
            BarcodeValue("4006381333931", "EAN_13"), "10% off", false, ItemKeys.generate().toEncryptedString(crypto),
            "front-1", 5L, null, 0L, "thumb", null
        )
        // Discount cards have no interactor here, so they go through the session directly.
        val savedDiscount = session.saveElement(discount).blockingGet()
        val readDiscount = session.observeElement(savedDiscount.id, DiscountCard::class.java).blockingFirst()
        assertEquals("Coffee club", readDiscount.title)
        assertEquals(used, readDiscount.lastUsedTime)
        assertEquals("0042", readDiscount.cardNumber)
        assertEquals(BarcodeValue("4006381333931", "EAN_13"), readDiscount.barcodeNumber)
        assertEquals("10% off", readDiscount.description)
        assertEquals(discount.imagesPublicKey, readDiscount.imagesPublicKey)
        assertEquals("front-1", readDiscount.frontImageId)
        assertEquals(5L, readDiscount.frontImageLastModifiedTime)
        assertEquals("thumb", readDiscount.frontThumbnail)

        // each kind lists only its own elements, and an id of another kind is not found
        assertEquals(listOf(saved.id), notes.getNotes("").blockingFirst().map { it.id })
        // A note's id asked for as a card is not found, so kinds do not mix.
        failureOf<ElementNotFoundException> { cards.getCard(saved.id).blockingFirst() }
        // Three elements are stored: the card, the note and the discount card.
        assertEquals(3, offMain { session.getElementCount() })
    }

    @Test
    fun searchAndOrderReturnTheRightItemsInTheRightOrder() {
        for ((title, login) in listOf("alpha" to "ann", "bravo" to "bob", "charlie" to "carl")) {
            passwords.savePassword(password(title, login)).blockingAwait()
        }
        // the last saved first
        val list = passwords.search(null).blockingFirst()
        assertEquals(listOf("charlie", "bravo", "alpha"), titles(list))
        // the query matches title, login or address, ignoring case
        assertEquals(listOf("bravo"), titles(passwords.search("BOB").blockingFirst()))
        // The query is trimmed and matches charlie only through its login carl; neither its title
        // nor its address contains "car".
        assertEquals(listOf("charlie"), titles(passwords.search(" car ").blockingFirst()))
        assertEquals(emptyList<String>(), titles(passwords.search("zulu").blockingFirst()))

        // a drag that swaps the first and the last
        val byTitle = list.associateBy { it.title }
        passwords.updateOrder(listOf("alpha", "bravo", "charlie").map { byTitle.getValue(it).id }).blockingAwait()
        assertEquals(listOf("alpha", "bravo", "charlie"), titles(passwords.search("").blockingFirst()))

        // moving only some ids keeps the others in their places
        passwords.updateOrder(listOf("charlie", "alpha").map { byTitle.getValue(it).id }).blockingAwait()
        assertEquals(listOf("charlie", "bravo", "alpha"), titles(passwords.search("").blockingFirst()))

        // an edited entry keeps its place, a new one comes first
        val bravo = passwords.getPassword(byTitle.getValue("bravo").id).blockingFirst()
        bravo.login = "bobby"
        passwords.savePassword(bravo).blockingAwait()
        passwords.savePassword(password("delta", "dan")).blockingAwait()
        // delta is new, so it comes first; bravo was edited and stays where it was.
        assertEquals(listOf("delta", "charlie", "bravo", "alpha"), titles(passwords.search("").blockingFirst()))
        assertEquals("bobby", passwords.getPassword(bravo.id).blockingFirst().login)

        // notes: search by title or text, and their own manual order
        val first = notes.saveNote(Note("").apply { title = "Groceries"; text = "apples" }).blockingGet()
        val second = notes.saveNote(Note("").apply { title = "Ideas"; text = "green apples tart" }).blockingGet()
        notes.saveNote(Note("").apply { title = "Travel"; text = "passport" }).blockingGet()
        // Both notes match "apples" in their text, and the newer one, Ideas, comes first.
        assertEquals(listOf("Ideas", "Groceries"), notes.search("apples").blockingFirst().map { it.title })
        notes.saveOrder(listOf(first.id, second.id)).blockingAwait()
        // Same rule as for passwords: from Travel, Ideas, Groceries, the listed pair fills slots 1
        // and 2 in the given order, and Travel stays at 0.
        assertEquals(listOf("Travel", "Groceries", "Ideas"), notes.getNotes("").blockingFirst().map { it.title })
        // With three notes stored, the next default title is "Note 4".
        assertEquals("Note 4", notes.getDefaultTitle().blockingGet())
    }

    @Test
    fun theDiscountCardOrderIsStoredAndSortsTheCards() {
        val order = MetaContainerRepository(gson, container, keys, crypto)
        // with nothing stored, the last used come first
        assertEquals(OrderType.USE_TIME_DESC, order.observeSortOrder().blockingFirst())
        // loadItems stores NAME_A_Z; it is subscribed on the io scheduler so blockingAwait does
        // not run it on the test thread.
        order.loadItems(OrderType.NAME_A_Z).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(OrderType.NAME_A_Z, order.observeSortOrder().blockingFirst())

        fun discount(title: String, created: Int, used: Int?) = DiscountCard(
            title, LocalDateTime.of(2024, 1, created, 0, 0), null, 0L, title,
            used?.let { LocalDateTime.of(2024, 2, it, 0, 0) }, null, null, null, false, "", null, 0L, null, 0L, null, null
        )
        val stored = listOf(discount("bakery", 3, null), discount("Apteka", 1, 5), discount("cinema", 2, 9))
        stored.forEach { session.saveElement(it).blockingGet() }
        val cardsRead = session.observeElements(DiscountCard::class.java).blockingFirst()

        // Under NAME_A_Z the cards come by title. Under CREATION_DATE_DESC, creation days 3, 2, 1
        // give bakery, cinema, Apteka. Under USE_TIME_DESC, use days 9 and 5 come first, and
        // bakery, never used, comes last.
        assertEquals(listOf("Apteka", "bakery", "cinema"),
            DiscountCardInteractor.sortCards(cardsRead, order.observeSortOrder().blockingFirst()).map { it.title })
        assertEquals(listOf("bakery", "cinema", "Apteka"),
            DiscountCardInteractor.sortCards(cardsRead, OrderType.CREATION_DATE_DESC).map { it.title })
        assertEquals(listOf("cinema", "Apteka", "bakery"),
            DiscountCardInteractor.sortCards(cardsRead, OrderType.USE_TIME_DESC).map { it.title })
    }

    @Test
    fun aDeletedItemIsGoneAndRecordedInTheTrash() {
        val kept = notes.saveNote(Note("").apply { title = "kept" }).blockingGet()
        val removed = notes.saveNote(Note("").apply { title = "removed" }).blockingGet()
        cards.createCard(Card("", "Old card")).blockingAwait()
        val card = cards.search("").blockingFirst().single()

        notes.deleteNote(removed.id).blockingAwait()
        cards.deleteCard(card.id).blockingAwait()

        assertEquals(listOf("kept"), notes.getNotes("").blockingFirst().map { it.title })
        assertEquals(emptyList<Card>(), cards.search("").blockingFirst())
        failureOf<ElementNotFoundException> { notes.getNote(removed.id).blockingFirst() }
        // Only the kept note is left.
        assertEquals(1, offMain { session.getElementCount() })
        assertEquals(kept.id, notes.getNote(kept.id).blockingFirst().id)

        // sync learns of the removals from the trash record
        val trash = offMain {
            // findSortItem picks the TRASH sort item out of all container items and decrypts it
            // with metaCrypter under the secure keys.
            findSortItem(container.getAllContainerItems(), SortItem.SortItemType.TRASH, metaCrypter, keys.getSecureKeys())
        } as SortItem.TrashItem
        // The trash records the ids of both deleted items, the note's and the card's.
        assertEquals(setOf(removed.id, card.id), trash.getElements().map { it.id }.toSet())
    }

    @Test
    fun dataEncryptedUnderOneKeyDoesNotOpenUnderAnother() {
        passwords.savePassword(password("bank", "ann")).blockingAwait()
        // The original keys are kept so they can be restored at the end.
        val ownKeys = keys.getContainerKeys()

        keys.setContainerKeys(ContainerKeys.create("another password", crypto))
        assertNotEquals(ownKeys!!.secure, keys.getSecureKeys())
        // Under keys from another password, reading the stored item fails with a CryptoException
        // somewhere in the chain.
        failureOf<CryptoException> { passwords.search("").blockingFirst() }

        // with no keys the container is closed
        keys.setContainerKeys(null)
        // With no keys at all, the read fails with IllegalStateException instead.
        failureOf<IllegalStateException> { passwords.search("").blockingFirst() }

        keys.setContainerKeys(ownKeys)
        // Once the original keys are back, the same data reads again.
        assertEquals(listOf("bank"), titles(passwords.search("").blockingFirst()))
    }

    @Test
    fun anItemThatBreaksARuleIsNotSavedAndReadsAsAValidationError() {
        // A title of only a space counts as empty.
        val blank = failureOf<ValidationException> { passwords.savePassword(password(" ", "ann")).blockingAwait() }
        assertEquals(ValidationError.EMPTY_TITLE, blank.error)
        // ErrorParser maps the exception to the VALIDATION error type.
        assertEquals(ErrorType.VALIDATION, ErrorParser(context).parse(blank).type)

        // "4111 1111" has only eight digits, which fails the card number length rule.
        val shortNumber = Card("", "Visa").apply { number = "4111 1111" }
        assertEquals(ValidationError.INVALID_CARD_NUMBER_LENGTH,
            failureOf<ValidationException> { cards.createCard(shortNumber).blockingAwait() }.error)
        // Neither failed item was stored.
        assertEquals(emptyList<PasswordModel>(), passwords.search("").blockingFirst())
        assertEquals(emptyList<Card>(), cards.search("").blockingFirst())
        // With no cards stored, the next default card title is "Card 1".
        assertEquals("Card 1", cards.getTitles().blockingGet())
    }
}
