/*
 * Holds typed handles to the child views of one row whose root is a FrameLayout, built by the
 * static bind method from a view the caller has already inflated. bind looks up each child id in a
 * fixed order and calls the constructor only once all twenty-one lookups have returned non-null,
 * so an instance never holds a null view field. The private constructor just stores what bind
 * found. Callers reach the root through getRoot and the children through the public final fields,
 * which never change after construction.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysavio.secureapp.ui.util.views.BackgroundFrameLayout;
import com.cysavio.secureapp.ui.util.views.swipe_layout.CustomSwipeLayout;

/**
 * Typed references to the views of one password row (layout item_password). Instances come only
 * from bind, which requires every view to be present.
 */
public final class ProductBinding {

    /**
     * The view passed to bind, cast to FrameLayout; it is private, so callers reach it only
     * through getRoot.
     */
    private final FrameLayout rootView;

    /**
     * Like every public field here, it is set once by the constructor and is never null, because
     * bind checks each lookup before building the object.
     */
    public final ImageView actionButton;

    public final BackgroundFrameLayout card;

    public final LinearLayout container;

    public final ImageView deleteButton;

    public final TextView descriptionLabel;

    public final TextView descriptionValue;

    public final ImageView editButton;

    public final TextView emptyHint;

    public final ImageView iconImage;

    public final TextView iconLetter;

    public final ImageView loginCopyButton;

    public final TextView loginLabel;

    public final TextView loginValue;

    public final ImageView passwordCopyButton;

    public final TextView passwordLabel;

    public final ImageView passwordToggle;

    public final TextView passwordValue;

    /**
     * The declared type decides the cast of the generic lookup result, so a view of another class
     * under this id fails in bind with a ClassCastException rather than with the missing-view
     * error.
     */
    public final CustomSwipeLayout swipeLayout;

    public final TextView titleText;

    public final TextView urlLabel;

    public final TextView urlValue;

    /**
     * Private, so that bind, which has already checked every argument for null, is the only way to
     * get an instance. Every argument after rootView is stored in the field of the same name.
     */
    private ProductBinding(FrameLayout rootView, ImageView actionButton, BackgroundFrameLayout card, LinearLayout container, ImageView deleteButton, TextView descriptionLabel, TextView descriptionValue, ImageView editButton, TextView emptyHint, ImageView iconImage, TextView iconLetter, ImageView loginCopyButton, TextView loginLabel, TextView loginValue, ImageView passwordCopyButton, TextView passwordLabel, ImageView passwordToggle, TextView passwordValue, CustomSwipeLayout swipeLayout, TextView titleText, TextView urlLabel, TextView urlValue) {
        // Nothing is validated here; the null checks have all happened in bind before this runs.
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.card = card;
        this.container = container;
        this.deleteButton = deleteButton;
        this.descriptionLabel = descriptionLabel;
        this.descriptionValue = descriptionValue;
        this.editButton = editButton;
        this.emptyHint = emptyHint;
        this.iconImage = iconImage;
        this.iconLetter = iconLetter;
        this.loginCopyButton = loginCopyButton;
        this.loginLabel = loginLabel;
        this.loginValue = loginValue;
        this.passwordCopyButton = passwordCopyButton;
        this.passwordLabel = passwordLabel;
        this.passwordToggle = passwordToggle;
        this.passwordValue = passwordValue;
        this.swipeLayout = swipeLayout;
        this.titleText = titleText;
        this.urlLabel = urlLabel;
        this.urlValue = urlValue;
    }

