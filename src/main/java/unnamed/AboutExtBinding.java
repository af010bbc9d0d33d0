/*
 * Wraps an inflated about_ext view tree and exposes its six child views as typed fields. Callers
 * either use an inflate overload, which ends in bind, or call bind on a view they already have.
 * bind resolves each child by id and only then runs the private constructor, so a built instance
 * never holds a null view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the about/extra screen (layout about_ext).
 */
public final class AboutExtBinding {

    /**
     * Kept private and reached through getRoot. bind casts the passed view to LinearLayout, so a
     * root of any other class throws ClassCastException there.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;

    public final TextView tvAboutApp;

    public final TextView tvRateApp;

    public final TextView tvGetPremium;

    /**
     * Typed as a plain View, so any widget class with the premiumDivider id satisfies the lookup.
     */
    public final View premiumDivider;

    /**
     * Must be a SwitchCompat or a subclass, because bind assigns the lookup result to that type.
     */
    public final SwitchCompat navSwitchTheme;

    private AboutExtBinding(LinearLayout rootView, Toolbar toolbar, TextView tvAboutApp, TextView tvRateApp, TextView tvGetPremium, View premiumDivider, SwitchCompat navSwitchTheme) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvAboutApp = tvAboutApp;
        this.tvRateApp = tvRateApp;
        this.tvGetPremium = tvGetPremium;
        this.premiumDivider = premiumDivider;
        this.navSwitchTheme = navSwitchTheme;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the inflater has no parent to build the root's layout parameters from.
     */
    public static AboutExtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AboutExtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to shape the root's layout parameters, and attaching is done
        // by hand below. So attachToParent true with a null parent fails on addView.
        View root = inflater.inflate(R.layout.about_ext, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static AboutExtBinding bind(@NonNull View view) {
        // id always holds the id looked up last, so when a nested check falls through, the
        // exception names the first missing view. For example, with the toolbar present but
        // tvAboutApp absent, the message carries tvAboutApp's resource name.
        int id;
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.tvAboutApp;
            TextView tvAboutApp = ViewBindings.findChildViewById(view, id);
            if (tvAboutApp != null) {
                id = R.id.tvRateApp;
                TextView tvRateApp = ViewBindings.findChildViewById(view, id);
                if (tvRateApp != null) {
                    id = R.id.tvGetPremium;
                    TextView tvGetPremium = ViewBindings.findChildViewById(view, id);
                    if (tvGetPremium != null) {
                        id = R.id.premiumDivider;
                        View premiumDivider = ViewBindings.findChildViewById(view, id);
                        if (premiumDivider != null) {
                            id = R.id.navSwitchTheme;
                            SwitchCompat navSwitchTheme = ViewBindings.findChildViewById(view, id);
                            if (navSwitchTheme != null) {
                                return new AboutExtBinding((LinearLayout) view, toolbar, tvAboutApp, tvRateApp, tvGetPremium, premiumDivider, navSwitchTheme);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
