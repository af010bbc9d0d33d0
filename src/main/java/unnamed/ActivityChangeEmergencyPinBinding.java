/*
 * Holds the inflated activity_change_emergency_pin tree and three typed children. Both inflate
 * overloads end in bind, which finds the children in order and only then builds the instance, so
 * its fields are never null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the emergency PIN entry (layout activity_change_emergency_pin).
 */
public final class ActivityChangeEmergencyPinBinding {

    /**
     * Returned by getRoot. bind casts the view to LinearLayout, so another root class throws
     * ClassCastException.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;

    public final TextView tvPrompt;

    /**
     * Must be an EditText or a subclass, because bind assigns the lookup result to that type.
     */
    public final EditText etPin;

    private ActivityChangeEmergencyPinBinding(LinearLayout rootView, Toolbar toolbar, TextView tvPrompt, EditText etPin) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvPrompt = tvPrompt;
        this.etPin = etPin;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChangeEmergencyPinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChangeEmergencyPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets it set the root's layout parameters
        // without attaching. addView below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_change_emergency_pin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ActivityChangeEmergencyPinBinding bind(@NonNull View view) {
        // Holds the last id attempted. A missing tvPrompt, for example, reaches the throw with id
        // still R.id.tvPrompt, and etPin is never searched.
        int id;
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.tvPrompt;
            TextView tvPrompt = ViewBindings.findChildViewById(view, id);
            if (tvPrompt != null) {
                id = R.id.etPin;
                EditText etPin = ViewBindings.findChildViewById(view, id);
                if (etPin != null) {
                    return new ActivityChangeEmergencyPinBinding((LinearLayout) view, toolbar, tvPrompt, etPin);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
