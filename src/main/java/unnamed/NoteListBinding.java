/*
 * Turns the fragment_note_list layout into one object with a typed field for each view the note
 * list screen uses. inflate creates the view tree, optionally attaches it, and hands the root to
 * bind. bind finds each of the fifteen child views by id, stops at the first one that is absent,
 * and passes the root and all fifteen children to the private constructor. The root must be a
 * FrameLayout, and the fields never change after construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of fragment_note_list: the notes grid and its global-search sections.
 */
public final class NoteListBinding {

    /**
     * Private; getRoot returns it as the FrameLayout that bind cast from the view it was given.
     */
    private final FrameLayout rootView;

    public final RecyclerView rvNotes;

    public final LinearLayout passwordsSection;

    public final RecyclerView rvPasswords;

    public final LinearLayout cardsSection;

    public final RecyclerView rvCards;

    public final LinearLayout discountCardsSection;

    public final RecyclerView rvDiscountCards;

    public final LinearLayout filesSection;

    public final RecyclerView rvFiles;

    public final LinearLayout layoutEmpty;

    public final ImageView emptyPlaceholder;

    public final ImageView notFoundImage;

    public final TextView tvEmptyMessage;

    public final Button btnCreateFirst;

    public final Button btnCreateNew;

    /**
     * Private, so a binding exists only after bind has found every view, and none of its fields is
     * ever null.
     */
    private NoteListBinding(FrameLayout rootView, RecyclerView rvNotes, LinearLayout passwordsSection, RecyclerView rvPasswords, LinearLayout cardsSection, RecyclerView rvCards, LinearLayout discountCardsSection, RecyclerView rvDiscountCards, LinearLayout filesSection, RecyclerView rvFiles, LinearLayout layoutEmpty, ImageView emptyPlaceholder, ImageView notFoundImage, TextView tvEmptyMessage, Button btnCreateFirst, Button btnCreateNew) {
        this.rootView = rootView;
        this.rvNotes = rvNotes;
        this.passwordsSection = passwordsSection;
        this.rvPasswords = rvPasswords;
        this.cardsSection = cardsSection;
        this.rvCards = rvCards;
        this.discountCardsSection = discountCardsSection;
        this.rvDiscountCards = rvDiscountCards;
        this.filesSection = filesSection;
        this.rvFiles = rvFiles;
        this.layoutEmpty = layoutEmpty;
        this.emptyPlaceholder = emptyPlaceholder;
        this.notFoundImage = notFoundImage;
        this.tvEmptyMessage = tvEmptyMessage;
        this.btnCreateFirst = btnCreateFirst;
        this.btnCreateNew = btnCreateNew;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false and then adds the root itself, so the parent can still
     * supply layout parameters while attachment stays under the caller's flag.
     */
    public static NoteListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_note_list, parent, false);
        // When attachToParent is true the parent must be non-null, because addView on a null
        // parent throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no parent, the root gets no layout parameters from one and nothing is attached here.
     */
    public static NoteListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Looks up every view by id; the first missing one fails with its resource name. */
    public static NoteListBinding bind(View view) {
        // One variable is reused for every lookup, so missing always receives the id whose lookup
        // just failed.
        int id;
        id = R.id.rvNotes;
        // findChildViewById searches the children of view, not view itself, and returns null when
        // the id is absent; the cast assumes the layout declares this id on a RecyclerView.
        RecyclerView rvNotes = (RecyclerView) ViewBindings.findChildViewById(view, id);
        // The checks run in field order, so with two ids absent the error names the one checked
        // first, here rvNotes before the rest.
        if (rvNotes == null) {
            throw missing(view, id);
        }
        id = R.id.passwordsSection;
        LinearLayout passwordsSection = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (passwordsSection == null) {
            throw missing(view, id);
        }
        id = R.id.rvPasswords;
        RecyclerView rvPasswords = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (rvPasswords == null) {
            throw missing(view, id);
        }
        id = R.id.cardsSection;
        LinearLayout cardsSection = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (cardsSection == null) {
            throw missing(view, id);
        }
        id = R.id.rvCards;
        RecyclerView rvCards = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (rvCards == null) {
            throw missing(view, id);
        }
        id = R.id.discountCardsSection;
        LinearLayout discountCardsSection = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (discountCardsSection == null) {
            throw missing(view, id);
        }
        id = R.id.rvDiscountCards;
        RecyclerView rvDiscountCards = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (rvDiscountCards == null) {
            throw missing(view, id);
        }
        id = R.id.filesSection;
        LinearLayout filesSection = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (filesSection == null) {
            throw missing(view, id);
        }
        id = R.id.rvFiles;
        RecyclerView rvFiles = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (rvFiles == null) {
            throw missing(view, id);
        }
        id = R.id.layoutEmpty;
        LinearLayout layoutEmpty = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutEmpty == null) {
            throw missing(view, id);
        }
        id = R.id.emptyPlaceholder;
        ImageView emptyPlaceholder = (ImageView) ViewBindings.findChildViewById(view, id);
        if (emptyPlaceholder == null) {
            throw missing(view, id);
        }
        id = R.id.notFoundImage;
        ImageView notFoundImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (notFoundImage == null) {
            throw missing(view, id);
        }
        id = R.id.tvEmptyMessage;
        TextView tvEmptyMessage = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvEmptyMessage == null) {
            throw missing(view, id);
        }
        id = R.id.btnCreateFirst;
        Button btnCreateFirst = (Button) ViewBindings.findChildViewById(view, id);
        if (btnCreateFirst == null) {
            throw missing(view, id);
        }
        id = R.id.btnCreateNew;
        Button btnCreateNew = (Button) ViewBindings.findChildViewById(view, id);
        if (btnCreateNew == null) {
            throw missing(view, id);
        }
        // The root itself is cast, so bind throws a ClassCastException if it is given a view that
        // is not a FrameLayout.
        return new NoteListBinding((FrameLayout) view, rvNotes, passwordsSection, rvPasswords, cardsSection, rvCards, discountCardsSection, rvDiscountCards, filesSection, rvFiles, layoutEmpty, emptyPlaceholder, notFoundImage, tvEmptyMessage, btnCreateFirst, btnCreateNew);
    }

    /**
     * Returns the exception rather than throwing it, so each call site can write throw
     * missing(...). getResourceName turns the int id into a name such as package:id/rvNotes for
     * the message.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
