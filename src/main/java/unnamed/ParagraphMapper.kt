package unnamed

/**
 * Splits a note's text into editor paragraphs (one per line, with its checklist state from the
 * note's ParagraphModel list) and writes edited paragraphs back into the note.
 */
object ParagraphMapper {

    private const val LINE_SEPARATOR = "\n"

    /**
     * One paragraph per line of the text; a line whose number has a ParagraphModel gets that
     * checkbox state, any other line is plain (null). A note without text gives one empty plain
     * paragraph to type into.
     */
    @JvmStatic
    fun toParagraphs(note: Note): ArrayList<Paragraph> {
        val lines = note.text?.split(LINE_SEPARATOR) ?: listOf("")
        val states = note.paragraphs.orEmpty().associate { it.number to it.checkbox }
        val result = ArrayList<Paragraph>(lines.size)
        lines.forEachIndexed { index, line -> result.add(Paragraph(line, states[index])) }
        return result
    }

    /**
     * Joins the paragraphs' texts line by line into the note's text and keeps a ParagraphModel only
     * for the checklist items (non-null state), numbered by their line.
     */
    @JvmStatic
    fun applyParagraphs(note: Note, paragraphs: List<Paragraph>) {
        note.text = paragraphs.joinToString(LINE_SEPARATOR) { it.paragraphText }
        val models = ArrayList<ParagraphModel>()
        paragraphs.forEachIndexed { index, paragraph ->
            paragraph.isChecked?.let { models.add(ParagraphModel(index, it)) }
        }
        note.paragraphs = models
    }

    /** A note counts as empty when its text holds nothing but whitespace; the title alone is not content. */
    @JvmStatic
    fun isEmpty(note: Note): Boolean = note.text.isNullOrBlank()
}
