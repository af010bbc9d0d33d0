/*
 * Checks small model rules that need no Android runtime. It covers which diff tags PhotoDiff and
 * FolderDiff report for changed elements, how ListUpdateStrategy trims Moxy's command queue, and
 * how CustomFieldMapper converts a field to its stored form and back.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.ViewCommand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.threeten.bp.LocalDateTime

class ModelRulesTest {

    private val time = LocalDateTime.of(2024, 1, 2, 3, 4)

    /**
     * Only the title and format vary between test photos. Every other argument is fixed, so any
     * reported change comes from those two.
     */
    private fun photo(title: String, format: String?) = PhotoElement(
        "p1", null, title, "key", time, null, 0L, null, format, 10L, null, MediaType.IMAGE, false, null, emptyMap()
    )

    private fun folder(name: String, color: String, childCount: Int) = FolderElement(
        "f1", null, name, color, null, null, time, null, 0L, false, FolderType.CUSTOM, null, null, childCount
    )

    @Test
    fun diffsSendTheTagsOfTheChangedPartsOnly() {
        assertNull(PhotoDiff.getDiffPayload(photo("a", "jpg"), photo("a", "jpg")))
        // A changed format is reported under the label tag, listed after the title tag.
        assertEquals(listOf(DiffFields.DiffFieldTags.title, DiffFields.DiffFieldTags.label),
            PhotoDiff.getDiffPayload(photo("a", "jpg"), photo("b", "png")))
        // For folders, the children count tag comes before the colour tag, and the unchanged name
        // adds nothing.
        assertEquals(listOf(DiffFields.DiffFieldTags.childrenCount, DiffFields.DiffFieldTags.color),
            FolderDiff.getDiffPayload(folder("x", "#fff", 1), folder("x", "#000", 2)))
    }

    @Test
    fun aNewListReplacesEveryEarlierCommandWithTheSameTag() {
        val queue = ArrayList<ViewCommand<MvpView>>()
        val strategy = ListUpdateStrategy()
        val first = Command("showList")
        val other = Command("showError")
        val second = Command("showList")
        strategy.beforeApply(queue, first)
        strategy.beforeApply(queue, other)
        strategy.beforeApply(queue, second)
        // The first showList command is removed when the second one arrives. The showError
        // command, having another tag, stays ahead of the new one.
        assertEquals(listOf(other, second), queue)
    }

    @Test
    fun customFieldsKeepNameTypeAndValueThroughTheirStoredForm() {
        val stored = CustomFieldMapper.toCustomField(FieldValue("site", CustomFieldType.URL, "https://a.b"))
        assertEquals(CustomField("site", "url", "https://a.b"), stored)
        val back = CustomFieldMapper.toFieldValue(stored)
        assertEquals(CustomFieldType.URL, back.type)
        assertEquals("https://a.b", back.value)
        // An unknown stored type string falls back to TEXT.
        assertEquals(CustomFieldType.TEXT, CustomFieldMapper.toFieldValue(CustomField("n", "unknown", null)).type)
    }

    /**
     * A minimal command whose apply does nothing. Only its tag and strategy class matter to the
     * queue.
     */
    private class Command(tag: String) : ViewCommand<MvpView>(tag, ListUpdateStrategy::class.java) {
        override fun apply(view: MvpView) {}
    }
}
