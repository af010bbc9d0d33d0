/*
 * RecyclerView adapter that shows Paragraph items in NoteParagraphViewHolders and hands each new
 * holder the listeners from its constructor. Holders are added to boundHolders when bound and
 * removed when recycled, so updateSelectionMode can push the editing state to rows on screen
 * without a rebind. Changing the text colour or the list rebinds every row. refreshWithPayload
 * instead sends a payload bind to the last row that only moves its cursor to the end.
 * setSelectedPosition triggers no refresh, so focus moves only on the next full bind of that row.
 */
package unnamed

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

@SuppressLint("NotifyDataSetChanged")
class ParagraphAdapter(
    paragraphs: ArrayList<Paragraph>?,
    private var addNewParagraphListener: (editTextID: Int, text: String) -> Unit,
    private var removeCurrentParagraphListener: (Int) -> Unit,
    private var selectedParagraphIndexListener: (Int) -> Unit,
    private var noteChangeListener: () -> Unit,
    private var startNoteEditingListener: () -> Unit,
    private var removeCheckboxListener: () -> Unit
) : RecyclerView.Adapter<NoteParagraphViewHolder>() {

    companion object {
        // payload for a partial refresh of the last paragraph
        private val CHECKED_PAYLOAD = Object()
    }

    private var selectedPosition = 0
    private var textColor = Color.BLACK
    private var editingEnabled = true
    private var paragraphs: ArrayList<Paragraph>? = paragraphs
    /**
     * A HashSet, so binding the same holder twice keeps a single entry.
     */
    private val boundHolders = HashSet<NoteParagraphViewHolder>()

    override fun onBindViewHolder(holder: NoteParagraphViewHolder, position: Int) {
        boundHolders.add(holder)
        // getItemCount reports 0 while the list is null, so a bind only happens once a list is
        // set.
        val paragraph = paragraphs!![position]
        holder.bind(paragraph, textColor)
        holder.setEnabledState(editingEnabled)
        // A full bind of the selected paragraph moves focus to its edit text.
        if (position == selectedPosition) {
            holder.focusEditText()
        }
    }

    override fun onViewRecycled(holder: NoteParagraphViewHolder) {
        super.onViewRecycled(holder)
        boundHolders.remove(holder)
    }

    override fun onBindViewHolder(
        holder: NoteParagraphViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Only a list holding exactly CHECKED_PAYLOAD takes the cursor-only path. An empty list,
        // which RecyclerView uses for a full bind, goes through the full bind, and so does a list
        // of two payloads, e.g. [CHECKED_PAYLOAD, CHECKED_PAYLOAD].
        if (payloads.size == 1 && payloads[0] == CHECKED_PAYLOAD) {
            holder.focusAtEnd()
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteParagraphViewHolder {
        return NoteParagraphViewHolder(
            parent,
            selectedParagraphIndexListener,
            removeCurrentParagraphListener,
            addNewParagraphListener,
            startNoteEditingListener,
            noteChangeListener,
            removeCheckboxListener
        )
    }

    override fun getItemCount(): Int {
        return if (paragraphs == null) 0 else paragraphs!!.size
    }

    fun refreshWithPayload() {
        if (paragraphs == null) return
        if (paragraphs!!.isNotEmpty()) {
            // With three paragraphs this targets index 2; the empty check avoids notifying index
            // -1.
            notifyItemChanged(paragraphs!!.lastIndex, CHECKED_PAYLOAD)
        }
    }

    fun updateSelectionMode(enabled: Boolean) {
        val holders = HashSet<NoteParagraphViewHolder>().apply {
            addAll(boundHolders)
        }
        // Only holders bound right now are updated here; others pick up editingEnabled in
        // onBindViewHolder, which is why setEditingEnabled stores it first.
        for (holder in holders) {
            holder.setEnabledState(enabled)
        }
        boundHolders.addAll(holders)
    }

    /** The colour the paragraphs' text and checkboxes are drawn in. */
    fun setTextColor(color: Int) {
        textColor = color
        // Every row is rebound with the new colour, and the selected row takes focus again.
        notifyDataSetChanged()
    }

    /** Editing on: paragraphs take input; off: a tap on one asks to start editing. */
    fun setEditingEnabled(enabled: Boolean) {
        editingEnabled = enabled
        updateSelectionMode(enabled)
    }

    fun setParagraphs(paragraphs: ArrayList<Paragraph>?) {
        // A null argument keeps the current list but still rebinds. A non-null list is held by
        // reference, so later changes to it show after the next notify.
        if (paragraphs != null) {
            this.paragraphs = paragraphs
        }
        notifyDataSetChanged()
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }
}
