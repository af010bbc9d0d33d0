package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText

/**
 * Text watcher that applies a mask pattern to input text.
 *
 * @param editText The text input field to watch.
 * @param mask The mask pattern; its placeholder characters are filled from the input, the others are literals.
 */
class MaskTextWatcher(
    private val editText: TextInputEditText,
    private val mask: String
) : TextWatcher {

    /**
     * Guards against re-entry, because replacing the text inside afterTextChanged fires the
     * watcher again.
     */
    private var editing = false

    /**
     * Placeholder positions of the mask take one letter or digit of the input; every other mask
     * character is a literal.
     */
    private fun isMaskPlaceholder(maskChar: Char): Boolean = maskChar == MASK_PLACEHOLDER

    /**
     * Skips literal mask characters from start, then one more, clamped to the text length. With a
     * literal at 2 and a placeholder at 3, start 2 gives 4, or the text length if that is shorter.
     */
    private fun nextCursorPosition(str: Editable?, start: Int): Int {
        if (str.isNullOrEmpty()) return start

        val strLength = str.length
        val maskLength = mask.length

        var cursorOffset = start
        var i = start
        while (i < maskLength && !isMaskPlaceholder(mask[i])) {
            i++
            cursorOffset++
        }

        val resultPosition = cursorOffset + 1
        return if (resultPosition < strLength) resultPosition else strLength
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (editing) return

        // The flag is set before applyMask so that the nested callback returns early.
        editing = true
        applyMask(s)
        editing = false
    }

    fun applyMask(text: Editable?) {
        if (text.isNullOrEmpty()) return

        val inputFilters = text.filters
        // Input filters are removed so that replace doesn't apply them to the rebuilt string; they
        // are restored at the end.
        text.filters = emptyArray()

        val existingChars = text.toMutableList()
        val maskedText = StringBuilder()

        // Walks the mask left to right, consuming input. It stops when input runs out, so the
        // result can be shorter than the mask.
        for (maskChar in mask) {
            if (existingChars.isEmpty()) break

            val currentInput = existingChars[0]

            when {
                isMaskPlaceholder(maskChar) -> {
                    // Skip invalid characters
                    var char = currentInput
                    // Drops leading non-alphanumeric input until a letter or digit is found.
                    if (!char.isLetterOrDigit()) {
                        val iterator = existingChars.iterator()
                        while (iterator.hasNext()) {
                            char = iterator.next()
                            if (char.isLetterOrDigit()) break
                            iterator.remove()
                        }
                    }

                    // If no valid character remained, nothing is appended and the next check ends
                    // the loop.
                    if (existingChars.isNotEmpty()) {
                        maskedText.append(char)
                        existingChars.removeAt(0)
                    }
                }
                // Input that already matches the literal is consumed, so masking already-masked
                // text leaves it unchanged.
                maskChar == currentInput -> {
                    maskedText.append(maskChar)
                    existingChars.removeAt(0)
                }
                else -> {
                    // Otherwise the literal is inserted without consuming any input.
                    maskedText.append(maskChar)
                }
            }
        }

        val oldLength = text.length
        val newLength = maskedText.length
        text.replace(0, oldLength, maskedText, 0, newLength)

        // The cursor is moved only when the text got shorter.
        if (newLength < oldLength) {
            editText.setSelection(nextCursorPosition(text, editText.selectionStart))
        }

        // The original filters are restored even when the mask produced no change.
        text.filters = inputFilters
    }

    /**
     * Extracts raw value from masked text.
     *
     * @param maskedText The text with mask applied.
     * @return The characters at the mask's placeholder positions, or null for empty text.
     */
    fun extractRawValue(maskedText: Editable?): String? {
        if (maskedText.isNullOrEmpty()) return null

        val rawValue = StringBuilder()
        var textIndex = 0
        val textLength = maskedText.length

        // Text positions map one-to-one to mask positions; text beyond the mask length is ignored.
        // Text with no placeholder positions in range gives "", not null.
        for (maskChar in mask) {
            if (textIndex >= textLength) break

            if (isMaskPlaceholder(maskChar)) {
                rawValue.append(maskedText[textIndex])
            }
            textIndex++
        }

        return rawValue.toString()
    }

    private companion object {
        /**
         * The mask character that stands for one input character, e.g. "####-####".
         */
        const val MASK_PLACEHOLDER = '#'
    }
}
