/*
 * Wraps the inflated activity_detail_photo tree. bind finds the photo view, progress bar, toolbar
 * and delete view in that order, throwing at the first one missing. It then casts the root to
 * CoordinatorLayout and passes it as both rootView and coordinator. Both inflate overloads build
 * the tree and pass it to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Typed references to the views of the photo screen (layout activity_detail_photo). Instances come only from bind, which
 * requires every view to be present.
 */
public final class ActivityDetailPhotoBinding {

    private final CoordinatorLayout rootView;

    /**
     * The same reference as rootView, set from the one view passed to bind.
     */
    public final CoordinatorLayout coordinator;

    /**
     * Must be a PhotoView or a subclass. bind assigns the lookup result to that type, so any other
     * class throws ClassCastException.
     */
    public final PhotoView photoView;

    public final ProgressBar progress;

    public final Toolbar toolbar;

    /**
     * Plain View type, so the btnDelete id may sit on any widget.
     */
    public final View btnDelete;

    private ActivityDetailPhotoBinding(CoordinatorLayout rootView, CoordinatorLayout coordinator, PhotoView photoView, ProgressBar progress, Toolbar toolbar, View btnDelete) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.photoView = photoView;
        this.progress = progress;
        this.toolbar = toolbar;
        this.btnDelete = btnDelete;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityDetailPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDetailPhotoBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the root unattached while letting the parent set its layout
        // parameters. Attaching below needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_detail_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ActivityDetailPhotoBinding bind(View view) {
        // Each check throws at once with its own id. If progress and toolbar are both missing, the
        // message names progress, because it is checked first.
        PhotoView photoView = ViewBindings.findChildViewById(view, R.id.photoView);
        if (photoView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.photoView)));
        }
        ProgressBar progress = ViewBindings.findChildViewById(view, R.id.progress);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.progress)));
        }
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar)));
        }
        View btnDelete = ViewBindings.findChildViewById(view, R.id.btnDelete);
        if (btnDelete == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btnDelete)));
        }
        // The cast throws ClassCastException if the root is not a CoordinatorLayout. Passing the
        // same view twice means coordinator and getRoot return one object.
        return new ActivityDetailPhotoBinding((CoordinatorLayout) view, (CoordinatorLayout) view, photoView, progress, toolbar, btnDelete);
    }
}
