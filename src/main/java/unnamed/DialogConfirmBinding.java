package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the confirm dialog's body (layout dialog_confirm): its message and confirm button.
 */
public final class DialogConfirmBinding {

    private final LinearLayout rootView;

    public final TextView confirmButton;

    private DialogConfirmBinding(LinearLayout rootView, TextView confirmButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static DialogConfirmBinding bind(View view) {
        int id = View.NO_ID;
        id = R.id.confirmButton;
        TextView confirmButton = ViewBindings.findChildViewById(view, id);
        if (confirmButton != null) {
            return new DialogConfirmBinding((LinearLayout) view, confirmButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
