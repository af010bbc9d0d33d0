/*
 * Holds the views of one photo_item tile so callers reach them as typed fields instead of repeated
 * lookups. bind resolves each child id under the given root in a fixed order, passes the results
 * to the private constructor and casts the root to ConstraintLayout. Every field is final, so a
 * binding keeps pointing at the same views for as long as it lives, and getRoot returns the root
 * that was passed to bind.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Typed references to the views of one vault file tile (layout photo_item). Instances come only
 * from bind, which requires every view to be present.
 */
public final class PhotoItemBinding {

    /**
     * Private and reached only through getRoot; it is the same object that was passed to bind,
     * cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ImageView checkView;

    /**
     * Typed as a plain View rather than an ImageView, so only View methods are available on it
     * without a cast.
     */
    public final View ivDim;

    public final ImageView ivMore;

    public final ImageView ivPhoto;

    public final ImageView ivPlaceholder;

    public final ImageView ivState;

    public final ImageView ivVideoIcon;

    /**
     * A LinearLayout, unlike the other children, which are ImageView or TextView.
     */
    public final LinearLayout stateContainer;

    public final TextView tvLabel;

    public final TextView tvPercent;

    public final TextView tvTitle;

    /**
     * Private, so bind is the only caller; several parameters share the ImageView or TextView
     * type, so a swapped argument in bind would still compile and silently wire the wrong view.
     */
    private PhotoItemBinding(ConstraintLayout rootView, ImageView checkView, View ivDim, ImageView ivMore, ImageView ivPhoto, ImageView ivPlaceholder, ImageView ivState, ImageView ivVideoIcon, LinearLayout stateContainer, TextView tvLabel, TextView tvPercent, TextView tvTitle) {
        this.rootView = rootView;
        this.checkView = checkView;
        this.ivDim = ivDim;
        this.ivMore = ivMore;
        this.ivPhoto = ivPhoto;
        this.ivPlaceholder = ivPlaceholder;
        this.ivState = ivState;
        this.ivVideoIcon = ivVideoIcon;
        this.stateContainer = stateContainer;
        this.tvLabel = tvLabel;
        this.tvPercent = tvPercent;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static PhotoItemBinding bind(View view) {
        // Holds the id of the lookup in progress; each step assigns it before searching, so when a
        // lookup returns null the exception below names that view. For example, if checkView and
        // ivDim are found but ivMore is not, id is R.id.ivMore when the nesting falls through.
        int id;
        id = R.id.checkView;
        ImageView checkView = ViewBindings.findChildViewById(view, id);
        if (checkView != null) {
            id = R.id.ivDim;
            View ivDim = ViewBindings.findChildViewById(view, id);
            if (ivDim != null) {
                id = R.id.ivMore;
                ImageView ivMore = ViewBindings.findChildViewById(view, id);
                if (ivMore != null) {
                    id = R.id.ivPhoto;
                    ImageView ivPhoto = ViewBindings.findChildViewById(view, id);
                    if (ivPhoto != null) {
                        id = R.id.ivPlaceholder;
                        ImageView ivPlaceholder = ViewBindings.findChildViewById(view, id);
                        if (ivPlaceholder != null) {
                            id = R.id.ivState;
                            ImageView ivState = ViewBindings.findChildViewById(view, id);
                            if (ivState != null) {
                                id = R.id.ivVideoIcon;
                                ImageView ivVideoIcon = ViewBindings.findChildViewById(view, id);
                                if (ivVideoIcon != null) {
                                    id = R.id.stateContainer;
                                    LinearLayout stateContainer = ViewBindings.findChildViewById(view, id);
                                    if (stateContainer != null) {
                                        id = R.id.tvLabel;
                                        TextView tvLabel = ViewBindings.findChildViewById(view, id);
                                        if (tvLabel != null) {
                                            id = R.id.tvPercent;
                                            TextView tvPercent = ViewBindings.findChildViewById(view, id);
                                            if (tvPercent != null) {
                                                id = R.id.tvTitle;
                                                TextView tvTitle = ViewBindings.findChildViewById(view, id);
                                                if (tvTitle != null) {
                                                    // Reached only once all eleven children are
                                                    // non-null; the root itself must be a
                                                    // ConstraintLayout, otherwise this cast throws
                                                    // ClassCastException even though every child was
                                                    // found.
                                                    return new PhotoItemBinding((ConstraintLayout) view, checkView, ivDim, ivMore, ivPhoto, ivPlaceholder, ivState, ivVideoIcon, stateContainer, tvLabel, tvPercent, tvTitle);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null, and no later lookups ran; the error is a
        // NullPointerException carrying the resource name of the id held at that point.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
