package unnamed

import java.util.Locale

/**
 * The text style remote settings give a label or button. Stored and sent as its lower-case name
 * ("normal", "bold").
 */
enum class TextStyle {
    NORMAL,
    BOLD;

    fun serialize(): String = name.lowercase(Locale.ROOT)
}

/**
 * Reads a stored or remote style string back into a TextStyle; case and surrounding blanks don't
 * matter, and an unknown string gives NORMAL.
 */
object TextStyleParser {

    @JvmStatic
    fun parse(value: String): TextStyle {
        val key = value.trim().lowercase(Locale.ROOT)
        return TextStyle.values().firstOrNull { it.serialize() == key } ?: TextStyle.NORMAL
    }

    operator fun invoke(value: String): TextStyle = parse(value)
}
