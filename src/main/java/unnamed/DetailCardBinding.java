/*
 * Holds typed references to the views of the detail_card layout, each found once when the layout
 * is bound. inflate creates the layout and hands it to bind. bind looks up each child through
 * required and wraps the included toolbar_shadow layout in the nested ToolbarShadow. The
 * constructor only stores what bind found. The fields are public and final, so a screen reads them
 * directly after binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of detail_card: the card face, its field rows with copy and show buttons, the custom fields and delete.
 */
public final class DetailCardBinding {

    /**
     * The view bind was given; getRoot returns it, and it is the same object as rootLayout.
     */
    private final CoordinatorLayout rootView;

    /**
     * Not looked up by id: bind casts the root itself, so this is the same view that getRoot
     * returns.
     */
    public final CoordinatorLayout rootLayout;

    public final Toolbar toolbar;

    /**
     * A nested binding rather than a view, because toolbar_shadow is an included layout with its
     * own child, shadow.
     */
    public final ToolbarShadow toolbarShadow;

    public final NestedScrollView content;

    public final TextView numberText;

    public final TextView numberLabel;

    public final TextView holderText;

    public final TextView holderLabel;

    public final TextView rawNumberText;

    public final TextView rawNumberLabel;

    /**
     * No listener is set on this or the other buttons here; the binding only exposes them.
     */
    public final ImageView rawNumberCopyButton;

    public final TextView expiryText;

    public final TextView expiryLabel;

    public final ImageView expiryCopyButton;

    public final TextView cvvText;

    public final TextView cvvLabel;

    public final ImageView cvvVisibilityButton;

    public final TextView pinText;

    public final TextView pinLabel;

    public final ImageView pinVisibilityButton;

    public final ImageView pinCopyButton;

    public final TextView altText;

    public final TextView altLabel;

    public final ImageView altCopyButton;

    public final TextView phoneText;

    public final TextView phoneLabel;

    public final TextView emailText;

    public final TextView emailLabel;

    public final TextView fieldListTitle;

    /**
     * Holds the custom field rows; the binding sets no adapter on it.
     */
    public final RecyclerView fieldList;

    public final Button deleteButton;

