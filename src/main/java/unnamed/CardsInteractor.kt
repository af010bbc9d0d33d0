package unnamed

import android.content.Context
import com.cysavio.secureapp.infrastructure.resources.models.FolderRepository
import com.cysavio.secureapp.domain.models.exceptions.ValidationException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The stored bank cards as the card screens, the global search and the statistics use them: the
 * list in its manual order (filtered by a search query), one card, create or edit, delete and
 * reorder.
 */
class CardsInteractor(private val session: Session, private val context: Context) {

    private val paymentSystems = FolderRepository(context)

    /**
     * The cards whose title, bank, holder, company or number contains the query (all of them for
     * an empty query), in the list's order, again after each change.
     */
    fun search(query: String?): Observable<List<Card>> =
        session.observeElements(Card::class.java)
            .map { cards ->
                cards.filter { matchesSearchQuery(query, it.title, it.bankName, it.cardholderName, it.companyName, it.number) }
            }

    fun searchCards(query: String?): Observable<List<Card>> = search(query)

    fun getCardListObservable(query: String?): Observable<List<Card>> = search(query)

    fun getCard(id: String): Observable<Card> = session.observeElement(id, Card::class.java)

    /**
     * Saves a new card (an empty id) at the top of the list, or an edited one in its place. Fails
     * with ValidationException for a blank title, a number of other than 13 to 19 digits or a CVV
     * of other than 3 or 4 digits; an empty number or CVV is allowed.
     */
    fun createCard(card: Card): Completable = Completable.defer {
        val error = validate(card)
        if (error != null) Completable.error(ValidationException(error)) else session.saveElement(card).ignoreElement()
    }

    fun deleteCard(id: String): Completable = session.deleteElement(id)

    fun delete(id: String): Completable = deleteCard(id)

    /**
     * Keeps the cards in the order of these ids.
     */
    fun saveOrder(ids: List<String>): Completable = session.saveOrder(Card::class.java, ids)

    /**
     * The title a new card starts with: "Card n", n one more than the cards stored.
     */
    fun getTitles(): Single<String> =
        session.observeElements(Card::class.java)
            .firstOrError()
            .map { cards -> context.getString(R.string.default_card_title, cards.size + 1) }

    /**
     * Earlier input offered while a card is filled in: the bank names and the company names of
     * the stored cards, each without repeats and without blanks.
     */
    fun getCategories(): Single<Map<CardCategory, List<String>>> =
        session.observeElements(Card::class.java)
            .firstOrError()
            .map { cards ->
                mapOf(
                    CardCategory.BANK to distinctValues(cards.map { it.bankName }),
                    CardCategory.COMPANY to distinctValues(cards.map { it.companyName })
                )
            }

    /**
     * What the number tells before the rest is typed: its payment system (PaymentSystemDetector
     * over the known systems' number ranges), and the bank, colour and background of the first
     * stored card (in list order) of the same issuer (the first six digits). Never fails: with too
     * few digits, no such card or a closed vault only the payment system (if any) is known.
     */
    fun lookupCard(number: String): Single<LoadResult<CardDetails>> {
        val prefix = number.filter(Char::isDigit).take(ISSUER_PREFIX_LENGTH)
        val paymentSystem = PaymentSystemDetector.detect(paymentSystems.observeFolders().value, number)
            .takeIf { it != PaymentSystem.EMPTY }?.name
        val empty = LoadResult(CardDetails(null, null, null, paymentSystem))
        if (prefix.length < ISSUER_PREFIX_LENGTH) return Single.just(empty)
        return session.observeElements(Card::class.java)
            .firstOrError()
            .map { cards ->
                val match = cards.firstOrNull { it.number?.filter(Char::isDigit)?.startsWith(prefix) == true }
                if (match == null) empty else LoadResult(CardDetails(match.bankName, match.color, match.background, paymentSystem))
            }
            .onErrorReturnItem(empty)
    }

    private fun distinctValues(values: List<String?>): List<String> =
        values.mapNotNull { it?.trim() }.filter { it.isNotEmpty() }.distinct()

    private fun validate(card: Card): ValidationError? {
        val numberDigits = card.number?.count { !it.isWhitespace() } ?: 0
        val cvvDigits = card.cvv?.count { !it.isWhitespace() } ?: 0
        return when {
            card.title.isBlank() -> ValidationError.EMPTY_TITLE
            numberDigits != 0 && numberDigits !in 13..19 -> ValidationError.INVALID_CARD_NUMBER_LENGTH
            cvvDigits != 0 && cvvDigits !in 3..4 -> ValidationError.INVALID_CVV_LENGTH
            else -> null
        }
    }

    companion object {
        private const val ISSUER_PREFIX_LENGTH = 6
    }
}
