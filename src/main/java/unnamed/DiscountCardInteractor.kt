package unnamed

import com.cysavio.secureapp.domain.models.exceptions.ValidationException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.UUID
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/**
 * The stored discount cards as the discount-card screens, the global search and the statistics
 * use them: the list in the chosen order (by name, by creation or by last use), one card, a new
 * card, save, delete, and the photos of its two sides (encrypted by the files repository with the
 * card's own images key).
 */
class DiscountCardInteractor(
    private val session: Session,
    private val sortRepository: SortableItemRepository,
    private val mediaRepository: ElementsRepositoryApi,
    private val crypto: Crypto,
    private val ioScheduler: Scheduler
) {

    /**
     * The cards whose title, number, description or barcode contains the query (all of them for
     * an empty query), in the chosen order, again after each change of the cards or the order.
     */
    fun getCards(query: String?): Observable<List<DiscountCard>> =
        Observable.combineLatest(
            session.observeElements(DiscountCard::class.java),
            getOrderType()
        ) { cards, orderType ->
            sortCards(cards.filter { matchesSearchQuery(query, it.title, it.cardNumber, it.description, it.barcodeNumber?.value) }, orderType)
        }

    fun search(query: String?): Observable<List<DiscountCard>> = getCards(query)

    fun searchDiscountCards(query: String?): Observable<List<DiscountCard>> = getCards(query)

    fun getCardListObservable(query: String?): Observable<List<DiscountCard>> = getCards(query)

    /**
     * The chosen order of the list, again after each change.
     */
    fun getOrderType(): Observable<OrderType> = sortRepository.observeSortOrder().distinctUntilChanged()

    fun setOrderType(orderType: OrderType): Completable = sortRepository.loadItems(orderType).subscribeOn(ioScheduler)

    /**
     * Keeps the cards in the order of these ids where the chosen order leaves them side by side
     * (cards of the same name, creation or use time).
     */
    fun reorder(ids: List<String>): Completable = session.saveOrder(DiscountCard::class.java, ids)

    fun observeCard(id: String): Observable<DiscountCard> = session.observeElement(id, DiscountCard::class.java)

    /**
     * A card not saved yet: a new id, created now, and a new key for its photos.
     */
    fun newCard(): DiscountCard = DiscountCard(
        UUID.randomUUID().toString(), LocalDateTime.now(ZoneOffset.UTC), null, 0L, "", null, null, null, null,
        false, ItemKeys.generate().toEncryptedString(crypto), null, 0L, null, 0L, null, null
    )

    /**
     * Saves a new card at the top of the list or an edited one in its place. A blank title fails
     * with ValidationException(EMPTY_TITLE).
     */
    fun upsertCard(card: DiscountCard): Completable = Completable.defer {
        if (card.title.isBlank()) {
            Completable.error(ValidationException(ValidationError.EMPTY_TITLE))
        } else {
            session.saveElement(card).ignoreElement()
        }
    }

    /**
     * Deletes the card together with the photos of both its sides.
     */
    fun deleteCard(id: String): Completable =
        observeCard(id).firstOrError()
            .flatMap { clearSide(it, CardSide.FRONT) }
            .flatMap { clearSide(it, CardSide.BACK) }
            .ignoreElement()
            .andThen(session.deleteElement(id))

    fun delete(id: String): Completable = deleteCard(id)

    /**
     * Removes the photo of this side from the card (the card is saved with upsertCard).
     */
    fun updateSide(card: DiscountCard, side: CardSide): Completable = mediaRepository.saveDiscountCard(card, side).ignoreElement()

    /**
     * Encrypts the photo at path as this side of the card, reporting progress (the card is saved
     * with upsertCard).
     */
    fun savePhoto(path: String, card: DiscountCard, side: CardSide, progress: PublishSubject<FileProgress>): Completable =
        mediaRepository.importDiscountCard(path, card, side, progress).ignoreElement()

    private fun clearSide(card: DiscountCard, side: CardSide): Single<DiscountCard> {
        val imageId = if (side == CardSide.FRONT) card.frontImageId else card.backImageId
        return if (imageId == null) Single.just(card) else mediaRepository.saveDiscountCard(card, side)
    }

    companion object {

        /**
         * The cards in this order: by name A to Z, newest first, or last used first (never used
         * ones last, newest first). Cards the order leaves side by side keep their manual order.
         */
        @JvmStatic
        fun sortCards(cards: List<DiscountCard>, orderType: OrderType): List<DiscountCard> = when (orderType) {
            OrderType.NAME_A_Z -> cards.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.title })
            OrderType.CREATION_DATE_DESC -> cards.sortedByDescending { it.creationTime }
            OrderType.USE_TIME_DESC -> cards.sortedWith(
                compareByDescending<DiscountCard, LocalDateTime?>(nullsFirst()) { it.lastUsedTime }
                    .thenByDescending { it.creationTime }
            )
        }
    }
}

/**
 * The name the statistics screen and the presenter module give DiscountCardInteractor.
 */
typealias DiscountCardsInteractor = DiscountCardInteractor
