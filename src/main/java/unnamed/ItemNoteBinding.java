/*
 * Holds the views of one note card, found once by bind() so callers read typed fields instead of
 * searching the tree. bind() looks up seven child ids in a fixed order: body, card, checkCount,
 * content, swipeLayout, timestamp, title. It builds the binding only when all seven are present.
 * The first id not found ends the search and is named in the exception, and the root view itself
 * is cast to FrameLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysavio.secureapp.ui.util.views.BackgroundFrameLayout;
import com.cysavio.secureapp.ui.util.views.swipe_layout.CustomSwipeLayout;

/**
 * Typed references to the views of one note card (layout item_note). Instances come only from
 * bind, which requires every view to be present.
 */
public final class ItemNoteBinding {

    private final FrameLayout rootView;

    public final TextView body;

    /**
     * Typed as BackgroundFrameLayout, so a view of another type under this id makes bind() fail
     * with ClassCastException.
     */
    public final BackgroundFrameLayout card;

    public final TextView checkCount;

    public final TextView content;

    public final CustomSwipeLayout swipeLayout;

    public final TextView timestamp;

    public final TextView title;

    private ItemNoteBinding(FrameLayout rootView, TextView body, BackgroundFrameLayout card, TextView checkCount, TextView content, CustomSwipeLayout swipeLayout, TextView timestamp, TextView title) {
        this.rootView = rootView;
        this.body = body;
        this.card = card;
        this.checkCount = checkCount;
        this.content = content;
        this.swipeLayout = swipeLayout;
        this.timestamp = timestamp;
        this.title = title;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ItemNoteBinding bind(View view) {
        // Tracks the id being looked up, so the throw at the end reports the one that was missing.
        int id;
        id = R.id.body;
        TextView body = ViewBindings.findChildViewById(view, id);
        if (body != null) {
            id = R.id.card;
            BackgroundFrameLayout card = ViewBindings.findChildViewById(view, id);
            if (card != null) {
                id = R.id.checkCount;
                TextView checkCount = ViewBindings.findChildViewById(view, id);
                if (checkCount != null) {
                    id = R.id.content;
                    TextView content = ViewBindings.findChildViewById(view, id);
                    if (content != null) {
                        id = R.id.swipeLayout;
                        CustomSwipeLayout swipeLayout = ViewBindings.findChildViewById(view, id);
                        if (swipeLayout != null) {
                            id = R.id.timestamp;
                            TextView timestamp = ViewBindings.findChildViewById(view, id);
                            if (timestamp != null) {
                                id = R.id.title;
                                TextView title = ViewBindings.findChildViewById(view, id);
                                if (title != null) {
                                    // A root that is not a FrameLayout throws ClassCastException
                                    // here, after every child lookup has succeeded.
                                    return new ItemNoteBinding((FrameLayout) view, body, card, checkCount, content, swipeLayout, timestamp, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with checkCount and title both missing, the lookups stop at checkCount and
        // the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
