package unnamed

import android.content.Context
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The stored notes as the note screens, the global search and the statistics use them: the list
 * in its manual order (filtered by a search query), one note, save, delete and reorder.
 */
class NotesInteractor(private val session: Session, private val context: Context) {

    /**
     * The notes whose title or text contains the query (all of them for an empty query), in the
     * list's order, again after each change.
     */
    fun getNotes(query: String?): Observable<List<Note>> =
        session.observeElements(Note::class.java)
            .map { notes -> notes.filter { matchesSearchQuery(query, it.title, it.text) } }

    fun search(query: String?): Observable<List<Note>> = getNotes(query)

    fun searchNotes(query: String?): Observable<List<Note>> = getNotes(query)

    fun getNoteListObservable(query: String?): Observable<List<Note>> = getNotes(query)

    fun getNote(id: String): Observable<Note> = session.observeElement(id, Note::class.java)

    /**
     * Saves a new note (an empty id) at the top of the list, or an edited one in its place, and
     * emits it with its id.
     */
    fun saveNote(note: Note): Single<Note> = session.saveElement(note)

    fun deleteNote(id: String): Completable = session.deleteElement(id)

    /**
     * Keeps the notes in the order of these ids.
     */
    fun saveOrder(ids: List<String>): Completable = session.saveOrder(Note::class.java, ids)

    /**
     * The title a new note starts with: "Note n", n one more than the notes stored.
     */
    fun getDefaultTitle(): Single<String> =
        session.observeElements(Note::class.java)
            .firstOrError()
            .map { notes -> context.getString(R.string.default_note_title, notes.size + 1) }
}
