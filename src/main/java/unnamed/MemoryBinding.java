/*
 * Inflates or wraps the activity_memory layout and resolves ten child views, five bar segments and
 * five labels, into final fields, failing at once when any of them is absent. Both inflate
 * overloads build the tree unattached, add it to the parent only when asked, and then hand it to
 * bind. bind checks the ids in a fixed order through nested null tests and returns a binding only
 * when every lookup succeeded. The view given to bind is cast to LinearLayout, so the layout's
 * root must be of that type.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Typed references to the views of the storage statistics screen (layout activity_memory): the five
 * bar segments and their labels.
 */
public final class MemoryBinding {

    /**
     * The inflated root itself, kept private and exposed only through getRoot.
     */
    private final LinearLayout rootView;

    public final TextView cardsPercantage;

    public final View creditCardSegment;

    public final TextView discountCardPercent;

    public final View discountCardSegment;

    public final View imageSegment;

    public final TextView imagesRate;

    public final TextView notesPercent;

    public final TextView passwordPercent;

    public final View passwordSegment;

    public final View textFilesSegment;

    /**
     * Private, so an instance only exists after bind has found every view.
     */
    private MemoryBinding(LinearLayout rootView, TextView cardsPercantage, View creditCardSegment, TextView discountCardPercent, View discountCardSegment, View imageSegment, TextView imagesRate, TextView notesPercent, TextView passwordPercent, View passwordSegment, View textFilesSegment) {
        this.rootView = rootView;
        this.cardsPercantage = cardsPercantage;
        this.creditCardSegment = creditCardSegment;
        this.discountCardPercent = discountCardPercent;
        this.discountCardSegment = discountCardSegment;
        this.imageSegment = imageSegment;
        this.imagesRate = imagesRate;
        this.notesPercent = notesPercent;
        this.passwordPercent = passwordPercent;
        this.passwordSegment = passwordSegment;
        this.textFilesSegment = textFilesSegment;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root receives no layout params from a container and stays detached.
     */
    public static MemoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MemoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand below keeps the returned view the layout's own
        // root; with true, inflate would return the parent instead. The parent is still passed so
        // the root gets layout params generated from it.
        View root = inflater.inflate(R.layout.activity_memory, parent, false);
        // A true attachToParent needs a non-null parent, because addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static MemoryBinding bind(View view) {
        // id always holds the id of the lookup in progress, so when one lookup returns null and
        // the nested checks fall through, id still names the missing view for the message below.
        int id;
        id = R.id.cards_percantage;
        TextView cardsPercantage = ViewBindings.findChildViewById(view, id);
        if (cardsPercantage != null) {
            id = R.id.credit_card_segment;
            View creditCardSegment = ViewBindings.findChildViewById(view, id);
            if (creditCardSegment != null) {
                id = R.id.discount_card_percent;
                TextView discountCardPercent = ViewBindings.findChildViewById(view, id);
                if (discountCardPercent != null) {
                    id = R.id.discount_card_segment;
                    View discountCardSegment = ViewBindings.findChildViewById(view, id);
                    if (discountCardSegment != null) {
                        id = R.id.image_segment;
                        View imageSegment = ViewBindings.findChildViewById(view, id);
                        if (imageSegment != null) {
                            id = R.id.images_rate;
                            TextView imagesRate = ViewBindings.findChildViewById(view, id);
                            if (imagesRate != null) {
                                id = R.id.notes_percent;
                                TextView notesPercent = ViewBindings.findChildViewById(view, id);
                                if (notesPercent != null) {
                                    id = R.id.password_percent;
                                    TextView passwordPercent = ViewBindings.findChildViewById(view, id);
                                    if (passwordPercent != null) {
                                        id = R.id.password_segment;
                                        View passwordSegment = ViewBindings.findChildViewById(view, id);
                                        if (passwordSegment != null) {
                                            id = R.id.text_files_segment;
                                            View textFilesSegment = ViewBindings.findChildViewById(view, id);
                                            if (textFilesSegment != null) {
                                                // The cast throws a ClassCastException when the view
                                                // passed to bind is not a LinearLayout, even if all
                                                // ten children were found.
                                                return new MemoryBinding((LinearLayout) view, cardsPercantage, creditCardSegment, discountCardPercent, discountCardSegment, imageSegment, imagesRate, notesPercent, passwordPercent, passwordSegment, textFilesSegment);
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
        // Reached only after a lookup returned null. getResourceName turns the numeric id into its
        // full package:type/name form, so the message names the exact missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
