/*
 * Inflates or wraps the settings_activity layout and finds each of its 38 named child views by id,
 * stopping at the first one that is absent. inflate only creates the view hierarchy and then
 * defers to bind, the sole path that builds an instance. bind checks the views one at a time in a
 * fixed order and calls the private constructor only when all of them exist. The constructor just
 * stores them, giving callers typed fields plus getRoot for the root LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the security settings screen (layout settings_activity).
 */
public final class SettingsActivityBinding {

    /**
     * Private, so the root is reached only through getRoot; it is the same view that was passed to
     * bind, cast to LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * Every public field below is final and non-null once bind returns, because bind returns only
     * after each lookup has found its view.
     */
    public final Toolbar toolbar;

    /**
     * Held as a nested binding rather than a raw view: bind finds the included view by R.id.appBar
     * and passes it to LayoutAppBarShadowBinding.bind.
     */
    public final LayoutAppBarShadowBinding appBar;

    /**
     * The lookup result is assigned straight to this type, so a view of another class under
     * settingsScroll would fail with ClassCastException at that assignment in bind, not with the
     * missing-view error.
     */
    public final NestedScrollView settingsScroll;

    /**
     * Rows, dividers and buttons typed as plain View offer only View methods, such as visibility
     * and click listeners; a narrower type would need a cast by the caller.
     */
    public final View changePasswordRow;

    public final View primaryRow;

    public final View primaryRowDivider;

    public final View pinSettingsRow;

    public final View pinSettingsButton;

    public final View fingerprintRow;

    /**
     * Typed as SwitchCompat, so callers can read and set its checked state without casting.
     */
    public final SwitchCompat fingerprintSwitch;

    /**
     * Typed as ProgressBar, so its progress calls are available without a cast.
     */
    public final ProgressBar loadingIndicator;

    public final View lockDelayRow;

    /**
     * Titles, values, hints and notes are typed as TextView, so callers can set their text
     * directly.
     */
    public final TextView lockDelayTitle;

    public final TextView lockDelayValue;

    public final View eraseDataRow;

    public final TextView pinStatusTitle;

    public final TextView pinStatusValue;

    public final View emergencyPinRow;

    public final TextView emergencyPinValue;

    public final View faceDownLockRow;

    public final TextView faceDownTitle;

    public final TextView faceDownValue;

    public final View burglarPhotoRow;

    public final TextView burglarPhotoTitle;

    public final TextView burglarPhotoValue;

    public final TextView burglarPhotoHint;

    public final TextView burglarPhotoNote;

    public final View burglarPhotoDivider;

    public final View globalSearchRow;

    public final TextView globalSearchTitle;

    public final TextView globalSearchValue;

    /**
     * These three containers and the buttons after them are required by bind just like the
     * settings rows, so the layout must contain each of them under these ids for binding to
     * succeed.
     */
    public final View stateOverlay;

    public final View lockRequiredLayout;

    public final TextView lockRequiredMessage;

    public final View clearDataButton;

    public final View accountWipedLayout;

    public final View cleanButton;

    public final View exitButton;

