/*
 * Holds the inflated activity_burglar_photo_settings tree and five typed children found by id.
 * inflate builds the tree and passes it to bind. bind looks the children up in a fixed order and
 * runs the private constructor only when every lookup succeeds, so no field of a built instance is
 * null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the intruder photo settings screen (layout activity_burglar_photo_settings).
 */
public final class ActivityBurglarPhotoSettingsBinding {

    /**
     * Returned by getRoot. bind casts the passed view to LinearLayout, so another root class
     * throws ClassCastException.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;

    /**
     * A plain View, so this id may sit on any widget class.
     */
    public final View burglarPhotoClickableArea;

    /**
     * bind assigns this lookup to a SwitchCompat. The view with the saveButton id must therefore
     * be a SwitchCompat or a subclass, or bind throws ClassCastException.
     */
    public final SwitchCompat saveButton;

    public final TextView tvDeleteAll;

    public final RecyclerView rvRecords;

    private ActivityBurglarPhotoSettingsBinding(LinearLayout rootView, Toolbar toolbar, View burglarPhotoClickableArea, SwitchCompat saveButton, TextView tvDeleteAll, RecyclerView rvRecords) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.burglarPhotoClickableArea = burglarPhotoClickableArea;
        this.saveButton = saveButton;
        this.tvDeleteAll = tvDeleteAll;
        this.rvRecords = rvRecords;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBurglarPhotoSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBurglarPhotoSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, so the parent only sets layout parameters. With attachToParent true
        // the root is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_burglar_photo_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ActivityBurglarPhotoSettingsBinding bind(@NonNull View view) {
        // Tracks the id being looked up. When a check fails, control drops out of the nesting to
        // the throw with that id. For example, a missing tvDeleteAll gives its name, and rvRecords
        // is never searched.
        int id;
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.burglarPhotoClickableArea;
            View burglarPhotoClickableArea = ViewBindings.findChildViewById(view, id);
            if (burglarPhotoClickableArea != null) {
                id = R.id.saveButton;
                SwitchCompat saveButton = ViewBindings.findChildViewById(view, id);
                if (saveButton != null) {
                    id = R.id.tvDeleteAll;
                    TextView tvDeleteAll = ViewBindings.findChildViewById(view, id);
                    if (tvDeleteAll != null) {
                        id = R.id.rvRecords;
                        RecyclerView rvRecords = ViewBindings.findChildViewById(view, id);
                        if (rvRecords != null) {
                            return new ActivityBurglarPhotoSettingsBinding((LinearLayout) view, toolbar, burglarPhotoClickableArea, saveButton, tvDeleteAll, rvRecords);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
