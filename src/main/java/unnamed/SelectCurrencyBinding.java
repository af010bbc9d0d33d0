/*
 * Inflates or binds the select_currency layout and exposes its root, toolbar and list as fields.
 * Both inflate overloads end in bind, which resolves each child by id through required and casts
 * the top view to LinearLayout, so a layout whose root is another type fails with
 * ClassCastException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of select_currency: the toolbar and the currency list.
 */
public final class SelectCurrencyBinding {

    private final LinearLayout rootView;

    public final Toolbar toolbar;

    public final RecyclerView recyclerView;

    private SelectCurrencyBinding(LinearLayout rootView, Toolbar toolbar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SelectCurrencyBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static SelectCurrencyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand keeps root as the layout's own top view, which
        // bind needs; inflate with true would return the parent instead. With attachToParent true
        // and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.select_currency, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static SelectCurrencyBinding bind(View view) {
        Toolbar toolbar = required(view, R.id.toolbar);
        RecyclerView recyclerView = required(view, R.id.recycler_view);
        return new SelectCurrencyBinding((LinearLayout) view, toolbar, recyclerView);
    }

    private static <T extends View> T required(View view, int id) {
        // Searches only the direct children of view, so the toolbar and list must sit directly
        // under the root.
        T found = ViewBindings.findChildViewById(view, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return found;
    }
}
