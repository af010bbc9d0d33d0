/*
 * Holds typed, final references to the sync setup screen's root CoordinatorLayout and its eighteen
 * child views, so callers reach widgets without their own id lookups. Both inflate overloads end
 * in bind, which finds each view by id in a fixed order. It calls the private constructor only
 * when all of them are present, so a binding never holds a null view. Callers use getRoot() as the
 * view to show and work through the public fields, none of which changes after construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the sync setup screen (layout setup_sync); rootLayout is the root view itself.
 */
public final class SetupSyncBinding {

    /**
     * The view bind received, cast to CoordinatorLayout; getRoot returns it.
     */
    private final CoordinatorLayout rootView;

    /**
     * Public alias of rootView: the constructor assigns both from the same argument, so they are
     * always the same object.
     */
    public final CoordinatorLayout rootLayout;

    public final Toolbar toolbar;

    public final TextView subscriptionText;

    public final TextView subscribeButton;

    public final TextView linkAccountButton;

    public final LinearLayout syncLayout;

    /**
     * bind looks this switch up under R.id.syncSwitch and syncSecretSwitch under
     * R.id.syncSecretSwitch. Both are SwitchCompat, so swapping the ids in the layout would swap
     * the fields with no error.
     */
    public final SwitchCompat syncSwitch;

    public final LinearLayout syncSecretLayout;

    public final TextView passwordLabel;

    public final SwitchCompat syncSecretSwitch;

    public final TextView syncStatusText;

    public final TextView filesInfoText;

    public final LinearLayout statusLayout;

    /**
     * One of two ProgressBars: this one is found under R.id.loadingProgress and progressBar under
     * R.id.progressBar, so only the ids tell them apart.
     */
    public final ProgressBar loadingProgress;

    public final ImageView errorIcon;

    public final TextView statusMessage;

    public final TextView progressText;

    public final ProgressBar progressBar;

    public final TextView syncNowButton;

