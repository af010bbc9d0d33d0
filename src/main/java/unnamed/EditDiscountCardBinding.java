/*
 * Holds typed references to the views of the discount-card edit layout, built either by inflating
 * that layout or by binding an existing view tree. Both inflate methods end in bind, which
 * resolves each child by id through required and wraps the app-bar child in ToolbarShadow. Every
 * reference is final and set once in the private constructor. The root passed to bind must be a
 * CoordinatorLayout, because bind casts it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of edit_discount_card: name, note, number, barcode (typed or scanned), front and back photos, the error line and delete.
 */
public final class EditDiscountCardBinding {

    /**
     * The view given to bind, cast to CoordinatorLayout; getRoot returns it unchanged.
     */
    private final CoordinatorLayout rootView;

    public final Toolbar toolbar;

    /**
     * Wraps the included app-bar view; its own shadow child is resolved separately by
     * ToolbarShadow.bind.
     */
    public final ToolbarShadow layoutAppBar;

    public final NestedScrollView nsvContent;

    public final TextView tvNameLabel;

    public final EditText etName;

    public final EditText etNote;

    public final EditText etNumber;

    public final EditText etBarcode;

    public final ImageView ivScan;

    public final ImageView ivCardFront;

    public final ImageView ivAddFront;

    public final ImageView ivDeleteFront;

    public final ImageView ivCardBack;

    public final ImageView ivAddBack;

    public final ImageView ivDeleteBack;

    public final TextView tvError;

    public final Button btnDelete;

    private EditDiscountCardBinding(CoordinatorLayout rootView, Toolbar toolbar, ToolbarShadow layoutAppBar, NestedScrollView nsvContent, TextView tvNameLabel, EditText etName, EditText etNote, EditText etNumber, EditText etBarcode, ImageView ivScan, ImageView ivCardFront, ImageView ivAddFront, ImageView ivDeleteFront, ImageView ivCardBack, ImageView ivAddBack, ImageView ivDeleteBack, TextView tvError, Button btnDelete) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.layoutAppBar = layoutAppBar;
        this.nsvContent = nsvContent;
        this.tvNameLabel = tvNameLabel;
        this.etName = etName;
        this.etNote = etNote;
        this.etNumber = etNumber;
        this.etBarcode = etBarcode;
        this.ivScan = ivScan;
        this.ivCardFront = ivCardFront;
        this.ivAddFront = ivAddFront;
        this.ivDeleteFront = ivDeleteFront;
        this.ivCardBack = ivCardBack;
        this.ivAddBack = ivAddBack;
        this.ivDeleteBack = ivDeleteBack;
        this.tvError = tvError;
        this.btnDelete = btnDelete;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static EditDiscountCardBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the inflated root has no parent to take layout params
        // from.
        return inflate(inflater, null, false);
    }

    public static EditDiscountCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the root get layout params from the parent, while
        // the actual attach is left to the explicit addView below.
        View root = inflater.inflate(R.layout.edit_discount_card, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static EditDiscountCardBinding bind(View view) {
        Toolbar toolbar = required(view, R.id.toolbar);
        View layoutAppBar = required(view, R.id.layout_app_bar);
        NestedScrollView nsvContent = required(view, R.id.nsv_content);
        TextView tvNameLabel = required(view, R.id.tv_name_label);
        EditText etName = required(view, R.id.et_name);
        EditText etNote = required(view, R.id.et_note);
        EditText etNumber = required(view, R.id.et_number);
        EditText etBarcode = required(view, R.id.et_barcode);
        ImageView ivScan = required(view, R.id.iv_scan);
        ImageView ivCardFront = required(view, R.id.iv_card_front);
        ImageView ivAddFront = required(view, R.id.iv_add_front);
        ImageView ivDeleteFront = required(view, R.id.iv_delete_front);
        ImageView ivCardBack = required(view, R.id.iv_card_back);
        ImageView ivAddBack = required(view, R.id.iv_add_back);
        ImageView ivDeleteBack = required(view, R.id.iv_delete_back);
        TextView tvError = required(view, R.id.tv_error);
        Button btnDelete = required(view, R.id.btn_delete);
        // The cast throws ClassCastException if the root is not a CoordinatorLayout, and
        // ToolbarShadow.bind can still throw if the app bar lacks its shadow child.
        return new EditDiscountCardBinding((CoordinatorLayout) view, toolbar, ToolbarShadow.bind(layoutAppBar), nsvContent, tvNameLabel, etName, etNote, etNumber, etBarcode, ivScan, ivCardFront, ivAddFront, ivDeleteFront, ivCardBack, ivAddBack, ivDeleteBack, tvError, btnDelete);
    }

    /**
     * T is inferred from the caller's variable, so a view of another type at that id fails with
     * ClassCastException at the assignment; a missing id throws NullPointerException whose message
     * ends in the full resource name from getResourceName.
     */
    private static <T extends View> T required(View view, int id) {
        T found = ViewBindings.findChildViewById(view, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return found;
    }

    /**
     * The views of the included layout under layoutAppBar.
     */
    public static final class ToolbarShadow {

        /**
         * The app-bar view that the outer bind found under layout_app_bar.
         */
        private final View rootView;

        public final View shadow;

        private ToolbarShadow(View rootView, View shadow) {
            this.rootView = rootView;
            this.shadow = shadow;
        }

        public View getRoot() {
            return rootView;
        }

        /**
         * Uses the outer class's required, so a missing shadow fails with the same
         * NullPointerException message.
         */
        public static ToolbarShadow bind(View view) {
            View shadow = required(view, R.id.shadow);
            return new ToolbarShadow(view, shadow);
        }
    }
}
