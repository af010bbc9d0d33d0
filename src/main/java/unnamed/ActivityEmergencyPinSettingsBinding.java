/*
 * Holds the inflated activity_emergency_pin_settings tree with its toolbar, two row views and a
 * switch. Both inflate overloads end in bind. bind resolves the children in order and calls the
 * private constructor only when all four are found, leaving no null field.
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
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the emergency PIN settings screen (layout activity_emergency_pin_settings).
 */
public final class ActivityEmergencyPinSettingsBinding {

    /**
     * Returned by getRoot. bind casts the passed view to LinearLayout, so another root class
     * throws ClassCastException.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;

    /**
     * Both rows are typed as plain View, so any widget class with those ids passes the lookup.
     */
    public final View emergencyPinRow;

    /**
     * Must be a SwitchCompat or a subclass, because bind assigns the lookup result to that type.
     */
    public final SwitchCompat emergencyPinSwitch;

    public final View changeEmergencyPinRow;

    private ActivityEmergencyPinSettingsBinding(LinearLayout rootView, Toolbar toolbar, View emergencyPinRow, SwitchCompat emergencyPinSwitch, View changeEmergencyPinRow) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.emergencyPinRow = emergencyPinRow;
        this.emergencyPinSwitch = emergencyPinSwitch;
        this.changeEmergencyPinRow = changeEmergencyPinRow;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityEmergencyPinSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEmergencyPinSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout parameters here. Attaching happens by addView
        // below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_emergency_pin_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ActivityEmergencyPinSettingsBinding bind(@NonNull View view) {
        // Holds the id tried last. If emergencyPinSwitch is absent, control leaves the nesting
        // with id equal to R.id.emergencyPinSwitch, and changeEmergencyPinRow is never searched.
        int id;
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.emergencyPinRow;
            View emergencyPinRow = ViewBindings.findChildViewById(view, id);
            if (emergencyPinRow != null) {
                id = R.id.emergencyPinSwitch;
                SwitchCompat emergencyPinSwitch = ViewBindings.findChildViewById(view, id);
                if (emergencyPinSwitch != null) {
                    id = R.id.changeEmergencyPinRow;
                    View changeEmergencyPinRow = ViewBindings.findChildViewById(view, id);
                    if (changeEmergencyPinRow != null) {
                        return new ActivityEmergencyPinSettingsBinding((LinearLayout) view, toolbar, emergencyPinRow, emergencyPinSwitch, changeEmergencyPinRow);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
