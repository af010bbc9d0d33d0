/*
 * Binds the file-sync settings layout to typed fields: two option rows, each paired with a check
 * icon. inflate builds the view tree and passes its root to bind, which walks the six child ids in
 * a fixed order and builds an instance only when all of them resolve.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the file-sync settings screen (layout activity_file_sync_settings): Wi-Fi only or also mobile data.
 */
public final class ActivityFileSyncSettingsBinding {

    private final LinearLayout rootView;

    public final Toolbar toolbar;

    public final TextView tvDescription;

    public final LinearLayout llWifiOnly;

    public final ImageView ivCheckWifi;

    public final LinearLayout llAllowCellular;

    public final ImageView ivCheckCellular;

    private ActivityFileSyncSettingsBinding(LinearLayout rootView, Toolbar toolbar, TextView tvDescription, LinearLayout llWifiOnly, ImageView ivCheckWifi, LinearLayout llAllowCellular, ImageView ivCheckCellular) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvDescription = tvDescription;
        this.llWifiOnly = llWifiOnly;
        this.ivCheckWifi = ivCheckWifi;
        this.llAllowCellular = llAllowCellular;
        this.ivCheckCellular = ivCheckCellular;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFileSyncSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFileSyncSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching; the branch below does it instead, and with
        // attachToParent true a null parent throws.
        View root = inflater.inflate(R.layout.activity_file_sync_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ActivityFileSyncSettingsBinding bind(View view) {
        // NO_ID is replaced before any lookup, so the error message never uses it.
        int id = View.NO_ID;
        id = R.id.toolbar;
        // Lookup order is toolbar, tvDescription, llWifiOnly, ivCheckWifi, llAllowCellular,
        // ivCheckCellular. id always holds the current one, so a null exits the nesting with the
        // right id.
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(view, id);
            if (tvDescription != null) {
                id = R.id.llWifiOnly;
                LinearLayout llWifiOnly = ViewBindings.findChildViewById(view, id);
                if (llWifiOnly != null) {
                    id = R.id.ivCheckWifi;
                    ImageView ivCheckWifi = ViewBindings.findChildViewById(view, id);
                    if (ivCheckWifi != null) {
                        id = R.id.llAllowCellular;
                        LinearLayout llAllowCellular = ViewBindings.findChildViewById(view, id);
                        if (llAllowCellular != null) {
                            id = R.id.ivCheckCellular;
                            ImageView ivCheckCellular = ViewBindings.findChildViewById(view, id);
                            if (ivCheckCellular != null) {
                                // With all six found, the root is cast to LinearLayout, which
                                // throws ClassCastException for any other root type.
                                return new ActivityFileSyncSettingsBinding((LinearLayout) view, toolbar, tvDescription, llWifiOnly, ivCheckWifi, llAllowCellular, ivCheckCellular);
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout lacking ivCheckWifi passes three lookups and fails the fourth, and the
        // message carries ivCheckWifi's resource name; the later ids are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