    /**
     * Private, so that bind, its only caller, guarantees every argument was found. rootView and
     * rootLayout receive the same view.
     */
    private DetailCardBinding(CoordinatorLayout rootView, CoordinatorLayout rootLayout, Toolbar toolbar, ToolbarShadow toolbarShadow, NestedScrollView content, TextView numberText, TextView numberLabel, TextView holderText, TextView holderLabel, TextView rawNumberText, TextView rawNumberLabel, ImageView rawNumberCopyButton, TextView expiryText, TextView expiryLabel, ImageView expiryCopyButton, TextView cvvText, TextView cvvLabel, ImageView cvvVisibilityButton, TextView pinText, TextView pinLabel, ImageView pinVisibilityButton, ImageView pinCopyButton, TextView altText, TextView altLabel, ImageView altCopyButton, TextView phoneText, TextView phoneLabel, TextView emailText, TextView emailLabel, TextView fieldListTitle, RecyclerView fieldList, Button deleteButton) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.toolbarShadow = toolbarShadow;
        this.content = content;
        this.numberText = numberText;
        this.numberLabel = numberLabel;
        this.holderText = holderText;
        this.holderLabel = holderLabel;
        this.rawNumberText = rawNumberText;
        this.rawNumberLabel = rawNumberLabel;
        this.rawNumberCopyButton = rawNumberCopyButton;
        this.expiryText = expiryText;
        this.expiryLabel = expiryLabel;
        this.expiryCopyButton = expiryCopyButton;
        this.cvvText = cvvText;
        this.cvvLabel = cvvLabel;
        this.cvvVisibilityButton = cvvVisibilityButton;
        this.pinText = pinText;
        this.pinLabel = pinLabel;
        this.pinVisibilityButton = pinVisibilityButton;
        this.pinCopyButton = pinCopyButton;
        this.altText = altText;
        this.altLabel = altLabel;
        this.altCopyButton = altCopyButton;
        this.phoneText = phoneText;
        this.phoneLabel = phoneLabel;
        this.emailText = emailText;
        this.emailLabel = emailLabel;
        this.fieldListTitle = fieldListTitle;
        this.fieldList = fieldList;
        this.deleteButton = deleteButton;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is left detached.
     */
    public static DetailCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the root by hand below. That way bind
        // receives the layout's own root rather than the parent that inflate returns when it
        // attaches.
        View root = inflater.inflate(R.layout.detail_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static DetailCardBinding bind(View view) {
        // A root that is not a CoordinatorLayout fails here with a ClassCastException, before any
        // child is looked up.
        CoordinatorLayout rootLayout = (CoordinatorLayout) view;
        Toolbar toolbar = required(view, R.id.toolbar);
        // Typed as a plain View because it is the root of the included layout; ToolbarShadow.bind
        // below reads its child.
        View toolbarShadow = required(view, R.id.toolbar_shadow);
        NestedScrollView content = required(view, R.id.content);
        TextView numberText = required(view, R.id.number_text);
        TextView numberLabel = required(view, R.id.number_label);
        TextView holderText = required(view, R.id.holder_text);
        TextView holderLabel = required(view, R.id.holder_label);
        TextView rawNumberText = required(view, R.id.raw_number_text);
        TextView rawNumberLabel = required(view, R.id.raw_number_label);
        ImageView rawNumberCopyButton = required(view, R.id.raw_number_copy_button);
        TextView expiryText = required(view, R.id.expiry_text);
        TextView expiryLabel = required(view, R.id.expiry_label);
        ImageView expiryCopyButton = required(view, R.id.expiry_copy_button);
        TextView cvvText = required(view, R.id.cvv_text);
        TextView cvvLabel = required(view, R.id.cvv_label);
        ImageView cvvVisibilityButton = required(view, R.id.cvv_visibility_button);
        TextView pinText = required(view, R.id.pin_text);
        TextView pinLabel = required(view, R.id.pin_label);
        ImageView pinVisibilityButton = required(view, R.id.pin_visibility_button);
        ImageView pinCopyButton = required(view, R.id.pin_copy_button);
        TextView altText = required(view, R.id.alt_text);
        TextView altLabel = required(view, R.id.alt_label);
        ImageView altCopyButton = required(view, R.id.alt_copy_button);
        TextView phoneText = required(view, R.id.phone_text);
        TextView phoneLabel = required(view, R.id.phone_label);
        TextView emailText = required(view, R.id.email_text);
        TextView emailLabel = required(view, R.id.email_label);
        TextView fieldListTitle = required(view, R.id.field_list_title);
        RecyclerView fieldList = required(view, R.id.field_list);
        Button deleteButton = required(view, R.id.delete_button);
        // Nothing is built unless every lookup above succeeded, so a binding never holds a null
        // view.
        return new DetailCardBinding((CoordinatorLayout) view, rootLayout, toolbar, ToolbarShadow.bind(toolbarShadow), content, numberText, numberLabel, holderText, holderLabel, rawNumberText, rawNumberLabel, rawNumberCopyButton, expiryText, expiryLabel, expiryCopyButton, cvvText, cvvLabel, cvvVisibilityButton, pinText, pinLabel, pinVisibilityButton, pinCopyButton, altText, altLabel, altCopyButton, phoneText, phoneLabel, emailText, emailLabel, fieldListTitle, fieldList, deleteButton);
    }

    /**
     * Generic over the expected type, so the variable type at each call site decides the cast. A
     * view of another type with that id fails with a ClassCastException at the assignment in bind,
     * not here.
     */
    private static <T extends View> T required(View view, int id) {
        // Searches below view for the id and returns null when no descendant has it.
        T found = ViewBindings.findChildViewById(view, id);
        if (found == null) {
            // getResourceName gives the full package:type/entry name, so the message names the
            // missing id.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return found;
    }

    /**
     * The views of the included layout under toolbarShadow.
     */
    public static final class ToolbarShadow {

        /**
         * The included layout's root, as handed to bind.
         */
        private final View rootView;

        public final View shadow;

        private ToolbarShadow(View rootView, View shadow) {
            this.rootView = rootView;
            this.shadow = shadow;
        }

        public View getRoot() {
            return rootView;
        }

        /**
         * Looks the child up under the included root rather than under detail_card's root, so the
         * id is searched only inside that include.
         */
        public static ToolbarShadow bind(View view) {
            // Uses the outer class's required, so a missing shadow fails with the same message
            // form.
            View shadow = required(view, R.id.shadow);
            return new ToolbarShadow(view, shadow);
        }
    }
}
