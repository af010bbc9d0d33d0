/*
 * Binds the password detail views to typed fields: copy and visibility buttons, a scroll
 * container, labels for description and URL, text views for five values, and the toolbar. inflate
 * builds the tree and passes its root to bind, which looks up twelve ids in alphabetical order.
 * bind builds an instance only when all resolve, so every field of an instance is non-null.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

/**
 * Typed references to the views of a password's detail screen (layout activity_password_detail); the card header is bound by PasswordViewWrapper.
 */
public final class ActivityPasswordDetailBinding {

    private final LinearLayout rootView;

    /**
     * The three buttons are typed ImageView, so a layout using an unrelated class under these ids
     * fails the typed assignment in bind.
     */
    public final ImageView buttonCopyLogin;

    public final ImageView buttonCopyPassword;

    public final ImageView buttonPasswordVisibility;

    /**
     * Typed NestedScrollView; a plain ScrollView under content_container throws ClassCastException
     * on assignment.
     */
    public final NestedScrollView contentContainer;

    /**
     * Only description and URL have a label field; login, password and custom fields have text
     * fields alone.
     */
    public final TextView labelDescription;

    public final TextView labelUrl;

    public final TextView textCustomFields;

    public final TextView textDescription;

    public final TextView textLogin;

    public final TextView textPassword;

    public final TextView textUrl;

    public final Toolbar toolbar;

    /**
     * Private: only bind calls it, after all twelve lookups returned non-null.
     */
    private ActivityPasswordDetailBinding(LinearLayout rootView, ImageView buttonCopyLogin, ImageView buttonCopyPassword, ImageView buttonPasswordVisibility, NestedScrollView contentContainer, TextView labelDescription, TextView labelUrl, TextView textCustomFields, TextView textDescription, TextView textLogin, TextView textPassword, TextView textUrl, Toolbar toolbar) {
        this.rootView = rootView;
        this.buttonCopyLogin = buttonCopyLogin;
        this.buttonCopyPassword = buttonCopyPassword;
        this.buttonPasswordVisibility = buttonPasswordVisibility;
        this.contentContainer = contentContainer;
        this.labelDescription = labelDescription;
        this.labelUrl = labelUrl;
        this.textCustomFields = textCustomFields;
        this.textDescription = textDescription;
        this.textLogin = textLogin;
        this.textPassword = textPassword;
        this.textUrl = textUrl;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater builds no layout params for the root, so its layout_width and
     * layout_height are ignored until it is added to a container.
     */
    public static ActivityPasswordDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPasswordDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching; the branch below does it and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_password_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ActivityPasswordDetailBinding bind(View view) {
        // Holds the id of the lookup in progress; a null result falls out of every enclosing if
        // with id unchanged, so the message names that view.
        int id;
        id = R.id.button_copy_login;
        ImageView buttonCopyLogin = ViewBindings.findChildViewById(view, id);
        if (buttonCopyLogin != null) {
            id = R.id.button_copy_password;
            ImageView buttonCopyPassword = ViewBindings.findChildViewById(view, id);
            if (buttonCopyPassword != null) {
                id = R.id.button_password_visibility;
                ImageView buttonPasswordVisibility = ViewBindings.findChildViewById(view, id);
                if (buttonPasswordVisibility != null) {
                    id = R.id.content_container;
                    NestedScrollView contentContainer = ViewBindings.findChildViewById(view, id);
                    if (contentContainer != null) {
                        id = R.id.label_description;
                        TextView labelDescription = ViewBindings.findChildViewById(view, id);
                        if (labelDescription != null) {
                            id = R.id.label_url;
                            TextView labelUrl = ViewBindings.findChildViewById(view, id);
                            if (labelUrl != null) {
                                id = R.id.text_custom_fields;
                                TextView textCustomFields = ViewBindings.findChildViewById(view, id);
                                if (textCustomFields != null) {
                                    id = R.id.text_description;
                                    TextView textDescription = ViewBindings.findChildViewById(view, id);
                                    if (textDescription != null) {
                                        id = R.id.text_login;
                                        TextView textLogin = ViewBindings.findChildViewById(view, id);
                                        if (textLogin != null) {
                                            id = R.id.text_password;
                                            TextView textPassword = ViewBindings.findChildViewById(view, id);
                                            if (textPassword != null) {
                                                id = R.id.text_url;
                                                TextView textUrl = ViewBindings.findChildViewById(view, id);
                                                if (textUrl != null) {
                                                    id = R.id.toolbar;
                                                    Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                                    if (toolbar != null) {
                                                        // The cast throws ClassCastException if the root is
                                                        // not a LinearLayout.
                                                        return new ActivityPasswordDetailBinding((LinearLayout) view, buttonCopyLogin, buttonCopyPassword, buttonPasswordVisibility, contentContainer, labelDescription, labelUrl, textCustomFields, textDescription, textLogin, textPassword, textUrl, toolbar);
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
        // Example: if text_login is missing, eight lookups succeed and the ninth returns null.
        // text_password, text_url and toolbar are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
