/*
 * Binds the password editor views to typed fields: four buttons, a scroll container and a content
 * layout, and five input fields. It also binds the custom fields list with its title, a title
 * label, error text and the toolbar. inflate builds the tree and passes its root to bind, which
 * checks sixteen ids in alphabetical order. bind calls the private constructor only when all
 * resolve, so no field of an instance is null.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Typed references to the views of the password editor (layout activity_password_edit); the card header is bound by PasswordViewWrapper.
 */
public final class ActivityPasswordEditBinding {

    /**
     * Root of the inflated tree, returned by getRoot.
     */
    private final LinearLayout rootView;

    /**
     * Typed Button; the assignment in bind throws ClassCastException if the view under this id is
     * not a Button or subclass.
     */
    public final Button buttonAddField;

    public final Button buttonDelete;

    public final Button buttonGenerate;

    public final Button buttonIcon;

    /**
     * Scroll container; contentLayout is a separate LinearLayout looked up right after it.
     */
    public final NestedScrollView contentContainer;

    public final LinearLayout contentLayout;

    public final EditText inputDescription;

    public final EditText inputLogin;

    public final EditText inputPassword;

    /**
     * The only AutoCompleteTextView among the inputs; the other four are EditText.
     */
    public final AutoCompleteTextView inputTitle;

    public final EditText inputUrl;

    /**
     * RecyclerView; textCustomFieldsTitle is a separate TextView looked up just after it.
     */
    public final RecyclerView listCustomFields;

    public final TextView textCustomFieldsTitle;

    /**
     * A separate TextView from textTitleLabel; both must exist for bind to succeed.
     */
    public final TextView textTitleError;

    public final TextView textTitleLabel;

    public final Toolbar toolbar;

    /**
     * Private, taking sixteen view arguments plus the root; only bind calls it.
     */
    private ActivityPasswordEditBinding(LinearLayout rootView, Button buttonAddField, Button buttonDelete, Button buttonGenerate, Button buttonIcon, NestedScrollView contentContainer, LinearLayout contentLayout, EditText inputDescription, EditText inputLogin, EditText inputPassword, AutoCompleteTextView inputTitle, EditText inputUrl, RecyclerView listCustomFields, TextView textCustomFieldsTitle, TextView textTitleError, TextView textTitleLabel, Toolbar toolbar) {
        this.rootView = rootView;
        this.buttonAddField = buttonAddField;
        this.buttonDelete = buttonDelete;
        this.buttonGenerate = buttonGenerate;
        this.buttonIcon = buttonIcon;
        this.contentContainer = contentContainer;
        this.contentLayout = contentLayout;
        this.inputDescription = inputDescription;
        this.inputLogin = inputLogin;
        this.inputPassword = inputPassword;
        this.inputTitle = inputTitle;
        this.inputUrl = inputUrl;
        this.listCustomFields = listCustomFields;
        this.textCustomFieldsTitle = textCustomFieldsTitle;
        this.textTitleError = textTitleError;
        this.textTitleLabel = textTitleLabel;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater builds no layout params for the root, so its layout_width and
     * layout_height are ignored until it is added to a container.
     */
    public static ActivityPasswordEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPasswordEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching; the branch below does it and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_password_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ActivityPasswordEditBinding bind(View view) {
        // Holds the id of the lookup in progress; a null result falls out of every enclosing if
        // with id unchanged, so the message names that view.
        int id;
        id = R.id.button_add_field;
        // The chain starts with the buttons, so a layout missing several views reports a button id
        // first.
        Button buttonAddField = ViewBindings.findChildViewById(view, id);
        if (buttonAddField != null) {
            id = R.id.button_delete;
            Button buttonDelete = ViewBindings.findChildViewById(view, id);
            if (buttonDelete != null) {
                id = R.id.button_generate;
                Button buttonGenerate = ViewBindings.findChildViewById(view, id);
                if (buttonGenerate != null) {
                    id = R.id.button_icon;
                    Button buttonIcon = ViewBindings.findChildViewById(view, id);
                    if (buttonIcon != null) {
                        id = R.id.content_container;
                        NestedScrollView contentContainer = ViewBindings.findChildViewById(view, id);
                        if (contentContainer != null) {
                            id = R.id.content_layout;
                            LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
                            if (contentLayout != null) {
                                id = R.id.input_description;
                                EditText inputDescription = ViewBindings.findChildViewById(view, id);
                                if (inputDescription != null) {
                                    id = R.id.input_login;
                                    EditText inputLogin = ViewBindings.findChildViewById(view, id);
                                    if (inputLogin != null) {
                                        id = R.id.input_password;
                                        EditText inputPassword = ViewBindings.findChildViewById(view, id);
                                        if (inputPassword != null) {
                                            id = R.id.input_title;
                                            // Checked against AutoCompleteTextView on assignment;
                                            // a plain EditText under input_title throws
                                            // ClassCastException.
                                            AutoCompleteTextView inputTitle = ViewBindings.findChildViewById(view, id);
                                            if (inputTitle != null) {
                                                id = R.id.input_url;
                                                EditText inputUrl = ViewBindings.findChildViewById(view, id);
                                                if (inputUrl != null) {
                                                    id = R.id.list_custom_fields;
                                                    RecyclerView listCustomFields = ViewBindings.findChildViewById(view, id);
                                                    if (listCustomFields != null) {
                                                        id = R.id.text_custom_fields_title;
                                                        TextView textCustomFieldsTitle = ViewBindings.findChildViewById(view, id);
                                                        if (textCustomFieldsTitle != null) {
                                                            id = R.id.text_title_error;
                                                            TextView textTitleError = ViewBindings.findChildViewById(view, id);
                                                            if (textTitleError != null) {
                                                                id = R.id.text_title_label;
                                                                TextView textTitleLabel = ViewBindings.findChildViewById(view, id);
                                                                if (textTitleLabel != null) {
                                                                    id = R.id.toolbar;
                                                                    Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                                                    if (toolbar != null) {
                                                                        // The cast throws ClassCastException if the root is
                                                                        // not a LinearLayout.
                                                                        return new ActivityPasswordEditBinding((LinearLayout) view, buttonAddField, buttonDelete, buttonGenerate, buttonIcon, contentContainer, contentLayout, inputDescription, inputLogin, inputPassword, inputTitle, inputUrl, listCustomFields, textCustomFieldsTitle, textTitleError, textTitleLabel, toolbar);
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
                }
            }
        }
        // Example: without list_custom_fields, the first eleven lookups succeed, the twelfth
        // returns null, and the message names list_custom_fields; the last four ids are never
        // checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