    /**
     * Private and assignment-only: it checks nothing itself, which is why construction goes
     * through bind, where every argument has already been found non-null.
     */
    private SettingsActivityBinding(LinearLayout rootView, Toolbar toolbar, LayoutAppBarShadowBinding appBar, NestedScrollView settingsScroll, View changePasswordRow, View primaryRow, View primaryRowDivider, View pinSettingsRow, View pinSettingsButton, View fingerprintRow, SwitchCompat fingerprintSwitch, ProgressBar loadingIndicator, View lockDelayRow, TextView lockDelayTitle, TextView lockDelayValue, View eraseDataRow, TextView pinStatusTitle, TextView pinStatusValue, View emergencyPinRow, TextView emergencyPinValue, View faceDownLockRow, TextView faceDownTitle, TextView faceDownValue, View burglarPhotoRow, TextView burglarPhotoTitle, TextView burglarPhotoValue, TextView burglarPhotoHint, TextView burglarPhotoNote, View burglarPhotoDivider, View globalSearchRow, TextView globalSearchTitle, TextView globalSearchValue, View stateOverlay, View lockRequiredLayout, TextView lockRequiredMessage, View clearDataButton, View accountWipedLayout, View cleanButton, View exitButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.appBar = appBar;
        this.settingsScroll = settingsScroll;
        this.changePasswordRow = changePasswordRow;
        this.primaryRow = primaryRow;
        this.primaryRowDivider = primaryRowDivider;
        this.pinSettingsRow = pinSettingsRow;
        this.pinSettingsButton = pinSettingsButton;
        this.fingerprintRow = fingerprintRow;
        this.fingerprintSwitch = fingerprintSwitch;
        this.loadingIndicator = loadingIndicator;
        this.lockDelayRow = lockDelayRow;
        this.lockDelayTitle = lockDelayTitle;
        this.lockDelayValue = lockDelayValue;
        this.eraseDataRow = eraseDataRow;
        this.pinStatusTitle = pinStatusTitle;
        this.pinStatusValue = pinStatusValue;
        this.emergencyPinRow = emergencyPinRow;
        this.emergencyPinValue = emergencyPinValue;
        this.faceDownLockRow = faceDownLockRow;
        this.faceDownTitle = faceDownTitle;
        this.faceDownValue = faceDownValue;
        this.burglarPhotoRow = burglarPhotoRow;
        this.burglarPhotoTitle = burglarPhotoTitle;
        this.burglarPhotoValue = burglarPhotoValue;
        this.burglarPhotoHint = burglarPhotoHint;
        this.burglarPhotoNote = burglarPhotoNote;
        this.burglarPhotoDivider = burglarPhotoDivider;
        this.globalSearchRow = globalSearchRow;
        this.globalSearchTitle = globalSearchTitle;
        this.globalSearchValue = globalSearchValue;
        this.stateOverlay = stateOverlay;
        this.lockRequiredLayout = lockRequiredLayout;
        this.lockRequiredMessage = lockRequiredMessage;
        this.clearDataButton = clearDataButton;
        this.accountWipedLayout = accountWipedLayout;
        this.cleanButton = cleanButton;
        this.exitButton = exitButton;
    }

