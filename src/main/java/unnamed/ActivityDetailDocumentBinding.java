/*
 * Wraps the inflated activity_detail_document tree. bind looks up the toolbar, the PDFView and the
 * delete view, throwing at the first one missing, and the constructor stores them with the root.
 * The root is stored twice, once as rootView and once as container.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Typed references to the views of the PDF document screen (layout activity_detail_document). Instances come only from bind, which
 * requires every view to be present.
 */
public final class ActivityDetailDocumentBinding {

    private final CoordinatorLayout rootView;

    /**
     * The same object as rootView: bind passes the given view, cast to CoordinatorLayout, for both
     * parameters.
     */
    public final CoordinatorLayout container;

    public final Toolbar toolbar;

    public final PDFView documentView;

    /**
     * Typed as a plain View, so any widget class with the btnDelete id passes.
     */
    public final View btnDelete;

    private ActivityDetailDocumentBinding(CoordinatorLayout rootView, CoordinatorLayout container, Toolbar toolbar, PDFView documentView, View btnDelete) {
        this.rootView = rootView;
        this.container = container;
        this.toolbar = toolbar;
        this.documentView = documentView;
        this.btnDelete = btnDelete;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityDetailDocumentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDetailDocumentBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so a non-null parent only supplies layout parameters.
        // attachToParent true then adds the root by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_detail_document, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ActivityDetailDocumentBinding bind(View view) {
        // Each lookup throws with its own id right away, in the order toolbar, documentView,
        // btnDelete. So with both documentView and btnDelete absent, the message names
        // documentView.
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar)));
        }
        PDFView documentView = ViewBindings.findChildViewById(view, R.id.documentView);
        if (documentView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.documentView)));
        }
        View btnDelete = ViewBindings.findChildViewById(view, R.id.btnDelete);
        if (btnDelete == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btnDelete)));
        }
        return new ActivityDetailDocumentBinding((CoordinatorLayout) view, (CoordinatorLayout) view, toolbar, documentView, btnDelete);
    }
}
