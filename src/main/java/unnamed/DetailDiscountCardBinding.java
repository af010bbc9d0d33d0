/*
 * Inflates or wraps the detail_discount_card layout and holds typed references to its views, so
 * callers need no view lookups of their own. Both inflate overloads end in bind, which resolves
 * each child id through required and hands the results to the private constructor. The included
 * app bar is resolved a second time through the nested AppBarShadow binding. A binding is only
 * built when every listed id is present, so every public field is non-null once construction
 * succeeds.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of detail_discount_card: the fields of one discount card, its barcode and photos, copy and delete.
 */
public final class DetailDiscountCardBinding {

    /**
     * Returned by getRoot. bind sets both this field and coordinator to the same view object, so
     * the root is also reachable through the public coordinator field.
     */
    private final CoordinatorLayout rootView;

    public final CoordinatorLayout coordinator;

    public final Toolbar toolbar;

    /**
     * A nested binding rather than a plain View: bind wraps the included view with
     * AppBarShadow.bind, so the inner view is reached as includeAppBar.appBar.
     */
    public final AppBarShadow includeAppBar;

    public final NestedScrollView scrollContent;

    public final TextView tvTitleHint;

    public final TextView tvTitle;

    public final TextView tvCardNumberHint;

    public final TextView tvCardNumber;

    public final ImageView btnCopyCardNumber;

    public final TextView tvDescriptionHint;

    public final TextView tvDescription;

    public final TextView tvBarcodeNumberHint;

    public final TextView tvBarcodeNumber;

    public final ImageView btnCopyBarcode;

    public final ImageView ivBarcode;

    public final TextView tvBarcodeValue;

    public final ImageView ivCardFront;

    public final ImageView ivCardBack;

    public final Button btnRefresh;

    private DetailDiscountCardBinding(CoordinatorLayout rootView, CoordinatorLayout coordinator, Toolbar toolbar, AppBarShadow includeAppBar, NestedScrollView scrollContent, TextView tvTitleHint, TextView tvTitle, TextView tvCardNumberHint, TextView tvCardNumber, ImageView btnCopyCardNumber, TextView tvDescriptionHint, TextView tvDescription, TextView tvBarcodeNumberHint, TextView tvBarcodeNumber, ImageView btnCopyBarcode, ImageView ivBarcode, TextView tvBarcodeValue, ImageView ivCardFront, ImageView ivCardBack, Button btnRefresh) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.toolbar = toolbar;
        this.includeAppBar = includeAppBar;
        this.scrollContent = scrollContent;
        this.tvTitleHint = tvTitleHint;
        this.tvTitle = tvTitle;
        this.tvCardNumberHint = tvCardNumberHint;
        this.tvCardNumber = tvCardNumber;
        this.btnCopyCardNumber = btnCopyCardNumber;
        this.tvDescriptionHint = tvDescriptionHint;
        this.tvDescription = tvDescription;
        this.tvBarcodeNumberHint = tvBarcodeNumberHint;
        this.tvBarcodeNumber = tvBarcodeNumber;
        this.btnCopyBarcode = btnCopyBarcode;
        this.ivBarcode = ivBarcode;
        this.tvBarcodeValue = tvBarcodeValue;
        this.ivCardFront = ivCardFront;
        this.ivCardBack = ivCardBack;
        this.btnRefresh = btnRefresh;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no ViewGroup to build layout parameters from, and the
     * returned root stays detached.
     */
    public static DetailDiscountCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToParent false and adds the root by hand, because an inflater
     * that attaches the view itself returns the parent rather than the inflated view, and bind
     * needs the inflated CoordinatorLayout. parent must be non-null when attachToParent is true,
     * since addView is then called on it.
     */
    public static DetailDiscountCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_discount_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static DetailDiscountCardBinding bind(View view) {
        // The root is cast, not looked up, so passing a view that is not a CoordinatorLayout fails
        // here with ClassCastException before any id is checked.
        CoordinatorLayout coordinator = (CoordinatorLayout) view;
        // Lookups run in declaration order, and the included layout's own appBar id is checked
        // only later, inside AppBarShadow.bind among the constructor arguments. If both toolbar
        // and appBar are missing, the error names toolbar.
        Toolbar toolbar = required(view, R.id.toolbar);
        View includeAppBar = required(view, R.id.include_app_bar);
        NestedScrollView scrollContent = required(view, R.id.scroll_content);
        TextView tvTitleHint = required(view, R.id.tv_title_hint);
        TextView tvTitle = required(view, R.id.tv_title);
        TextView tvCardNumberHint = required(view, R.id.tv_card_number_hint);
        TextView tvCardNumber = required(view, R.id.tv_card_number);
        ImageView btnCopyCardNumber = required(view, R.id.btn_copy_card_number);
        TextView tvDescriptionHint = required(view, R.id.tv_description_hint);
        TextView tvDescription = required(view, R.id.tv_description);
        TextView tvBarcodeNumberHint = required(view, R.id.tv_barcode_number_hint);
        TextView tvBarcodeNumber = required(view, R.id.tv_barcode_number);
        ImageView btnCopyBarcode = required(view, R.id.btn_copy_barcode);
        ImageView ivBarcode = required(view, R.id.iv_barcode);
        TextView tvBarcodeValue = required(view, R.id.tv_barcode_value);
        ImageView ivCardFront = required(view, R.id.iv_card_front);
        ImageView ivCardBack = required(view, R.id.iv_card_back);
        Button btnRefresh = required(view, R.id.btn_refresh);
        return new DetailDiscountCardBinding((CoordinatorLayout) view, coordinator, toolbar, AppBarShadow.bind(includeAppBar), scrollContent, tvTitleHint, tvTitle, tvCardNumberHint, tvCardNumber, btnCopyCardNumber, tvDescriptionHint, tvDescription, tvBarcodeNumberHint, tvBarcodeNumber, btnCopyBarcode, ivBarcode, tvBarcodeValue, ivCardFront, ivCardBack, btnRefresh);
    }

    /**
     * T is erased, so the cast to TextView, ImageView and the other types happens at each
     * assignment in bind. A view that has the right id but a different class fails there with
     * ClassCastException, not here.
     */
    private static <T extends View> T required(View view, int id) {
        T found = ViewBindings.findChildViewById(view, id);
        if (found == null) {
            // getResourceName turns the numeric id into its package:type/entry name, so the
            // message says which view is absent.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return found;
    }

    /**
     * The views of the included layout under includeAppBar.
     */
    public static final class AppBarShadow {

        private final View rootView;

        public final View appBar;

        private AppBarShadow(View rootView, View appBar) {
            this.rootView = rootView;
            this.appBar = appBar;
        }

        public View getRoot() {
            return rootView;
        }

        /**
         * Only the appBar id is required here; the passed view itself becomes the root returned by
         * getRoot.
         */
        public static AppBarShadow bind(View view) {
            View appBar = required(view, R.id.appBar);
            return new AppBarShadow(view, appBar);
        }
    }
}
