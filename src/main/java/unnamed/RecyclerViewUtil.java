package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View helpers the screens and list rows share: animated visibility, text fields that hide when
 * empty, list scrolling, the toolbar shadow that follows scrolling, the bottom-bar inset of a
 * list, switches set without animation, and layout and long-press callbacks.
 */
public final class RecyclerViewUtil {

    private static final long FADE_DURATION_MILLIS = 200L;

    private RecyclerViewUtil() {
    }

    /**
     * Fades the view in when visibility is VISIBLE and out otherwise; the new visibility is set
     * when the fade-out ends. A fade already running is replaced, and a view already in the
     * requested state is left as it is.
     */
    public static void animateVisibility(final View view, final int visibility) {
        view.animate().cancel();
        if (visibility == View.VISIBLE) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
            }
            view.animate().alpha(1f).setDuration(FADE_DURATION_MILLIS).start();
            return;
        }
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(visibility);
            return;
        }
        view.animate()
                .alpha(0f)
                .setDuration(FADE_DURATION_MILLIS)
                .withEndAction(() -> {
                    view.setVisibility(visibility);
                    // Whoever shows the view again without this helper finds it opaque.
                    view.setAlpha(1f);
                })
                .start();
    }

    /**
     * One field of a detail screen or list row: the text goes into valueView; valueView and the
     * views that belong to it (its caption, copy and visibility buttons) are shown when the text
     * is non-empty and all gone when it is null or empty.
     */
    public static void bindText(String text, TextView valueView, View... relatedViews) {
        boolean empty = TextUtils.isEmpty(text);
        int visibility = empty ? View.GONE : View.VISIBLE;
        valueView.setText(empty ? "" : text);
        valueView.setVisibility(visibility);
        for (View view : relatedViews) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Leaves the view untouched when it already shows the text, so the cursor and text watchers
     * of a field the user is editing are not disturbed. A changed EditText gets its cursor at
     * the end. Null counts as empty text.
     */
    public static void setTextIfDifferent(TextView view, String text) {
        String newText = text == null ? "" : text;
        if (TextUtils.equals(view.getText().toString(), newText)) {
            return;
        }
        view.setText(newText);
        if (view instanceof EditText) {
            ((EditText) view).setSelection(newText.length());
        }
    }

    /**
     * Any running fling stops first, so the list stays at the position.
     */
    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        recyclerView.stopScroll();
        recyclerView.scrollToPosition(position);
    }

    /**
     * Scrolls the list so that the row at position is on screen, then gives focus to that row
     * (its first focusable view, such as the input field of a custom field).
     */
    public static void focusItemAt(final RecyclerView recyclerView, final int position) {
        scrollToPosition(recyclerView, position);
        recyclerView.post(() -> {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.itemView.requestFocus();
            }
        });
    }

    /**
     * Shows the shadow under the toolbar only while scrollingView is scrolled away from its top.
     * scrollingView may be a RecyclerView, a NestedScrollView or any other scrolling view.
     */
    public static void attachShadow(final View scrollingView, final View shadow) {
        final Runnable update = () -> shadow.setVisibility(
                scrollingView.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        if (scrollingView instanceof RecyclerView) {
            ((RecyclerView) scrollingView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    update.run();
                }
            });
        } else if (scrollingView instanceof NestedScrollView) {
            ((NestedScrollView) scrollingView).setOnScrollChangeListener(
                    (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> update.run());
        } else {
            scrollingView.getViewTreeObserver().addOnScrollChangedListener(update::run);
        }
        // Content set later can leave the view scrolled (restored state), hence the layout hook.
        scrollingView.addOnLayoutChangeListener(
                (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> update.run());
        update.run();
    }

    /**
     * Lets the last rows of the list scroll up above a bar that floats over its bottom: the list
     * gets the bar's height as extra bottom padding, kept in step with the bar's size and
     * visibility, and draws its rows into the padding.
     */
    public static void applyBottomInset(final RecyclerView recyclerView, final View bottomBar) {
        final int basePadding = recyclerView.getPaddingBottom();
        final Runnable update = () -> {
            int inset = bottomBar.getVisibility() == View.GONE ? 0 : bottomBar.getHeight();
            int padding = basePadding + inset;
            if (recyclerView.getPaddingBottom() != padding) {
                recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                        recyclerView.getPaddingRight(), padding);
            }
        };
        recyclerView.setClipToPadding(false);
        // A global layout also follows the bar becoming GONE, which lays out no bar at all.
        bottomBar.getViewTreeObserver().addOnGlobalLayoutListener(update::run);
        update.run();
    }

    /**
     * Sets the state without the toggle animation, for the value a screen shows first; later
     * changes are set directly and animate.
     */
    public static void setCheckedSilently(CompoundButton button, boolean checked) {
        button.setChecked(checked);
        button.jumpDrawablesToCurrentState();
    }

    /**
     * Runs the action at once when the view is laid out with no layout pending, otherwise right
     * after its next layout pass.
     */
    public static void runAfterLayout(final View view, final Runnable action) {
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested()) {
            action.run();
            return;
        }
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                action.run();
            }
        });
    }

    /**
     * A long press on the view runs the action (copying a field's value, opening an item's
     * selection mode) and counts as handled, with the usual haptic feedback.
     */
    public static void setOnCopyClick(View view, final Runnable action) {
        view.setOnLongClickListener(v -> {
            action.run();
            return true;
        });
    }
}
