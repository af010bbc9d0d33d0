/*
 * Builds a TrialNotificationBinding either by inflating activity_trial_notification or by binding
 * a view that is already inflated, then exposes the root LinearLayout and five child views as
 * final fields. Both inflate overloads end in bind, which looks the children up in a fixed order
 * and stops at the first one that is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the yearly-trial offer screen (layout activity_trial_notification).
 */
public final class TrialNotificationBinding {

    /**
     * Returned by getRoot; bind casts the view it is given to LinearLayout, so the layout's root
     * must be one.
     */
    private final LinearLayout rootView;

    public final ImageView infoButton;

    public final TextView specialDetailsText;

    public final TextView subscribeButton;

    public final TextView termsOfUseText;

    public final TextView privacyPolicyText;

    private TrialNotificationBinding(LinearLayout rootView, ImageView infoButton, TextView specialDetailsText, TextView subscribeButton, TextView termsOfUseText, TextView privacyPolicyText) {
        this.rootView = rootView;
        this.infoButton = infoButton;
        this.specialDetailsText = specialDetailsText;
        this.subscribeButton = subscribeButton;
        this.termsOfUseText = termsOfUseText;
        this.privacyPolicyText = privacyPolicyText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TrialNotificationBinding inflate(LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's layout params are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    public static TrialNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view afterwards, so bind always gets the
        // layout's own root rather than the parent that an attaching inflate would return. When
        // attachToParent is true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_trial_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static TrialNotificationBinding bind(View view) {
        int id = View.NO_ID;
        // id is reassigned before each lookup, so when one fails the exception below names the id
        // that was being searched for, not an earlier one.
        id = R.id.infoButton;
        ImageView infoButton = ViewBindings.findChildViewById(view, id);
        if (infoButton != null) {
            id = R.id.specialDetailsText;
            TextView specialDetailsText = ViewBindings.findChildViewById(view, id);
            if (specialDetailsText != null) {
                id = R.id.subscribeButton;
                TextView subscribeButton = ViewBindings.findChildViewById(view, id);
                if (subscribeButton != null) {
                    id = R.id.termsOfUseText;
                    TextView termsOfUseText = ViewBindings.findChildViewById(view, id);
                    if (termsOfUseText != null) {
                        id = R.id.privacyPolicyText;
                        TextView privacyPolicyText = ViewBindings.findChildViewById(view, id);
                        if (privacyPolicyText != null) {
                            // Reached only when all five lookups succeeded; a root view that is
                            // not a LinearLayout throws ClassCastException here instead.
                            return new TrialNotificationBinding((LinearLayout) view, infoButton, specialDetailsText, subscribeButton, termsOfUseText, privacyPolicyText);
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the int id into its
        // full type/name form, for example one ending in id/subscribeButton.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