    /**
     * Private, so the only way to get a binding is through inflate or bind, after every view has
     * been found.
     */
    private SetupSyncBinding(CoordinatorLayout rootView, Toolbar toolbar, TextView subscriptionText, TextView subscribeButton, TextView linkAccountButton, LinearLayout syncLayout, SwitchCompat syncSwitch, LinearLayout syncSecretLayout, TextView passwordLabel, SwitchCompat syncSecretSwitch, TextView syncStatusText, TextView filesInfoText, LinearLayout statusLayout, ProgressBar loadingProgress, ImageView errorIcon, TextView statusMessage, TextView progressText, ProgressBar progressBar, TextView syncNowButton) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.toolbar = toolbar;
        this.subscriptionText = subscriptionText;
        this.subscribeButton = subscribeButton;
        this.linkAccountButton = linkAccountButton;
        this.syncLayout = syncLayout;
        this.syncSwitch = syncSwitch;
        this.syncSecretLayout = syncSecretLayout;
        this.passwordLabel = passwordLabel;
        this.syncSecretSwitch = syncSecretSwitch;
        this.syncStatusText = syncStatusText;
        this.filesInfoText = filesInfoText;
        this.statusLayout = statusLayout;
        this.loadingProgress = loadingProgress;
        this.errorIcon = errorIcon;
        this.statusMessage = statusMessage;
        this.progressText = progressText;
        this.progressBar = progressBar;
        this.syncNowButton = syncNowButton;
    }

    /**
     * Returns the root typed as CoordinatorLayout rather than View, so callers can use it as one
     * without a cast.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the inflater builds no parent LayoutParams for the root and
     * nothing is attached.
     */
    public static SetupSyncBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SetupSyncBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes parent but attachToRoot false, so the inflater can build LayoutParams for the
        // parent's type while this method decides whether to add the view. bind then receives the
        // layout root rather than parent.
        View root = inflater.inflate(R.layout.setup_sync, parent, false);
        // With attachToParent true and a null parent, addView throws a NullPointerException after
        // inflation has already happened.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static SetupSyncBinding bind(View view) {
        // id always holds the id being looked up, so when a lookup returns null the throw below
        // names exactly that view.
        int id = View.NO_ID;
        id = R.id.toolbar;
        // Each lookup runs only after the one before it succeeded, so at most one missing view,
        // the first in this order, is reported per call.
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.subscriptionText;
            TextView subscriptionText = ViewBindings.findChildViewById(view, id);
            if (subscriptionText != null) {
                id = R.id.subscribeButton;
                TextView subscribeButton = ViewBindings.findChildViewById(view, id);
                if (subscribeButton != null) {
                    id = R.id.linkAccountButton;
                    TextView linkAccountButton = ViewBindings.findChildViewById(view, id);
                    if (linkAccountButton != null) {
                        id = R.id.syncLayout;
                        LinearLayout syncLayout = ViewBindings.findChildViewById(view, id);
                        if (syncLayout != null) {
                            id = R.id.syncSwitch;
                            SwitchCompat syncSwitch = ViewBindings.findChildViewById(view, id);
                            if (syncSwitch != null) {
                                id = R.id.syncSecretLayout;
                                LinearLayout syncSecretLayout = ViewBindings.findChildViewById(view, id);
                                if (syncSecretLayout != null) {
                                    id = R.id.passwordLabel;
                                    TextView passwordLabel = ViewBindings.findChildViewById(view, id);
                                    if (passwordLabel != null) {
                                        id = R.id.syncSecretSwitch;
                                        SwitchCompat syncSecretSwitch = ViewBindings.findChildViewById(view, id);
                                        if (syncSecretSwitch != null) {
                                            id = R.id.syncStatusText;
                                            TextView syncStatusText = ViewBindings.findChildViewById(view, id);
                                            if (syncStatusText != null) {
                                                id = R.id.filesInfoText;
                                                TextView filesInfoText = ViewBindings.findChildViewById(view, id);
                                                if (filesInfoText != null) {
                                                    id = R.id.statusLayout;
                                                    LinearLayout statusLayout = ViewBindings.findChildViewById(view, id);
                                                    if (statusLayout != null) {
                                                        id = R.id.loadingProgress;
                                                        ProgressBar loadingProgress = ViewBindings.findChildViewById(view, id);
                                                        if (loadingProgress != null) {
                                                            id = R.id.errorIcon;
                                                            ImageView errorIcon = ViewBindings.findChildViewById(view, id);
                                                            if (errorIcon != null) {
                                                                id = R.id.statusMessage;
                                                                TextView statusMessage = ViewBindings.findChildViewById(view, id);
                                                                if (statusMessage != null) {
                                                                    id = R.id.progressText;
                                                                    TextView progressText = ViewBindings.findChildViewById(view, id);
                                                                    if (progressText != null) {
                                                                        id = R.id.progressBar;
                                                                        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                                                                        if (progressBar != null) {
                                                                            id = R.id.syncNowButton;
                                                                            TextView syncNowButton = ViewBindings.findChildViewById(view, id);
                                                                            if (syncNowButton != null) {
                                                                                // Reached only when all eighteen lookups succeeded.
                                                                                // The cast throws a ClassCastException if the view
                                                                                // passed to bind is not a CoordinatorLayout, so bind
                                                                                // must receive the layout's root.
                                                                                return new SetupSyncBinding((CoordinatorLayout) view, toolbar, subscriptionText, subscribeButton, linkAccountButton, syncLayout, syncSwitch, syncSecretLayout, passwordLabel, syncSecretSwitch, syncStatusText, filesInfoText, statusLayout, loadingProgress, errorIcon, statusMessage, progressText, progressBar, syncNowButton);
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
                    }
                }
            }
        }
        // Every null lookup falls through to here. getResourceName turns the id into a
        // package:type/name string, such as one ending in id/syncNowButton, so the message shows
        // which view is missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
