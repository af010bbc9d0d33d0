/*
 * Turns the activity_pin_settings layout into an object holding its root LinearLayout and six
 * child views, so screen code reads fields instead of calling findViewById. Either inflate
 * overload builds the view tree and hands its root to bind. bind checks each required child and
 * only then builds the instance through the private constructor. A missing child ends in a
 * NullPointerException, so no half-filled binding is ever returned.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the PIN settings screen (layout activity_pin_settings).
 */
public final class ActivityPinSettingsBinding {

    /**
     * Kept private and returned by getRoot; bind casts the bound view to LinearLayout, so the
     * layout's root must be one or binding fails with ClassCastException.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;

    public final View changePinRow;

    public final TextView pinStateValue;

    public final View fingerprintRow;

    public final SwitchCompat fingerprintSwitch;

    public final ProgressBar fingerprintProgress;

    private ActivityPinSettingsBinding(LinearLayout rootView, Toolbar toolbar, View changePinRow, TextView pinStateValue, View fingerprintRow, SwitchCompat fingerprintSwitch, ProgressBar fingerprintProgress) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.changePinRow = changePinRow;
        this.pinStateValue = pinStateValue;
        this.fingerprintRow = fingerprintRow;
        this.fingerprintSwitch = fingerprintSwitch;
        this.fingerprintProgress = fingerprintProgress;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPinSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPinSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it; attaching is left
        // false here and done by the next step, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_pin_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ActivityPinSettingsBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so when a check fails the throw after the nested
        // ifs names that view: a tree with a toolbar but no changePinRow leaves id at
        // R.id.changePinRow.
        int id;
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.changePinRow;
            View changePinRow = ViewBindings.findChildViewById(view, id);
            if (changePinRow != null) {
                id = R.id.pinStateValue;
                TextView pinStateValue = ViewBindings.findChildViewById(view, id);
                if (pinStateValue != null) {
                    id = R.id.fingerprintRow;
                    View fingerprintRow = ViewBindings.findChildViewById(view, id);
                    if (fingerprintRow != null) {
                        id = R.id.fingerprintSwitch;
                        SwitchCompat fingerprintSwitch = ViewBindings.findChildViewById(view, id);
                        if (fingerprintSwitch != null) {
                            id = R.id.fingerprintProgress;
                            ProgressBar fingerprintProgress = ViewBindings.findChildViewById(view, id);
                            if (fingerprintProgress != null) {
                                return new ActivityPinSettingsBinding((LinearLayout) view, toolbar, changePinRow, pinStateValue, fingerprintRow, fingerprintSwitch, fingerprintProgress);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