    /**
     * Returns the same FrameLayout object that was handed to bind.
     */
    public FrameLayout getRoot() {
        return rootView;
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ProductBinding bind(View view) {
        // Declared without a value, because every path to the throw passes through at least one
        // assignment. At the throw it holds the id of the lookup that last returned null.
        int id;
        // The lookups run in a fixed order, actionButton first and urlValue last. Each nested if
        // goes on only when the previous view was found, so a null at any depth falls through
        // every closing brace to the throw.
        id = R.id.actionButton;
        ImageView actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = R.id.card;
            // Example: if actionButton is found but card is not, id stays R.id.card and the
            // remaining lookups never run. The exception message then ends with card's resource
            // name, in the package:type/entry form that getResourceName returns.
            BackgroundFrameLayout card = ViewBindings.findChildViewById(view, id);
            if (card != null) {
                id = R.id.container;
                LinearLayout container = ViewBindings.findChildViewById(view, id);
                if (container != null) {
                    id = R.id.deleteButton;
                    ImageView deleteButton = ViewBindings.findChildViewById(view, id);
                    if (deleteButton != null) {
                        id = R.id.descriptionLabel;
                        TextView descriptionLabel = ViewBindings.findChildViewById(view, id);
                        if (descriptionLabel != null) {
                            id = R.id.descriptionValue;
                            TextView descriptionValue = ViewBindings.findChildViewById(view, id);
                            if (descriptionValue != null) {
                                id = R.id.editButton;
                                ImageView editButton = ViewBindings.findChildViewById(view, id);
                                if (editButton != null) {
                                    id = R.id.emptyHint;
                                    TextView emptyHint = ViewBindings.findChildViewById(view, id);
                                    if (emptyHint != null) {
                                        id = R.id.iconImage;
                                        ImageView iconImage = ViewBindings.findChildViewById(view, id);
                                        if (iconImage != null) {
                                            id = R.id.iconLetter;
                                            TextView iconLetter = ViewBindings.findChildViewById(view, id);
                                            if (iconLetter != null) {
                                                id = R.id.loginCopyButton;
                                                ImageView loginCopyButton = ViewBindings.findChildViewById(view, id);
                                                if (loginCopyButton != null) {
                                                    id = R.id.loginLabel;
                                                    TextView loginLabel = ViewBindings.findChildViewById(view, id);
                                                    if (loginLabel != null) {
                                                        id = R.id.loginValue;
                                                        TextView loginValue = ViewBindings.findChildViewById(view, id);
                                                        if (loginValue != null) {
                                                            id = R.id.passwordCopyButton;
                                                            ImageView passwordCopyButton = ViewBindings.findChildViewById(view, id);
                                                            if (passwordCopyButton != null) {
                                                                id = R.id.passwordLabel;
                                                                TextView passwordLabel = ViewBindings.findChildViewById(view, id);
                                                                if (passwordLabel != null) {
                                                                    id = R.id.passwordToggle;
                                                                    ImageView passwordToggle = ViewBindings.findChildViewById(view, id);
                                                                    if (passwordToggle != null) {
                                                                        id = R.id.passwordValue;
                                                                        TextView passwordValue = ViewBindings.findChildViewById(view, id);
                                                                        if (passwordValue != null) {
                                                                            id = R.id.swipeLayout;
                                                                            // findChildViewById returns its generic type
                                                                            // unchecked, so the class test for this view happens
                                                                            // at this assignment.
                                                                            CustomSwipeLayout swipeLayout = ViewBindings.findChildViewById(view, id);
                                                                            if (swipeLayout != null) {
                                                                                id = R.id.titleText;
                                                                                TextView titleText = ViewBindings.findChildViewById(view, id);
                                                                                if (titleText != null) {
                                                                                    id = R.id.urlLabel;
                                                                                    TextView urlLabel = ViewBindings.findChildViewById(view, id);
                                                                                    if (urlLabel != null) {
                                                                                        id = R.id.urlValue;
                                                                                        TextView urlValue = ViewBindings.findChildViewById(view, id);
                                                                                        if (urlValue != null) {
                                                                                            // Reached only when all twenty-one lookups returned
                                                                                            // non-null. If the root view passed in is not a
                                                                                            // FrameLayout, the cast throws ClassCastException.
                                                                                            return new ProductBinding((FrameLayout) view, actionButton, card, container, deleteButton, descriptionLabel, descriptionValue, editButton, emptyHint, iconImage, iconLetter, loginCopyButton, loginLabel, loginValue, passwordCopyButton, passwordLabel, passwordToggle, passwordValue, swipeLayout, titleText, urlLabel, urlValue);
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
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName turns the numeric id back into its
        // resource name, and it throws Resources.NotFoundException if view's resources do not know
        // that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
