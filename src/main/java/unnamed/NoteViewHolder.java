/*
 * Binds one note into a list row card (colors, icon, body text, timestamp and a checklist counter)
 * and routes taps, long presses and swipes to callbacks supplied by the owner. bind fills every
 * part from a Note, while partialBind refreshes only the parts named by diff payload tags; both
 * store the note that the click handlers later pass back. Checklist lines get a placeholder
 * character that an ImageSpan draws as a checked or unchecked box sized to the body line height.
 * The swipe layout offset, together with a SwipeCallback, decides whether the row counts as swiped
 * open.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.LocaleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cysavio.securex.passwordmanager.R;
import com.cysavio.secureapp.ui.util.views.swipe_layout.SwipeCallback;

import java.util.List;
import java.util.Locale;

public class NoteViewHolder extends RecyclerView.ViewHolder {

    private final ItemNoteBinding binding;
    private Note note;
    private double scale;
    private SwipeCallback swipeListener;
    /**
     * Time in milliseconds of the last animateSwipe call that was accepted, used to drop calls
     * that follow within 200 ms.
     */
    private long lastSwipeTime;
    /**
     * Read once in the constructor and used to size every checkbox icon, so later changes to the
     * body text size do not resize them.
     */
    private int lineHeight;

    NoteViewHolder(LayoutInflater layoutInflater, ViewGroup parent, ItemListener<Note> onClick,
            ItemListener<Note> onBodyClick, ItemListener<Note> onTitleClick, ItemListener<NoteViewHolder> onLongClick,
            ResultCallback<NoteViewHolder> onSwipeOpen, ValueSupplier<Boolean> selecting, ResultCallback<Boolean> swipeStateListener,
            double scale) {
        super(layoutInflater.inflate(R.layout.item_note, parent, false));
        binding = ItemNoteBinding.bind(itemView);
        this.scale = scale;
        // A tap on the card first closes a swiped row; only a tap on an unswiped row reaches the
        // onClick listener.
        binding.card.setOnClickListener(v -> onClick(onClick, v));
        binding.card.setOnLongClickListener(v -> onLongClick(selecting, onLongClick, v));
        ViewClickUtil.setClickAction(binding.title, () -> onTitleClick(onTitleClick));
        ViewClickUtil.setClickAction(binding.body, () -> onBodyClick(onBodyClick));
        this.swipeListener = new SwipeCallback(() -> onSwipeOpen(onSwipeOpen));
        binding.swipeLayout.setOnSwipeListener(swipeListener);
        binding.swipeLayout.setSwipeStateListener(swipeStateListener);
        lineHeight = binding.content.getLineHeight();
    }

    /**
     * Picks the checked or unchecked drawable, then calls mutate() so the tint does not spread to
     * other users of the same resource. The tint is taken from the body's current text color, so
     * colors must be bound before icons are built. The bounds are set to a square of paddingSize
     * because an ImageSpan draws the drawable at its bounds.
     */
    private Drawable createCheckIcon(boolean check, int paddingSize) {
        Drawable emptyCheck;

        if (check) {
            emptyCheck = getContext().getResources().getDrawable(R.drawable.ic_checklist_check);
        } else {
            emptyCheck = getContext().getResources().getDrawable(R.drawable.ic_checklist_uncheck);
        }

        emptyCheck.mutate();
        emptyCheck.setTint(binding.content.getCurrentTextColor());
        emptyCheck.setBounds(0, 0, paddingSize, paddingSize);
        return emptyCheck;
    }

    /**
     * Splits the text into lines and rebuilds it with a trailing newline after each line. A line
     * whose index equals a paragraph model's number, where that model has a non-null checkbox,
     * becomes "_ " plus the line, with the underscore drawn as an icon. For example, with text
     * "milk\nbread" and a model {number 1, checkbox true}, the result is "milk\n", then the
     * checked icon, then " bread\n".
     */
    private Spannable buildCheckedText(String str, List<ParagraphModel> paragraphs) {
        Drawable emptyCheck = createCheckIcon(true, lineHeight);
        Drawable exclComb = createCheckIcon(false, lineHeight);
        // String.split drops trailing empty strings, so trailing blank lines vanish, and a model
        // numbered at or past the resulting line count matches nothing.
        String[] arr = str.split("\n");
        boolean hasParagraph = false;
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (int i = 0; i < arr.length; i++) {
            hasParagraph = false;
            String formatList = arr[i];
            for (ParagraphModel paragraphModel: paragraphs) {
                if ((i == paragraphModel.getNumber()) && (paragraphModel.getCheckbox() != null) ) { // отрисовывать только те, где есть пункты
                    formatList = "_ " + formatList;
                    SpannableString sourceParagraph = new SpannableString(formatList);
                    // The LocaleSpan over the whole line works with the TEXT_DIRECTION_LOCALE that
                    // bindContent sets for checklist notes.
                    sourceParagraph.setSpan(new LocaleSpan(Locale.getDefault()), 0, formatList.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    // the leading placeholder character is replaced by the checkbox icon
                    if (paragraphModel.getCheckbox()) {
                        sourceParagraph.setSpan(new ImageSpan(emptyCheck, DynamicDrawableSpan.ALIGN_BOTTOM), 0, 1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        sourceParagraph.setSpan(new ImageSpan(exclComb, DynamicDrawableSpan.ALIGN_BOTTOM), 0, 1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    sb.append(sourceParagraph).append("\n");
                    // Marks the line as already appended, so the plain append below is skipped for
                    // it.
                    hasParagraph = true;
                }
            }
            if (!hasParagraph) {
                sb.append(formatList).append("\n");
            }
        }
        return sb;
    }

    /**
     * Runs 250 ms after animateSwipe to allow dragging again and calls resetPosition on the
     * layout.
     */
    private void enableSwipe() {
        binding.swipeLayout.setSwipeEnabled(true);
        binding.swipeLayout.resetPosition();
    }

    /**
     * Any non-zero offset, even a partial drag, turns the tap into a close, and the listener is
     * not called.
     */
    private void onClick(ItemListener<Note> onClick, View v) {
        if (isSwiped()) {
            binding.swipeLayout.close();
        } else {
            onClick.onItem(note);
        }
    }

    /**
     * Always returns true, so the long press is consumed even when selection mode suppresses the
     * listener.
     */
    private boolean onLongClick(ValueSupplier<Boolean> selecting, ItemListener<NoteViewHolder> onLongClick, View v) {
        if (!selecting.call()) {
            onLongClick.onItem(this);
        }
        return true;
    }

    /**
     * Counts paragraphs whose checkbox is true against all paragraphs, including those with a null
     * checkbox. For example, checkboxes true, false and null give "1/3  " followed by a checked
     * icon. A null or empty list leaves the single space set on the first line.
     */
    private void updateCheckCount() {
        binding.checkCount.setText(" ");
        List<ParagraphModel> paragraphs = note.getParagraphs();
        if (paragraphs == null) {
            binding.checkCount.setText(" ");
            return;
        }

        int paragraphCount = paragraphs.size();


        if (paragraphCount <= 0) return; // не считать, если списка нет

        int checkCount = 0;
        for (ParagraphModel paragraph : paragraphs){
            if (paragraph.getCheckbox()  != null){
                if (paragraph.getCheckbox()) {
                    checkCount ++;
                }
            }
        }


        // The trailing underscore is only a slot: the span below covers the last character and
        // draws the icon there.
        String formatList = String.format("%d/%d  _", checkCount, paragraphCount);
        SpannableString sourceParagraph = new SpannableString(formatList);
        // The icon is 80% of the line height with the fraction truncated, so a line height of 40
        // gives 32.
        sourceParagraph.setSpan(new ImageSpan(createCheckIcon(true, (int) (lineHeight * 0.80)), DynamicDrawableSpan.ALIGN_BOTTOM), formatList.length() - 1, formatList.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.checkCount.setText(sourceParagraph);
    }

    private void bindCardIcon() {
        binding.card.setIcon(BackgroundResolver.resolve(getContext(), note.getBackground()));
    }

    private void bindCardColors() {
        final int background = FileIntentUtil.parseColor(getContext(), note.getColor(), R.color.card_background_stub);
        binding.card.setColor(background, 0x4E);
        // The text color is derived from the resolved background, choosing between the dark and
        // light card color resources. It is applied to the body, the timestamp and the counter.
        final int textColor = FileIntentUtil.contrastColor(
                getContext(),
                background,
                R.color.card_color_dark,
                R.color.card_color_light
        );
        binding.content.setTextColor(textColor);
        binding.timestamp.setTextColor(textColor);
        binding.checkCount.setTextColor(textColor);
    }


    /**
     * Plain notes show the raw text with inherited direction. Notes with a paragraph list show the
     * span-built checklist text with locale direction.
     */
    private void bindContent() {
        if (note.getParagraphs() == null) {
            binding.content.setTextDirection(View.TEXT_DIRECTION_INHERIT);
            binding.content.setText(note.getText());
        } else {
            binding.content.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            binding.content.setText(buildCheckedText(note.getText(), note.getParagraphs()));

        }
    }

    private Context getContext() {
        return itemView.getContext();
    }

    /**
     * The order matters. bindCardColors runs before bindContent and updateCheckCount because their
     * icons copy the body text color. The swipe position is reset because a reused holder may
     * still show the previous note swiped open.
     */
    void bind(Note note) {
        this.note = note;
        bindCardColors();
        bindCardIcon();
        bindContent();
        bindTimestamp();
        updateCheckCount();
        binding.swipeLayout.resetPosition();
    }

    /**
     * Ignores calls within 200 ms of the last accepted one. For example, if a call is accepted at
     * t=1000, a call at t=1150 is dropped and one at t=1250 runs. User dragging stays disabled for
     * 250 ms while the layout animates.
     */
    void animateSwipe(boolean open) {
        long time = System.currentTimeMillis();
        if (time > lastSwipeTime + 200) {
            binding.swipeLayout.setSwipeEnabled(false);
            itemView.postDelayed(this::enableSwipe, 250);
            binding.swipeLayout.swipeTo(open);
            lastSwipeTime = time;
        }
    }

    /**
     * Payloads may hold nested lists, which are handled recursively. Tags are matched by identity,
     * and unknown objects are ignored. Content and color changes both refresh the counter, whose
     * icon depends on both the paragraphs and the text color.
     */
    void partialBind(Note note, List<Object> payloads) {
        this.note = note;
        for (Object any : payloads) {
            if (any instanceof List<?>) {
                partialBind(note, (List<Object>) any);
            }

            if (any == DiffFields.DiffFieldTags.timestamp) {
                bindTimestamp();
            }
            if (any == DiffFields.DiffFieldTags.content) {
                bindContent();
                updateCheckCount();
            }
            if (any == DiffFields.DiffFieldTags.color) {
                bindCardColors();
                updateCheckCount();
            }
            if (any == DiffFields.DiffFieldTags.icon) {
                bindCardIcon();

            }
        }
    }

    private boolean isSwiped() {
        return binding.swipeLayout.getOffset() != 0;
    }

    private void onTitleClick(ItemListener<Note> onTitleClick) {
        onTitleClick.onItem(note);
    }

    private void onBodyClick(ItemListener<Note> onBodyClick) {
        onBodyClick.onItem(note);
    }

    private void onSwipeOpen(ResultCallback<NoteViewHolder> onSwipeOpen) {
        onSwipeOpen.onResult(this);
    }

    /**
     * Stricter than isSwiped: the offset must be non-zero and the swipe callback must also report
     * the row as open.
     */
    boolean isSwipeOpen() {
        return binding.swipeLayout.getOffset() != 0 && swipeListener.isOpen();
    }

    /**
     * The whole note is passed to the formatter, which builds the timestamp text.
     */
    private void bindTimestamp() {
        binding.timestamp.setText(NoteFormatter.formatTimestamp(itemView.getContext(), note));
    }

}
