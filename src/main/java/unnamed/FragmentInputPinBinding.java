/*
 * Builds a binding that holds the PIN pad's root LinearLayout and its eighteen child views as
 * typed fields. inflate creates the view tree without attaching it, optionally adds it to the
 * parent, and then hands the root to bind, so both entry points share one lookup and one failure
 * path. bind finds each view by id through a fixed array and casts it by its index in that array,
 * so the array order and the constructor's parameter order must stay in step.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

/**
 * Typed references to the views of the PIN pad (layout fragment_input_pin, InputPinFragment).
 * Instances come only from inflate or bind, which require every view to be present.
 */
public final class FragmentInputPinBinding {

    /**
     * Private and reached only through getRoot; its type is fixed by the LinearLayout cast in
     * bind.
     */
    private final LinearLayout rootView;
    public final TextView attemptsLeftText;
    public final TextView button0;
    public final TextView button1;
    public final TextView button2;
    public final TextView button3;
    public final TextView button4;
    public final TextView button5;
    public final TextView button6;
    public final TextView button7;
    public final TextView button8;
    public final TextView button9;
    public final ImageView buttonDelete;
    public final TextView buttonReset;
    public final TextView errorText;
    public final ImageView fingerprintIcon;
    public final TextView hint;
    public final PinIndicatorView pinIndicator;
    public final TextSwitcher promptSwitcher;

    private FragmentInputPinBinding(LinearLayout rootView, TextView attemptsLeftText, TextView button0, TextView button1, TextView button2, TextView button3, TextView button4, TextView button5, TextView button6, TextView button7, TextView button8, TextView button9, ImageView buttonDelete, TextView buttonReset, TextView errorText, ImageView fingerprintIcon, TextView hint, PinIndicatorView pinIndicator, TextSwitcher promptSwitcher) {
        this.rootView = rootView;
        this.attemptsLeftText = attemptsLeftText;
        this.button0 = button0;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.buttonDelete = buttonDelete;
        this.buttonReset = buttonReset;
        this.errorText = errorText;
        this.fingerprintIcon = fingerprintIcon;
        this.hint = hint;
        this.pinIndicator = pinIndicator;
        this.promptSwitcher = promptSwitcher;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A true attachToParent needs a non-null parent, since addView is called on it; with false the
     * parent may be null and the caller attaches the root itself.
     */
    public static FragmentInputPinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater build the root's layout params
        // for that parent without adding it, so the addView below attaches it exactly once.
        View root = inflater.inflate(R.layout.fragment_input_pin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static FragmentInputPinBinding bind(View view) {
        // Index i here feeds argument i+1 of the constructor. For example, index 11 is
        // buttonDelete and is cast to ImageView, 16 is pinIndicator cast to PinIndicatorView, and
        // 17 is promptSwitcher cast to TextSwitcher. Adding or moving an id means changing the
        // cast list the same way.
        int[] ids = {R.id.attemptsLeftText, R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.buttonDelete, R.id.buttonReset, R.id.errorText, R.id.fingerprintIcon, R.id.hint, R.id.pinIndicator, R.id.promptSwitcher};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Stops at the first null, so a layout missing several views reports only the
                // earliest one in array order.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // A view with the right id but another class fails here with ClassCastException rather
        // than with the missing-view message above.
        return new FragmentInputPinBinding((LinearLayout) view, (TextView) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9], (TextView) views[10], (ImageView) views[11], (TextView) views[12], (TextView) views[13], (ImageView) views[14], (TextView) views[15], (PinIndicatorView) views[16], (TextSwitcher) views[17]);
    }
}
