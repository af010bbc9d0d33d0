package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of photo_item, one tile of the files vault grid.
 */
public final class PhotoItemBinding {

    private final ConstraintLayout rootView;

    public final ImageView ivPhoto;

    public final ImageView ivPlaceholder;

    public final ImageView ivDim;

    public final ImageView ivVideoIcon;

    public final TextView tvTitle;

    public final TextView tvLabel;

    public final LinearLayout stateContainer;

    public final ImageView ivState;

    public final TextView tvPercent;

    public final ImageView ivMore;

    public final ImageView checkView;

    private PhotoItemBinding(ConstraintLayout rootView, ImageView ivPhoto, ImageView ivPlaceholder, ImageView ivDim, ImageView ivVideoIcon, TextView tvTitle, TextView tvLabel, LinearLayout stateContainer, ImageView ivState, TextView tvPercent, ImageView ivMore, ImageView checkView) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
        this.ivPlaceholder = ivPlaceholder;
        this.ivDim = ivDim;
        this.ivVideoIcon = ivVideoIcon;
        this.tvTitle = tvTitle;
        this.tvLabel = tvLabel;
        this.stateContainer = stateContainer;
        this.ivState = ivState;
        this.tvPercent = tvPercent;
        this.ivMore = ivMore;
        this.checkView = checkView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PhotoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.photo_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PhotoItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Looks up every view by id; the first missing one fails with its resource name. */
    public static PhotoItemBinding bind(View view) {
        int id;
        id = R.id.ivPhoto;
        ImageView ivPhoto = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivPhoto == null) {
            throw missing(view, id);
        }
        id = R.id.ivPlaceholder;
        ImageView ivPlaceholder = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivPlaceholder == null) {
            throw missing(view, id);
        }
        id = R.id.ivDim;
        ImageView ivDim = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivDim == null) {
            throw missing(view, id);
        }
        id = R.id.ivVideoIcon;
        ImageView ivVideoIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivVideoIcon == null) {
            throw missing(view, id);
        }
        id = R.id.tvTitle;
        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvTitle == null) {
            throw missing(view, id);
        }
        id = R.id.tvLabel;
        TextView tvLabel = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvLabel == null) {
            throw missing(view, id);
        }
        id = R.id.stateContainer;
        LinearLayout stateContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (stateContainer == null) {
            throw missing(view, id);
        }
        id = R.id.ivState;
        ImageView ivState = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivState == null) {
            throw missing(view, id);
        }
        id = R.id.tvPercent;
        TextView tvPercent = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvPercent == null) {
            throw missing(view, id);
        }
        id = R.id.ivMore;
        ImageView ivMore = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivMore == null) {
            throw missing(view, id);
        }
        id = R.id.checkView;
        ImageView checkView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (checkView == null) {
            throw missing(view, id);
        }
        return new PhotoItemBinding((ConstraintLayout) view, ivPhoto, ivPlaceholder, ivDim, ivVideoIcon, tvTitle, tvLabel, stateContainer, ivState, tvPercent, ivMore, checkView);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
