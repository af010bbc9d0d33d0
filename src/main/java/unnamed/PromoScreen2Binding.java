/*
 * Holds typed handles to the five child views of a LinearLayout root. The object is built either
 * by inflating promo_screen_2 or by calling bind on a view the caller already has. Both inflate
 * overloads end in bind, which checks each lookup and throws before construction if one is absent,
 * so the public fields are never null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the special-offer promo screen (layout promo_screen_2).
 */
public final class PromoScreen2Binding {

    private final LinearLayout rootView;

    public final ImageView btnClose;

    public final TextView tvDiscount;

    public final TextView tvTimer;

    public final TextView tvPrice;

    public final TextView btnSubscribe;

    private PromoScreen2Binding(LinearLayout rootView, ImageView btnClose, TextView tvDiscount, TextView tvTimer, TextView tvPrice, TextView btnSubscribe) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvDiscount = tvDiscount;
        this.tvTimer = tvTimer;
        this.tvPrice = tvPrice;
        this.btnSubscribe = btnSubscribe;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PromoScreen2Binding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    public static PromoScreen2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflate is always told not to attach, and the root is added with addView afterwards when
        // requested. With attachToParent true, parent must not be null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.promo_screen_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static PromoScreen2Binding bind(View view) {
        // The NO_ID start value is overwritten on the next line before any lookup runs, so the
        // throw always names a real child id.
        int id = View.NO_ID;
        id = R.id.btnClose;
        ImageView btnClose = ViewBindings.findChildViewById(view, id);
        if (btnClose != null) {
            id = R.id.tvDiscount;
            TextView tvDiscount = ViewBindings.findChildViewById(view, id);
            if (tvDiscount != null) {
                id = R.id.tvTimer;
                TextView tvTimer = ViewBindings.findChildViewById(view, id);
                if (tvTimer != null) {
                    id = R.id.tvPrice;
                    TextView tvPrice = ViewBindings.findChildViewById(view, id);
                    if (tvPrice != null) {
                        id = R.id.btnSubscribe;
                        TextView btnSubscribe = ViewBindings.findChildViewById(view, id);
                        if (btnSubscribe != null) {
                            // Reached only when all five lookups succeeded. view must be a
                            // LinearLayout, or the cast throws ClassCastException.
                            return new PromoScreen2Binding((LinearLayout) view, btnClose, tvDiscount, tvTimer, tvPrice, btnSubscribe);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
