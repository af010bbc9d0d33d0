/*
 * Binds the edit_card layout's views to typed fields so screen code reaches them without repeated
 * lookups. inflate builds the layout, optionally adds it to a parent, and hands the root to bind;
 * bind finds each child by id, stops at the first absent one, and builds a binding whose fields
 * are final. getRoot returns the layout's root CoordinatorLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of edit_card: the card preview, the card fields, currency and colour pickers, custom fields, the error line and save.
 */
public final class EditCardBinding {

    /**
     * Same object as rootLayout: bind passes the one root view into both, so getRoot() and
     * rootLayout never differ.
     */
    private final CoordinatorLayout rootView;

    public final CoordinatorLayout rootLayout;

    public final Toolbar toolbar;

    public final NestedScrollView content;

    public final EditText titleInput;

    public final EditText numberInput;

    public final TextView paymentSystemText;

    public final EditText holderInput;

    public final EditText expiryInput;

    public final EditText cvvInput;

    public final EditText pinInput;

    public final AutoCompleteTextView bankInput;

    public final AutoCompleteTextView companyInput;

    public final Button currencyButton;

    public final Button colorButton;

    public final TextView fieldListTitle;

    public final RecyclerView fieldList;

    public final Button addFieldButton;

    public final TextView errorText;

    public final Button saveButton;

    public final ProgressBar loadingView;

    private EditCardBinding(CoordinatorLayout rootView, CoordinatorLayout rootLayout, Toolbar toolbar, NestedScrollView content, EditText titleInput, EditText numberInput, TextView paymentSystemText, EditText holderInput, EditText expiryInput, EditText cvvInput, EditText pinInput, AutoCompleteTextView bankInput, AutoCompleteTextView companyInput, Button currencyButton, Button colorButton, TextView fieldListTitle, RecyclerView fieldList, Button addFieldButton, TextView errorText, Button saveButton, ProgressBar loadingView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.content = content;
        this.titleInput = titleInput;
        this.numberInput = numberInput;
        this.paymentSystemText = paymentSystemText;
        this.holderInput = holderInput;
        this.expiryInput = expiryInput;
        this.cvvInput = cvvInput;
        this.pinInput = pinInput;
        this.bankInput = bankInput;
        this.companyInput = companyInput;
        this.currencyButton = currencyButton;
        this.colorButton = colorButton;
        this.fieldListTitle = fieldListTitle;
        this.fieldList = fieldList;
        this.addFieldButton = addFieldButton;
        this.errorText = errorText;
        this.saveButton = saveButton;
        this.loadingView = loadingView;
    }

    /**
     * Returns the root that inflate or bind was given, the view to place on screen.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static EditCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards lets bind receive the
        // inflated root itself, since inflate with true would return the parent instead.
        View root = inflater.inflate(R.layout.edit_card, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws; the one-argument
        // inflate always passes null and false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static EditCardBinding bind(View view) {
        // The root itself must be a CoordinatorLayout, or this cast throws ClassCastException
        // before any child lookup.
        CoordinatorLayout rootLayout = (CoordinatorLayout) view;
        // Lookups run in field order, so when several ids are absent the exception names the
        // earliest one, for example toolbar before content.
        Toolbar toolbar = required(view, R.id.toolbar);
        NestedScrollView content = required(view, R.id.content);
        EditText titleInput = required(view, R.id.title_input);
        EditText numberInput = required(view, R.id.number_input);
        TextView paymentSystemText = required(view, R.id.payment_system_text);
        EditText holderInput = required(view, R.id.holder_input);
        EditText expiryInput = required(view, R.id.expiry_input);
        EditText cvvInput = required(view, R.id.cvv_input);
        EditText pinInput = required(view, R.id.pin_input);
        AutoCompleteTextView bankInput = required(view, R.id.bank_input);
        AutoCompleteTextView companyInput = required(view, R.id.company_input);
        Button currencyButton = required(view, R.id.currency_button);
        Button colorButton = required(view, R.id.color_button);
        TextView fieldListTitle = required(view, R.id.field_list_title);
        RecyclerView fieldList = required(view, R.id.field_list);
        Button addFieldButton = required(view, R.id.add_field_button);
        TextView errorText = required(view, R.id.error_text);
        Button saveButton = required(view, R.id.save_button);
        ProgressBar loadingView = required(view, R.id.loading_view);
        // The root goes in twice, once as the getRoot() value and once as the rootLayout field.
        return new EditCardBinding((CoordinatorLayout) view, rootLayout, toolbar, content, titleInput, numberInput, paymentSystemText, holderInput, expiryInput, cvvInput, pinInput, bankInput, companyInput, currencyButton, colorButton, fieldListTitle, fieldList, addFieldButton, errorText, saveButton, loadingView);
    }

    private static <T extends View> T required(View view, int id) {
        // ViewBindings.findChildViewById searches the root's children and their descendants, not
        // the root itself; null means the layout lacks the id.
        T found = ViewBindings.findChildViewById(view, id);
        if (found == null) {
            // The message carries the full resource name, so a layout without save_button fails
            // naming its id/save_button entry, which points straight at the absent view.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return found;
    }
}