    /**
     * Returns the exact view bind received, not a wrapper or parent container.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflating with no parent, so the root gets no layout params from a parent and is not
     * attached anywhere.
     */
    public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attachToParent is true: when a parent is
        // given, the inflater still uses it to build the root's layout params, and the attaching
        // is done separately below.
        View root = inflater.inflate(R.layout.settings_activity, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because addView is called
            // on it directly.
            parent.addView(root);
        }
        // The new hierarchy goes through the same checks as a view that was inflated elsewhere and
        // handed to bind.
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static SettingsActivityBinding bind(@NonNull View view) {
        // A single id variable is reassigned before each lookup, so when a check fails it still
        // holds the id of the view that was not found, and the throw at the end can name it.
        int id;
        id = R.id.toolbar;
        // findChildViewById looks among the root's descendants, so every id below has to sit
        // inside this layout rather than on the root itself.
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        // A null result skips every deeper block and falls through to the throw; the nesting means
        // no later lookup runs after the first miss.
        if (toolbar != null) {
            id = R.id.appBar;
            // Found as a plain View first; it is turned into its own binding only after this check
            // passes.
            View appBarView = ViewBindings.findChildViewById(view, id);
            if (appBarView != null) {
                // The included layout's binding is built at once, before any later lookup runs;
                // the bare block that follows only limits the scope of names and does not change
                // control flow.
                LayoutAppBarShadowBinding appBar = LayoutAppBarShadowBinding.bind(appBarView);
                {
                    id = R.id.settingsScroll;
                    NestedScrollView settingsScroll = ViewBindings.findChildViewById(view, id);
                    if (settingsScroll != null) {
                        id = R.id.changePasswordRow;
                        // Depth in the hierarchy does not matter for these lookups, since the
                        // search descends through nested view groups, but each id must be present
                        // somewhere under the root.
                        View changePasswordRow = ViewBindings.findChildViewById(view, id);
                        if (changePasswordRow != null) {
                            id = R.id.primaryRow;
                            View primaryRow = ViewBindings.findChildViewById(view, id);
                            if (primaryRow != null) {
                                id = R.id.primaryRowDivider;
                                // Dividers are required like any other view, so a layout variant
                                // without primaryRowDivider fails bind even when primaryRow itself
                                // was found.
                                View primaryRowDivider = ViewBindings.findChildViewById(view, id);
                                if (primaryRowDivider != null) {
                                    id = R.id.pinSettingsRow;
                                    View pinSettingsRow = ViewBindings.findChildViewById(view, id);
                                    // The fixed order decides what is reported: if both
                                    // pinSettingsRow and exitButton were absent, id would stop at
                                    // R.id.pinSettingsRow and only that name would appear, because
                                    // exitButton is never searched.
                                    if (pinSettingsRow != null) {
                                        id = R.id.pinSettingsButton;
                                        View pinSettingsButton = ViewBindings.findChildViewById(view, id);
                                        if (pinSettingsButton != null) {
                                            id = R.id.fingerprintRow;
                                            View fingerprintRow = ViewBindings.findChildViewById(view, id);
                                            if (fingerprintRow != null) {
                                                id = R.id.fingerprintSwitch;
                                                // The assignment casts the result implicitly, so a
                                                // plain switch or other widget under
                                                // fingerprintSwitch throws ClassCastException here
                                                // instead of reaching the missing-view message.
                                                SwitchCompat fingerprintSwitch = ViewBindings.findChildViewById(view, id);
                                                if (fingerprintSwitch != null) {
                                                    id = R.id.loadingIndicator;
                                                    ProgressBar loadingIndicator = ViewBindings.findChildViewById(view, id);
                                                    if (loadingIndicator != null) {
                                                        id = R.id.lockDelayRow;
                                                        View lockDelayRow = ViewBindings.findChildViewById(view, id);
                                                        if (lockDelayRow != null) {
                                                            id = R.id.lockDelayTitle;
                                                            TextView lockDelayTitle = ViewBindings.findChildViewById(view, id);
                                                            if (lockDelayTitle != null) {
                                                                id = R.id.lockDelayValue;
                                                                // A row's title and value are checked separately, so
                                                                // a row that has its title but lacks lockDelayValue
                                                                // still fails, with R.id.lockDelayValue reported.
                                                                TextView lockDelayValue = ViewBindings.findChildViewById(view, id);
                                                                if (lockDelayValue != null) {
                                                                    id = R.id.eraseDataRow;
                                                                    View eraseDataRow = ViewBindings.findChildViewById(view, id);
                                                                    if (eraseDataRow != null) {
                                                                        id = R.id.pinStatusTitle;
                                                                        TextView pinStatusTitle = ViewBindings.findChildViewById(view, id);
                                                                        if (pinStatusTitle != null) {
                                                                            id = R.id.pinStatusValue;
                                                                            TextView pinStatusValue = ViewBindings.findChildViewById(view, id);
                                                                            if (pinStatusValue != null) {
                                                                                id = R.id.emergencyPinRow;
                                                                                // The emergency PIN row needs only its row and value
                                                                                // views; unlike the rows around it, it has no title
                                                                                // lookup.
                                                                                View emergencyPinRow = ViewBindings.findChildViewById(view, id);
                                                                                if (emergencyPinRow != null) {
                                                                                    id = R.id.emergencyPinValue;
                                                                                    TextView emergencyPinValue = ViewBindings.findChildViewById(view, id);
                                                                                    if (emergencyPinValue != null) {
                                                                                        id = R.id.faceDownLockRow;
                                                                                        View faceDownLockRow = ViewBindings.findChildViewById(view, id);
                                                                                        if (faceDownLockRow != null) {
                                                                                            id = R.id.faceDownTitle;
                                                                                            TextView faceDownTitle = ViewBindings.findChildViewById(view, id);
                                                                                            if (faceDownTitle != null) {
                                                                                                id = R.id.faceDownValue;
                                                                                                TextView faceDownValue = ViewBindings.findChildViewById(view, id);
                                                                                                if (faceDownValue != null) {
                                                                                                    id = R.id.burglarPhotoRow;
                                                                                                    // Five burglar-photo views follow, each with its own
                                                                                                    // check, so a missing hint or note fails bind as
                                                                                                    // surely as a missing row.
                                                                                                    View burglarPhotoRow = ViewBindings.findChildViewById(view, id);
                                                                                                    if (burglarPhotoRow != null) {
                                                                                                        id = R.id.burglarPhotoTitle;
                                                                                                        TextView burglarPhotoTitle = ViewBindings.findChildViewById(view, id);
                                                                                                        if (burglarPhotoTitle != null) {
                                                                                                            id = R.id.burglarPhotoValue;
                                                                                                            TextView burglarPhotoValue = ViewBindings.findChildViewById(view, id);
                                                                                                            if (burglarPhotoValue != null) {
                                                                                                                id = R.id.burglarPhotoHint;
                                                                                                                TextView burglarPhotoHint = ViewBindings.findChildViewById(view, id);
                                                                                                                if (burglarPhotoHint != null) {
                                                                                                                    id = R.id.burglarPhotoNote;
                                                                                                                    TextView burglarPhotoNote = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (burglarPhotoNote != null) {
                                                                                                                        id = R.id.burglarPhotoDivider;
                                                                                                                        View burglarPhotoDivider = ViewBindings.findChildViewById(view, id);
                                                                                                                        if (burglarPhotoDivider != null) {
                                                                                                                            id = R.id.globalSearchRow;
                                                                                                                            // The global-search row is the last settings row
                                                                                                                            // checked before the overlay views.
                                                                                                                            View globalSearchRow = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (globalSearchRow != null) {
                                                                                                                                id = R.id.globalSearchTitle;
                                                                                                                                TextView globalSearchTitle = ViewBindings.findChildViewById(view, id);
                                                                                                                                if (globalSearchTitle != null) {
                                                                                                                                    id = R.id.globalSearchValue;
                                                                                                                                    TextView globalSearchValue = ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (globalSearchValue != null) {
                                                                                                                                        id = R.id.stateOverlay;
                                                                                                                                        // The overlay and its contents are checked after all
                                                                                                                                        // the settings rows, so a missing overlay is
                                                                                                                                        // reported only once every row before it has been
                                                                                                                                        // found.
                                                                                                                                        View stateOverlay = ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (stateOverlay != null) {
                                                                                                                                            id = R.id.lockRequiredLayout;
                                                                                                                                            View lockRequiredLayout = ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (lockRequiredLayout != null) {
                                                                                                                                                id = R.id.lockRequiredMessage;
                                                                                                                                                TextView lockRequiredMessage = ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (lockRequiredMessage != null) {
                                                                                                                                                    id = R.id.clearDataButton;
                                                                                                                                                    // The buttons inside the overlay containers are
                                                                                                                                                    // required too, so each container must keep its
                                                                                                                                                    // button ids for bind to succeed.
                                                                                                                                                    View clearDataButton = ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if (clearDataButton != null) {
                                                                                                                                                        id = R.id.accountWipedLayout;
                                                                                                                                                        View accountWipedLayout = ViewBindings.findChildViewById(view, id);
                                                                                                                                                        if (accountWipedLayout != null) {
                                                                                                                                                            id = R.id.cleanButton;
                                                                                                                                                            View cleanButton = ViewBindings.findChildViewById(view, id);
                                                                                                                                                            if (cleanButton != null) {
                                                                                                                                                                id = R.id.exitButton;
                                                                                                                                                                View exitButton = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                // The final check: reaching the constructor means
                                                                                                                                                                // all 38 lookups returned non-null views.
                                                                                                                                                                if (exitButton != null) {
                                                                                                                                                                    // The root is cast to LinearLayout only here, after
                                                                                                                                                                    // every lookup, so a root of another type fails with
                                                                                                                                                                    // ClassCastException instead of the missing-view
                                                                                                                                                                    // message, and only when all children exist.
                                                                                                                                                                    return new SettingsActivityBinding((LinearLayout) view, toolbar, appBar, settingsScroll, changePasswordRow, primaryRow, primaryRowDivider, pinSettingsRow, pinSettingsButton, fingerprintRow, fingerprintSwitch, loadingIndicator, lockDelayRow, lockDelayTitle, lockDelayValue, eraseDataRow, pinStatusTitle, pinStatusValue, emergencyPinRow, emergencyPinValue, faceDownLockRow, faceDownTitle, faceDownValue, burglarPhotoRow, burglarPhotoTitle, burglarPhotoValue, burglarPhotoHint, burglarPhotoNote, burglarPhotoDivider, globalSearchRow, globalSearchTitle, globalSearchValue, stateOverlay, lockRequiredLayout, lockRequiredMessage, clearDataButton, accountWipedLayout, cleanButton, exitButton);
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
                }
            }
        }
        // Reached only when some check fails. id holds that lookup's id, and getResourceName turns
        // it into the full package:type/entry name from the view's resources. For example, a
        // missing exitButton gives a message ending in "id/exitButton".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
