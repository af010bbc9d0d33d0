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

    private final CoordinatorLayout rootView;

    public final CoordinatorLayout rootLayout;

    public final Toolbar toolbar;

    public final ToolbarShadow toolbarShadow;

    public final NestedScrollView content;

    public final TextView numberLabel;

    public final TextView numberText;

    public final TextView holderLabel;

    public final TextView holderText;

    public final TextView rawNumberLabel;

    public final TextView rawNumberText;

    public final ImageView rawNumberCopyButton;

    public final TextView expiryLabel;

    public final TextView expiryText;

    public final ImageView expiryCopyButton;

    public final TextView cvvLabel;

    public final TextView cvvText;

    public final ImageView cvvVisibilityButton;

    public final TextView pinLabel;

    public final TextView pinText;

    public final ImageView pinVisibilityButton;

    public final ImageView pinCopyButton;

    public final TextView altLabel;

    public final TextView altText;

    public final ImageView altCopyButton;

    public final TextView phoneLabel;

    public final TextView phoneText;

    public final TextView emailLabel;

    public final TextView emailText;

    public final TextView fieldListTitle;

    public final RecyclerView fieldList;

    public final Button deleteButton;

    private DetailCardBinding(CoordinatorLayout rootView, CoordinatorLayout rootLayout, Toolbar toolbar, ToolbarShadow toolbarShadow, NestedScrollView content, TextView numberLabel, TextView numberText, TextView holderLabel, TextView holderText, TextView rawNumberLabel, TextView rawNumberText, ImageView rawNumberCopyButton, TextView expiryLabel, TextView expiryText, ImageView expiryCopyButton, TextView cvvLabel, TextView cvvText, ImageView cvvVisibilityButton, TextView pinLabel, TextView pinText, ImageView pinVisibilityButton, ImageView pinCopyButton, TextView altLabel, TextView altText, ImageView altCopyButton, TextView phoneLabel, TextView phoneText, TextView emailLabel, TextView emailText, TextView fieldListTitle, RecyclerView fieldList, Button deleteButton) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.toolbarShadow = toolbarShadow;
        this.content = content;
        this.numberLabel = numberLabel;
        this.numberText = numberText;
        this.holderLabel = holderLabel;
        this.holderText = holderText;
        this.rawNumberLabel = rawNumberLabel;
        this.rawNumberText = rawNumberText;
        this.rawNumberCopyButton = rawNumberCopyButton;
        this.expiryLabel = expiryLabel;
        this.expiryText = expiryText;
        this.expiryCopyButton = expiryCopyButton;
        this.cvvLabel = cvvLabel;
        this.cvvText = cvvText;
        this.cvvVisibilityButton = cvvVisibilityButton;
        this.pinLabel = pinLabel;
        this.pinText = pinText;
        this.pinVisibilityButton = pinVisibilityButton;
        this.pinCopyButton = pinCopyButton;
        this.altLabel = altLabel;
        this.altText = altText;
        this.altCopyButton = altCopyButton;
        this.phoneLabel = phoneLabel;
        this.phoneText = phoneText;
        this.emailLabel = emailLabel;
        this.emailText = emailText;
        this.fieldListTitle = fieldListTitle;
        this.fieldList = fieldList;
        this.deleteButton = deleteButton;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static DetailCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static DetailCardBinding bind(View view) {
        CoordinatorLayout rootLayout = (CoordinatorLayout) view;
        Toolbar toolbar = required(view, R.id.toolbar);
        View toolbarShadow = required(view, R.id.toolbar_shadow);
        NestedScrollView content = required(view, R.id.content);
        TextView numberLabel = required(view, R.id.number_label);
        TextView numberText = required(view, R.id.number_text);
        TextView holderLabel = required(view, R.id.holder_label);
        TextView holderText = required(view, R.id.holder_text);
        TextView rawNumberLabel = required(view, R.id.raw_number_label);
        TextView rawNumberText = required(view, R.id.raw_number_text);
        ImageView rawNumberCopyButton = required(view, R.id.raw_number_copy_button);
        TextView expiryLabel = required(view, R.id.expiry_label);
        TextView expiryText = required(view, R.id.expiry_text);
        ImageView expiryCopyButton = required(view, R.id.expiry_copy_button);
        TextView cvvLabel = required(view, R.id.cvv_label);
        TextView cvvText = required(view, R.id.cvv_text);
        ImageView cvvVisibilityButton = required(view, R.id.cvv_visibility_button);
        TextView pinLabel = required(view, R.id.pin_label);
        TextView pinText = required(view, R.id.pin_text);
        ImageView pinVisibilityButton = required(view, R.id.pin_visibility_button);
        ImageView pinCopyButton = required(view, R.id.pin_copy_button);
        TextView altLabel = required(view, R.id.alt_label);
        TextView altText = required(view, R.id.alt_text);
        ImageView altCopyButton = required(view, R.id.alt_copy_button);
        TextView phoneLabel = required(view, R.id.phone_label);
        TextView phoneText = required(view, R.id.phone_text);
        TextView emailLabel = required(view, R.id.email_label);
        TextView emailText = required(view, R.id.email_text);
        TextView fieldListTitle = required(view, R.id.field_list_title);
        RecyclerView fieldList = required(view, R.id.field_list);
        Button deleteButton = required(view, R.id.delete_button);
        return new DetailCardBinding((CoordinatorLayout) view, rootLayout, toolbar, ToolbarShadow.bind(toolbarShadow), content, numberLabel, numberText, holderLabel, holderText, rawNumberLabel, rawNumberText, rawNumberCopyButton, expiryLabel, expiryText, expiryCopyButton, cvvLabel, cvvText, cvvVisibilityButton, pinLabel, pinText, pinVisibilityButton, pinCopyButton, altLabel, altText, altCopyButton, phoneLabel, phoneText, emailLabel, emailText, fieldListTitle, fieldList, deleteButton);
    }

    private static <T extends View> T required(View view, int id) {
        T found = ViewBindings.findChildViewById(view, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return found;
    }

    /**
     * The views of the included layout under toolbarShadow.
     */
    public static final class ToolbarShadow {

        private final View rootView;

        public final View shadow;

        private ToolbarShadow(View rootView, View shadow) {
            this.rootView = rootView;
            this.shadow = shadow;
        }

        public View getRoot() {
            return rootView;
        }

        public static ToolbarShadow bind(View view) {
            View shadow = required(view, R.id.shadow);
            return new ToolbarShadow(view, shadow);
        }
    }
}
