/*
 * Gives typed access to the rate-app layout's root LinearLayout, its message text and its two
 * buttons. inflate builds the tree from activity_rate_app and passes the root to bind. bind looks
 * up the three children in order and constructs the binding only when all are found; the first
 * absent one raises a NullPointerException naming its resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the rate-the-app screen (layout activity_rate_app).
 */
public final class ActivityRateAppBinding {

    private final LinearLayout rootView;

    public final TextView tvRateMessage;

    public final Button btnRate;

    public final Button btnLater;

    private ActivityRateAppBinding(LinearLayout rootView, TextView tvRateMessage, Button btnRate, Button btnLater) {
        this.rootView = rootView;
        this.tvRateMessage = tvRateMessage;
        this.btnRate = btnRate;
        this.btnLater = btnLater;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityRateAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRateAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachment happens below, so a true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_rate_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ActivityRateAppBinding bind(@NonNull View view) {
        // Updated before each lookup so the final throw reports the id that came back null: if
        // tvRateMessage and btnRate exist but btnLater does not, the message names btnLater's
        // resource.
        int id;
        id = R.id.tvRateMessage;
        TextView tvRateMessage = ViewBindings.findChildViewById(view, id);
        if (tvRateMessage != null) {
            id = R.id.btnRate;
            Button btnRate = ViewBindings.findChildViewById(view, id);
            if (btnRate != null) {
                id = R.id.btnLater;
                Button btnLater = ViewBindings.findChildViewById(view, id);
                if (btnLater != null) {
                    return new ActivityRateAppBinding((LinearLayout) view, tvRateMessage, btnRate, btnLater);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
