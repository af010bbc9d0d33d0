/*
 * Holds the inflated activity_change_master_password tree and its seven typed children. inflate
 * builds the tree and passes its root to bind. bind searches for the children one after another
 * and builds the instance only when all seven exist. Callers then reach every child directly
 * through the public final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the master password screen (layout activity_change_master_password).
 */
public final class ActivityChangeMasterPasswordBinding {

    /**
     * Reached via getRoot. bind casts the view to LinearLayout, so a root of another class throws
     * ClassCastException.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;

    /**
     * The three password fields are all typed EditText. Each lookup fails with ClassCastException
     * if the view with that id is of another class.
     */
    public final EditText etOldPassword;

    public final EditText etNewPassword;

    public final EditText etRepeatPassword;

    public final TextView tvError;

    public final Button btnSave;

    public final ProgressBar progress;

    private ActivityChangeMasterPasswordBinding(LinearLayout rootView, Toolbar toolbar, EditText etOldPassword, EditText etNewPassword, EditText etRepeatPassword, TextView tvError, Button btnSave, ProgressBar progress) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.etOldPassword = etOldPassword;
        this.etNewPassword = etNewPassword;
        this.etRepeatPassword = etRepeatPassword;
        this.tvError = tvError;
        this.btnSave = btnSave;
        this.progress = progress;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChangeMasterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChangeMasterPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for the root's layout parameters, and attaching is done below by
        // addView. So attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_change_master_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ActivityChangeMasterPasswordBinding bind(@NonNull View view) {
        // Reassigned before every lookup, so at the throw it holds the id that failed. With every
        // view present except btnSave, the message names btnSave and progress is never looked up.
        int id;
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.etOldPassword;
            EditText etOldPassword = ViewBindings.findChildViewById(view, id);
            if (etOldPassword != null) {
                id = R.id.etNewPassword;
                EditText etNewPassword = ViewBindings.findChildViewById(view, id);
                if (etNewPassword != null) {
                    id = R.id.etRepeatPassword;
                    EditText etRepeatPassword = ViewBindings.findChildViewById(view, id);
                    if (etRepeatPassword != null) {
                        id = R.id.tvError;
                        TextView tvError = ViewBindings.findChildViewById(view, id);
                        if (tvError != null) {
                            id = R.id.btnSave;
                            Button btnSave = ViewBindings.findChildViewById(view, id);
                            if (btnSave != null) {
                                id = R.id.progress;
                                ProgressBar progress = ViewBindings.findChildViewById(view, id);
                                // Control reaches the constructor only when this seventh lookup
                                // succeeds. Every other path falls through the closing braces to
                                // the throw.
                                if (progress != null) {
                                    return new ActivityChangeMasterPasswordBinding((LinearLayout) view, toolbar, etOldPassword, etNewPassword, etRepeatPassword, tvError, btnSave, progress);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
