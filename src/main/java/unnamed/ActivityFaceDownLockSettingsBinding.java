/*
 * Holds direct references to the face-down lock settings views so callers avoid repeated id
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind resolves
 * each child and reaches the private constructor only when all five were found, so every field of
 * an instance is non-null.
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
 * Typed references to the views of the face-down lock settings screen (layout activity_face_down_lock_settings).
 */
public final class ActivityFaceDownLockSettingsBinding {

    private final LinearLayout rootView;

    public final Toolbar toolbar;

    /**
     * Typed as plain View, so any widget type that carries this id binds without a cast.
     */
    public final View faceDownLockClickableArea;

    public final SwitchCompat faceDownSwitch;

    public final TextView description;

    public final RecyclerView appList;

    private ActivityFaceDownLockSettingsBinding(LinearLayout rootView, Toolbar toolbar, View faceDownLockClickableArea, SwitchCompat faceDownSwitch, TextView description, RecyclerView appList) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.faceDownLockClickableArea = faceDownLockClickableArea;
        this.faceDownSwitch = faceDownSwitch;
        this.description = description;
        this.appList = appList;
    }

    /**
     * Returns the same view that bind received, already cast to LinearLayout.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater builds no layout params for the root, so the root's
     * layout_width and layout_height attributes are ignored until a container supplies params.
     */
    public static ActivityFaceDownLockSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFaceDownLockSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps parent only as the source of layout params. Attaching happens below,
        // so bind gets the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.activity_face_down_lock_settings, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ActivityFaceDownLockSettingsBinding bind(@NonNull View view) {
        // Tracks the id being looked up. A null result skips the rest of the nested ifs with id
        // still set to that view.
        int id;
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.faceDownLockClickableArea;
            View faceDownLockClickableArea = ViewBindings.findChildViewById(view, id);
            if (faceDownLockClickableArea != null) {
                id = R.id.faceDownSwitch;
                SwitchCompat faceDownSwitch = ViewBindings.findChildViewById(view, id);
                if (faceDownSwitch != null) {
                    id = R.id.description;
                    TextView description = ViewBindings.findChildViewById(view, id);
                    if (description != null) {
                        id = R.id.appList;
                        RecyclerView appList = ViewBindings.findChildViewById(view, id);
                        if (appList != null) {
                            // The cast assumes the layout root is a LinearLayout; any other root
                            // type throws ClassCastException here.
                            return new ActivityFaceDownLockSettingsBinding((LinearLayout) view, toolbar, faceDownLockClickableArea, faceDownSwitch, description, appList);
                        }
                    }
                }
            }
        }
        // Example: if description is missing, the first three lookups succeed, id is left at
        // R.id.description, and the message ends with that view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
