package unnamed

import android.graphics.Color
import com.cysavio.secureapp.domain.models.exceptions.ValidationException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Random

/**
 * The stored passwords as the password screens, the global search and the statistics use them:
 * the list in its manual order (filtered by a search query), one entry, save, delete and reorder.
 */
class PasswordInteractor(private val session: Session) {

    private val random = Random()

    /**
     * The passwords whose title, login, address or description contains the query (all of them
     * for an empty query), in the list's order, again after each change.
     */
    fun search(query: String?): Observable<List<PasswordModel>> =
        session.observeElements(PasswordModel::class.java)
            .map { passwords -> passwords.filter { matchesSearchQuery(query, it.title, it.login, it.url, it.description) } }

    fun searchPasswords(query: String?): Observable<List<PasswordModel>> = search(query)

    fun getPasswordListObservable(query: String?): Observable<List<PasswordModel>> = search(query)

    fun getPassword(id: String): Observable<PasswordModel> = session.observeElement(id, PasswordModel::class.java)

    /**
     * Saves a new entry (an empty id) at the top of the list, or an edited one in its place. A blank
     * title fails with ValidationException(EMPTY_TITLE).
     */
    fun savePassword(password: PasswordModel): Completable = Completable.defer {
        if (password.title.isNullOrBlank()) {
            Completable.error(ValidationException(ValidationError.EMPTY_TITLE))
        } else {
            session.saveElement(password).ignoreElement()
        }
    }

    fun deletePassword(id: String): Completable = session.deleteElement(id)

    fun delete(id: String): Completable = deletePassword(id)

    /**
     * Keeps the passwords in the order of these ids.
     */
    fun updateOrder(ids: List<String>): Completable = session.saveOrder(PasswordModel::class.java, ids)

    /**
     * A colour for a new entry, in the "#RRGGBB" form items store colours in: a random hue at a
     * saturation and brightness that white text reads well on.
     */
    fun getRandomColor(): Single<String> = Single.fromCallable {
        FileIntentUtil.colorToHex(Color.HSVToColor(floatArrayOf(random.nextInt(360).toFloat(), 0.6f, 0.75f)))
    }

    /**
     * What was typed before, offered while custom fields are filled in: the logins and text field
     * values, the addresses and URL field values, and the custom field names of the stored
     * passwords, each without repeats and without blanks.
     */
    fun getAutocompleteValues(): Single<Map<AutocompleteField, List<String>>> =
        session.observeElements(PasswordModel::class.java).firstOrError().map { passwords ->
            val values = AutocompleteField.values().associateWith { LinkedHashSet<String>() }
            fun add(field: AutocompleteField, value: String?) {
                if (!value.isNullOrBlank()) values.getValue(field).add(value.trim())
            }
            passwords.forEach { password ->
                add(AutocompleteField.TEXT, password.login)
                add(AutocompleteField.URL, password.url)
                password.customFields.forEach { field ->
                    add(AutocompleteField.FIELD_NAME, field.name)
                    add(if (field.type == CustomFieldType.URL) AutocompleteField.URL else AutocompleteField.TEXT, field.value)
                }
            }
            values.mapValues { it.value.toList() }
        }

    /**
     * The services offered while a new entry's title is typed: those of the stored passwords, one
     * per title (case ignored), each with that entry's icon, colour and address.
     */
    fun getServiceSuggestions(): Single<List<ServiceSuggestion>> =
        session.observeElements(PasswordModel::class.java).firstOrError().map { passwords ->
            passwords.filter { !it.title.isNullOrBlank() }
                .distinctBy { it.title.trim().lowercase() }
                .map { ServiceSuggestion(it.title.trim(), it.icon, it.color, it.url) }
        }
}

/**
 * The name the presenter module gives PasswordInteractor.
 */
typealias PasswordsInteractor = PasswordInteractor
