package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of one photo/video/document tile of a file list (layout photo_item). Instances come only from bind, which
 * requires every view to be present.
 */
public final class PhotoItemBinding {

    private final ConstraintLayout rootView;

    public final ImageView ivPlaceholder;

    public final ImageView ivPhoto;

    public final View ivDim;

    public final ImageView ivVideoIcon;

    public final View stateContainer;

    public final ImageView ivState;

    public final TextView tvPercent;

    public final View checkView;

    public final View ivMore;

    public final TextView tvTitle;

    public final TextView tvLabel;

    private PhotoItemBinding(ConstraintLayout rootView, ImageView ivPlaceholder, ImageView ivPhoto, View ivDim, ImageView ivVideoIcon, View stateContainer, ImageView ivState, TextView tvPercent, View checkView, View ivMore, TextView tvTitle, TextView tvLabel) {
        this.rootView = rootView;
        this.ivPlaceholder = ivPlaceholder;
        this.ivPhoto = ivPhoto;
        this.ivDim = ivDim;
        this.ivVideoIcon = ivVideoIcon;
        this.stateContainer = stateContainer;
        this.ivState = ivState;
        this.tvPercent = tvPercent;
        this.checkView = checkView;
        this.ivMore = ivMore;
        this.tvTitle = tvTitle;
        this.tvLabel = tvLabel;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PhotoItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PhotoItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.photo_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static PhotoItemBinding bind(View view) {
        ImageView ivPlaceholder = ViewBindings.findChildViewById(view, R.id.ivPlaceholder);
        if (ivPlaceholder == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivPlaceholder)));
        }
        ImageView ivPhoto = ViewBindings.findChildViewById(view, R.id.ivPhoto);
        if (ivPhoto == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivPhoto)));
        }
        View ivDim = ViewBindings.findChildViewById(view, R.id.ivDim);
        if (ivDim == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivDim)));
        }
        ImageView ivVideoIcon = ViewBindings.findChildViewById(view, R.id.ivVideoIcon);
        if (ivVideoIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivVideoIcon)));
        }
        View stateContainer = ViewBindings.findChildViewById(view, R.id.stateContainer);
        if (stateContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.stateContainer)));
        }
        ImageView ivState = ViewBindings.findChildViewById(view, R.id.ivState);
        if (ivState == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivState)));
        }
        TextView tvPercent = ViewBindings.findChildViewById(view, R.id.tvPercent);
        if (tvPercent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvPercent)));
        }
        View checkView = ViewBindings.findChildViewById(view, R.id.checkView);
        if (checkView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.checkView)));
        }
        View ivMore = ViewBindings.findChildViewById(view, R.id.ivMore);
        if (ivMore == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivMore)));
        }
        TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvTitle)));
        }
        TextView tvLabel = ViewBindings.findChildViewById(view, R.id.tvLabel);
        if (tvLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvLabel)));
        }
        return new PhotoItemBinding((ConstraintLayout) view, ivPlaceholder, ivPhoto, ivDim, ivVideoIcon, stateContainer, ivState, tvPercent, checkView, ivMore, tvTitle, tvLabel);
    }
}
