package unnamed

/**
 * Baseline copies of a note for the editor, and the comparison that tells whether it was edited.
 */
object NoteSnapshots {

    /** A deep copy: later edits to the note (text, title, checklist states) don't reach it. */
    @JvmStatic
    fun copyOf(note: Note): Note = Note(
        note.id,
        note.creationTime,
        note.updateTime,
        note.weight,
        note.title,
        note.color,
        note.background,
        note.isFavorite,
        note.text,
        note.customFields?.let { ArrayList(it) },
        note.paragraphs?.mapTo(ArrayList()) { it.copy() }
    )

    /**
     * True when the title, text, checklist items, colour, background or favourite flag differ.
     * A null and an empty text or checklist count as the same.
     */
    @JvmStatic
    fun isModified(original: Note, current: Note): Boolean =
        original.title != current.title
                || original.text.orEmpty() != current.text.orEmpty()
                || original.paragraphs.orEmpty() != current.paragraphs.orEmpty()
                || original.color != current.color
                || original.background != current.background
                || original.isFavorite != current.isFavorite
}
