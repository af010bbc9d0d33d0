package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The vault's elements repository: passwords (PasswordModel), bank cards (Card), notes (Note) and
 * discount cards (DiscountCard), each kept encrypted as one container item. Lists come in the
 * manual order (the last saved or last moved up first) and follow every change of the container.
 * SessionImpl keeps them in the local container; the interactors of each kind sit on top.
 */
interface Session {

    /**
     * Every element of this kind, in the manual order, again after each change.
     */
    fun <T : Any> observeElements(elementClass: Class<T>): Observable<List<T>>

    /**
     * The element with this id, again after each change; ElementNotFoundException once it is gone
     * (or when the id is of another kind).
     */
    fun <T : Any> observeElement(id: String, elementClass: Class<T>): Observable<T>

    /**
     * Saves a new element (an empty id gets a new one) at the top of its list, or replaces a stored
     * one in its place, and stamps its update time. Emits the saved element.
     */
    fun <T : Any> saveElement(element: T): Single<T>

    /**
     * Removes the element and records its id in the container's trash, for sync to remove it
     * elsewhere too. An unknown id changes nothing.
     */
    fun deleteElement(id: String): Completable

    /**
     * Puts the elements with these ids in this order, in the places they hold in the list of
     * their kind; the others keep theirs.
     */
    fun saveOrder(elementClass: Class<*>, ids: List<String>): Completable

    /**
     * How many elements of all kinds the vault holds.
     */
    fun getElementCount(): Int
}

/**
 * A search query matches when it is empty or any of the values contains it, ignoring case.
 */
internal fun matchesSearchQuery(query: String?, vararg values: String?): Boolean {
    val text = query?.trim()
    if (text.isNullOrEmpty()) return true
    return values.any { it != null && it.contains(text, ignoreCase = true) }
}
