/*
 * Holds the views of one intruder photo row, found once by bind() so callers read fields instead
 * of searching the view tree each time. bind() checks the five child ids one after another. Only
 * when all five are found does it cast the root to LinearLayout and build the binding.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Typed references to the views of one intruder photo row (layout item_burglar). Instances come
 * only from bind, which requires every view to be present.
 */
public final class ItemBurglarBinding {

    private final LinearLayout rootView;

    /**
     * Typed as a plain View, so a view of any type under that id satisfies bind().
     */
    public final View itemClickableArea;

    public final ImageView ivDelete;

    public final ImageView ivPhoto;

    public final TextView tvDate;

    public final TextView tvTime;

    private ItemBurglarBinding(LinearLayout rootView, View itemClickableArea, ImageView ivDelete, ImageView ivPhoto, TextView tvDate, TextView tvTime) {
        this.rootView = rootView;
        this.itemClickableArea = itemClickableArea;
        this.ivDelete = ivDelete;
        this.ivPhoto = ivPhoto;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ItemBurglarBinding bind(View view) {
        // Holds the id looked up last, so the exception below can name the view that was missing.
        int id;
        id = R.id.itemClickableArea;
        View itemClickableArea = ViewBindings.findChildViewById(view, id);
        if (itemClickableArea != null) {
            id = R.id.ivDelete;
            ImageView ivDelete = ViewBindings.findChildViewById(view, id);
            if (ivDelete != null) {
                id = R.id.ivPhoto;
                ImageView ivPhoto = ViewBindings.findChildViewById(view, id);
                if (ivPhoto != null) {
                    id = R.id.tvDate;
                    TextView tvDate = ViewBindings.findChildViewById(view, id);
                    if (tvDate != null) {
                        id = R.id.tvTime;
                        TextView tvTime = ViewBindings.findChildViewById(view, id);
                        if (tvTime != null) {
                            // The root must be a LinearLayout; any other root throws
                            // ClassCastException even when every child exists.
                            return new ItemBurglarBinding((LinearLayout) view, itemClickableArea, ivDelete, ivPhoto, tvDate, tvTime);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and the message carries that id's resource
        // name. Lookups stop at the first miss, so with both ivPhoto and tvTime absent the ivPhoto
        // entry is named.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
