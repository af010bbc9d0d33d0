/*
 * Inflates the fragment_password_list layout and holds a typed reference to each of its views.
 * inflate() creates the view tree, detached from any parent, and then optionally adds the root to
 * the parent. bind() finds each child of the root, casts it to the type of its field, and stops at
 * the first one it cannot find. Callers read the public final fields directly, and getRoot()
 * returns the root, which bind() requires to be a FrameLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of fragment_password_list: the password list and its global-search sections.
 */
public final class PasswordListBinding {

    /**
     * Kept private and exposed through getRoot(); the cast in bind() makes it a FrameLayout.
     */
    private final FrameLayout rootView;

    public final RecyclerView rvPasswords;

    public final LinearLayout cardsContainer;

    public final RecyclerView rvCards;

    public final LinearLayout notesContainer;

    public final RecyclerView rvNotes;

    public final LinearLayout discountCardsContainer;

    public final RecyclerView rvDiscountCards;

    public final LinearLayout filesContainer;

    public final RecyclerView rvFiles;

    public final LinearLayout emptyView;

    public final TextView tvNotFound;

    public final Button btnEmptyAdd;

    public final Button btnAddPassword;

    public final Button addButton;

    /**
     * Private: instances come only from bind(), after bind() has checked every view for null.
     */
    private PasswordListBinding(FrameLayout rootView, RecyclerView rvPasswords, LinearLayout cardsContainer, RecyclerView rvCards, LinearLayout notesContainer, RecyclerView rvNotes, LinearLayout discountCardsContainer, RecyclerView rvDiscountCards, LinearLayout filesContainer, RecyclerView rvFiles, LinearLayout emptyView, TextView tvNotFound, Button btnEmptyAdd, Button btnAddPassword, Button addButton) {
        this.rootView = rootView;
        this.rvPasswords = rvPasswords;
        this.cardsContainer = cardsContainer;
        this.rvCards = rvCards;
        this.notesContainer = notesContainer;
        this.rvNotes = rvNotes;
        this.discountCardsContainer = discountCardsContainer;
        this.rvDiscountCards = rvDiscountCards;
        this.filesContainer = filesContainer;
        this.rvFiles = rvFiles;
        this.emptyView = emptyView;
        this.tvNotFound = tvNotFound;
        this.btnEmptyAdd = btnEmptyAdd;
        this.btnAddPassword = btnAddPassword;
        this.addButton = addButton;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static PasswordListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent set to false, so the call returns the layout's own root and
        // not the parent. The root is then added by hand when the caller asks for it.
        View root = inflater.inflate(R.layout.fragment_password_list, parent, false);
        // Passing true together with a null parent would throw on addView; the one-argument
        // overload passes false, so it never reaches this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PasswordListBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from the XML, and it is the caller's job
        // to attach it to a container.
        return inflate(inflater, null, false);
    }

    /** Looks up every view by id; the first missing one fails with its resource name. */
    public static PasswordListBinding bind(View view) {
        // One variable is reused for every lookup, so missing() always receives the id of the
        // lookup that just failed.
        int id;
        id = R.id.rvPasswords;
        // The lookup searches only below the given view. The cast assumes the id belongs to a view
        // of this type, and a view of any other type throws ClassCastException.
        RecyclerView rvPasswords = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (rvPasswords == null) {
            throw missing(view, id);
        }
        id = R.id.cardsContainer;
        LinearLayout cardsContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (cardsContainer == null) {
            throw missing(view, id);
        }
        id = R.id.rvCards;
        RecyclerView rvCards = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (rvCards == null) {
            throw missing(view, id);
        }
        id = R.id.notesContainer;
        LinearLayout notesContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (notesContainer == null) {
            throw missing(view, id);
        }
        id = R.id.rvNotes;
        RecyclerView rvNotes = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (rvNotes == null) {
            throw missing(view, id);
        }
        id = R.id.discountCardsContainer;
        LinearLayout discountCardsContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (discountCardsContainer == null) {
            throw missing(view, id);
        }
        id = R.id.rvDiscountCards;
        RecyclerView rvDiscountCards = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (rvDiscountCards == null) {
            throw missing(view, id);
        }
        id = R.id.filesContainer;
        LinearLayout filesContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (filesContainer == null) {
            throw missing(view, id);
        }
        id = R.id.rvFiles;
        RecyclerView rvFiles = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (rvFiles == null) {
            throw missing(view, id);
        }
        id = R.id.emptyView;
        LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (emptyView == null) {
            throw missing(view, id);
        }
        id = R.id.tvNotFound;
        TextView tvNotFound = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvNotFound == null) {
            throw missing(view, id);
        }
        id = R.id.btnEmptyAdd;
        Button btnEmptyAdd = (Button) ViewBindings.findChildViewById(view, id);
        if (btnEmptyAdd == null) {
            throw missing(view, id);
        }
        id = R.id.btnAddPassword;
        Button btnAddPassword = (Button) ViewBindings.findChildViewById(view, id);
        if (btnAddPassword == null) {
            throw missing(view, id);
        }
        id = R.id.addButton;
        Button addButton = (Button) ViewBindings.findChildViewById(view, id);
        if (addButton == null) {
            throw missing(view, id);
        }
        // The root itself is cast to FrameLayout, so calling bind() on a root of another type
        // throws even when every child is present.
        return new PasswordListBinding((FrameLayout) view, rvPasswords, cardsContainer, rvCards, notesContainer, rvNotes, discountCardsContainer, rvDiscountCards, filesContainer, rvFiles, emptyView, tvNotFound, btnEmptyAdd, btnAddPassword, addButton);
    }

    private static NullPointerException missing(View view, int id) {
        // getResourceName gives the full name of the id, which ends in id/rvNotes for the notes
        // list, so the message names the exact view that is missing.
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
