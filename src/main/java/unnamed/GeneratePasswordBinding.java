/*
 * Builds a binding that holds the password generator screen's root LinearLayout and fourteen child
 * views as typed fields. The inflate overloads create the tree detached, optionally add it to the
 * parent, and end in bind. bind looks the views up in field order through nested checks: each
 * found view opens the next lookup, and any missing one drops out of every branch to a single
 * throw at the end. Each of the four categories has both a LinearLayout field and a CheckBox
 * field, and the binding holds both without wiring them together.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

/**
 * Typed references to the views of the password generator screen (layout activity_generate_password).
 */
public final class GeneratePasswordBinding {

    /**
     * Exposed only through getRoot; its type comes from the cast at the one successful return in
     * bind.
     */
    private final LinearLayout rootView;

    public final Button acceptButton;

    /**
     * Typed as LinearLayout, as are lowercaseButton, symbolsButton and uppercaseButton; of the
     * fields named as buttons only acceptButton is a Button, and refreshButton is an ImageView.
     */
    public final LinearLayout digitsButton;

    public final CheckBox digitsCheckBox;

    public final SeekBar lengthSeekBar;

    public final TextView lengthText;

    public final LinearLayout lowercaseButton;

    public final CheckBox lowercaseCheckBox;

    public final TextView passwordField;

    public final ImageView refreshButton;

    public final LinearLayout symbolsButton;

    public final CheckBox symbolsCheckBox;

    public final Toolbar toolbar;

    public final LinearLayout uppercaseButton;

    public final CheckBox uppercaseCheckBox;

    private GeneratePasswordBinding(LinearLayout rootView, Button acceptButton, LinearLayout digitsButton, CheckBox digitsCheckBox, SeekBar lengthSeekBar, TextView lengthText, LinearLayout lowercaseButton, CheckBox lowercaseCheckBox, TextView passwordField, ImageView refreshButton, LinearLayout symbolsButton, CheckBox symbolsCheckBox, Toolbar toolbar, LinearLayout uppercaseButton, CheckBox uppercaseCheckBox) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.digitsButton = digitsButton;
        this.digitsCheckBox = digitsCheckBox;
        this.lengthSeekBar = lengthSeekBar;
        this.lengthText = lengthText;
        this.lowercaseButton = lowercaseButton;
        this.lowercaseCheckBox = lowercaseCheckBox;
        this.passwordField = passwordField;
        this.refreshButton = refreshButton;
        this.symbolsButton = symbolsButton;
        this.symbolsCheckBox = symbolsCheckBox;
        this.toolbar = toolbar;
        this.uppercaseButton = uppercaseButton;
        this.uppercaseCheckBox = uppercaseCheckBox;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root's layout_ attributes are not turned into params and
     * the caller must place the root itself.
     */
    public static GeneratePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent because addView is called on it; passing the
     * parent with attach false still lets the inflater build layout params for it.
     */
    public static GeneratePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_generate_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static GeneratePasswordBinding bind(View view) {
        // Updated before each lookup so that, when a lookup fails and control falls through to the
        // final throw, id names the view that was not found.
        int id;
        id = R.id.accept_button;
        // findChildViewById is generic, so the expected class comes from the variable's type; a
        // view with this id but another class fails here with ClassCastException, not with the
        // missing-view message.
        Button acceptButton = ViewBindings.findChildViewById(view, id);
        // Each check guards the next lookup; a null here skips every later lookup and lands on the
        // throw after the nested block.
        if (acceptButton != null) {
            id = R.id.digits_button;
            LinearLayout digitsButton = ViewBindings.findChildViewById(view, id);
            if (digitsButton != null) {
                id = R.id.digits_check_box;
                CheckBox digitsCheckBox = ViewBindings.findChildViewById(view, id);
                if (digitsCheckBox != null) {
                    id = R.id.length_seek_bar;
                    SeekBar lengthSeekBar = ViewBindings.findChildViewById(view, id);
                    if (lengthSeekBar != null) {
                        id = R.id.length_text;
                        TextView lengthText = ViewBindings.findChildViewById(view, id);
                        if (lengthText != null) {
                            id = R.id.lowercase_button;
                            LinearLayout lowercaseButton = ViewBindings.findChildViewById(view, id);
                            if (lowercaseButton != null) {
                                id = R.id.lowercase_check_box;
                                CheckBox lowercaseCheckBox = ViewBindings.findChildViewById(view, id);
                                if (lowercaseCheckBox != null) {
                                    id = R.id.password_field;
                                    TextView passwordField = ViewBindings.findChildViewById(view, id);
                                    if (passwordField != null) {
                                        id = R.id.refresh_button;
                                        ImageView refreshButton = ViewBindings.findChildViewById(view, id);
                                        if (refreshButton != null) {
                                            id = R.id.symbols_button;
                                            LinearLayout symbolsButton = ViewBindings.findChildViewById(view, id);
                                            if (symbolsButton != null) {
                                                id = R.id.symbols_check_box;
                                                CheckBox symbolsCheckBox = ViewBindings.findChildViewById(view, id);
                                                if (symbolsCheckBox != null) {
                                                    id = R.id.toolbar;
                                                    Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                                    // This is the AppCompat Toolbar, which does not
                                                    // extend the framework Toolbar, so the layout must
                                                    // use the AppCompat class under this id or the
                                                    // assignment fails its cast.
                                                    if (toolbar != null) {
                                                        id = R.id.uppercase_button;
                                                        LinearLayout uppercaseButton = ViewBindings.findChildViewById(view, id);
                                                        if (uppercaseButton != null) {
                                                            id = R.id.uppercase_check_box;
                                                            CheckBox uppercaseCheckBox = ViewBindings.findChildViewById(view, id);
                                                            if (uppercaseCheckBox != null) {
                                                                // The only successful return, reached when all
                                                                // fourteen lookups found a view; a root that is not
                                                                // a LinearLayout fails on its cast.
                                                                return new GeneratePasswordBinding((LinearLayout) view, acceptButton, digitsButton, digitsCheckBox, lengthSeekBar, lengthText, lowercaseButton, lowercaseCheckBox, passwordField, refreshButton, symbolsButton, symbolsCheckBox, toolbar, uppercaseButton, uppercaseCheckBox);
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
                }
            }
        }
        // Reached only after some lookup returned null. Trace: if length_text is missing, id was
        // last set to R.id.length_text and no later assignment ran, so the message carries that
        // id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
