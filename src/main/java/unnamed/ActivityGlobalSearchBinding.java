/*
 * Binds the global search settings layout to typed fields: a switch with its clickable area and a
 * disabled notice, then section views. In lookup order, mainSection is followed by two check
 * boxes, and cardsSection, discCardsSection and filesSection by one each. inflate builds the view
 * tree and hands the root to bind, which resolves thirteen child ids in field order. bind builds
 * an instance only if all are present, so every field is non-null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the global search settings screen (layout activity_global_search).
 */
public final class ActivityGlobalSearchBinding {

    private final LinearLayout rootView;

    public final Toolbar toolbar;

    /**
     * Typed as plain View, like the four section fields, so any widget with this id binds.
     */
    public final View clickableArea;

    public final SwitchCompat enable;

    /**
     * Looked up right after the switch, so a missing notice fails before any section is checked.
     */
    public final TextView disabledNotice;

    public final View mainSection;

    public final CheckBox passwordsCheckBox;

    public final CheckBox notesCheckBox;

    public final View cardsSection;

    public final CheckBox cardsCheckBox;

    public final View discCardsSection;

    public final CheckBox discCardsCheckBox;

    public final View filesSection;

    public final CheckBox filesCheckBox;

    /**
     * Private: instances come only from bind after every lookup succeeded, so no argument is null.
     */
    private ActivityGlobalSearchBinding(LinearLayout rootView, Toolbar toolbar, View clickableArea, SwitchCompat enable, TextView disabledNotice, View mainSection, CheckBox passwordsCheckBox, CheckBox notesCheckBox, View cardsSection, CheckBox cardsCheckBox, View discCardsSection, CheckBox discCardsCheckBox, View filesSection, CheckBox filesCheckBox) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.clickableArea = clickableArea;
        this.enable = enable;
        this.disabledNotice = disabledNotice;
        this.mainSection = mainSection;
        this.passwordsCheckBox = passwordsCheckBox;
        this.notesCheckBox = notesCheckBox;
        this.cardsSection = cardsSection;
        this.cardsCheckBox = cardsCheckBox;
        this.discCardsSection = discCardsSection;
        this.discCardsCheckBox = discCardsCheckBox;
        this.filesSection = filesSection;
        this.filesCheckBox = filesCheckBox;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater builds no layout params for the root, so its layout_width and
     * layout_height attributes are ignored until a container supplies them.
     */
    public static ActivityGlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGlobalSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching; the branch below does it, and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_global_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ActivityGlobalSearchBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress; a null result falls out of every enclosing if
        // with id unchanged.
        int id;
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.clickableArea;
            View clickableArea = ViewBindings.findChildViewById(view, id);
            if (clickableArea != null) {
                id = R.id.enable;
                // The generic lookup is checked against SwitchCompat on assignment, so a widget of
                // another class under this id throws ClassCastException.
                SwitchCompat enable = ViewBindings.findChildViewById(view, id);
                if (enable != null) {
                    id = R.id.disabledNotice;
                    TextView disabledNotice = ViewBindings.findChildViewById(view, id);
                    if (disabledNotice != null) {
                        id = R.id.mainSection;
                        View mainSection = ViewBindings.findChildViewById(view, id);
                        if (mainSection != null) {
                            id = R.id.passwordsCheckBox;
                            CheckBox passwordsCheckBox = ViewBindings.findChildViewById(view, id);
                            if (passwordsCheckBox != null) {
                                id = R.id.notesCheckBox;
                                CheckBox notesCheckBox = ViewBindings.findChildViewById(view, id);
                                if (notesCheckBox != null) {
                                    id = R.id.cardsSection;
                                    View cardsSection = ViewBindings.findChildViewById(view, id);
                                    if (cardsSection != null) {
                                        id = R.id.cardsCheckBox;
                                        CheckBox cardsCheckBox = ViewBindings.findChildViewById(view, id);
                                        if (cardsCheckBox != null) {
                                            id = R.id.discCardsSection;
                                            View discCardsSection = ViewBindings.findChildViewById(view, id);
                                            if (discCardsSection != null) {
                                                id = R.id.discCardsCheckBox;
                                                CheckBox discCardsCheckBox = ViewBindings.findChildViewById(view, id);
                                                if (discCardsCheckBox != null) {
                                                    id = R.id.filesSection;
                                                    View filesSection = ViewBindings.findChildViewById(view, id);
                                                    if (filesSection != null) {
                                                        id = R.id.filesCheckBox;
                                                        CheckBox filesCheckBox = ViewBindings.findChildViewById(view, id);
                                                        if (filesCheckBox != null) {
                                                            // The cast assumes the layout root is a
                                                            // LinearLayout; otherwise it throws
                                                            // ClassCastException.
                                                            return new ActivityGlobalSearchBinding((LinearLayout) view, toolbar, clickableArea, enable, disabledNotice, mainSection, passwordsCheckBox, notesCheckBox, cardsSection, cardsCheckBox, discCardsSection, discCardsCheckBox, filesSection, filesCheckBox);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with discCardsSection missing, nine lookups succeed and the tenth returns null.
        // id stays R.id.discCardsSection, and discCardsCheckBox, filesSection and filesCheckBox
        // are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
