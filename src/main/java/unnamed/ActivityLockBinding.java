/*
 * Binds the lock settings views (toolbar, tappable area, switch and list) to typed fields. inflate
 * builds the view tree and passes its root to bind, which checks four child ids in order. bind
 * constructs an instance only when all resolve, so no field is null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the lock delay screen (layout activity_lock).
 */
public final class ActivityLockBinding {

    private final LinearLayout rootView;

    public final Toolbar toolbar;

    /**
     * Typed as plain View, so whatever widget type carries flTimeoutLockArea binds.
     */
    public final View flTimeoutLockArea;

    public final SwitchCompat lockSwitch;

    public final RecyclerView recyclerView;

    private ActivityLockBinding(LinearLayout rootView, Toolbar toolbar, View flTimeoutLockArea, SwitchCompat lockSwitch, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.flTimeoutLockArea = flTimeoutLockArea;
        this.lockSwitch = lockSwitch;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching; the branch below does it and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ActivityLockBinding bind(@NonNull View view) {
        // Tracks the current lookup's id so a null result reaches the throw with that id, e.g.
        // R.id.lockSwitch when only the switch is missing.
        int id;
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.flTimeoutLockArea;
            View flTimeoutLockArea = ViewBindings.findChildViewById(view, id);
            if (flTimeoutLockArea != null) {
                id = R.id.lockSwitch;
                // The assignment checks the found view against SwitchCompat, so another widget
                // class here throws ClassCastException.
                SwitchCompat lockSwitch = ViewBindings.findChildViewById(view, id);
                if (lockSwitch != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        // The cast throws ClassCastException if the root is not a LinearLayout.
                        return new ActivityLockBinding((LinearLayout) view, toolbar, flTimeoutLockArea, lockSwitch, recyclerView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
