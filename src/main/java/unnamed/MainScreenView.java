/*
 * Declares the commands MainScreenPresenter sends to the main screen. Each has a Moxy state
 * strategy that decides what is replayed to a view attached later, such as after recreation:
 * one-shot actions run once, plain setters keep their latest call, and show/hide pairs sharing a
 * tag keep whichever came last. The default methods translate the presenter's names into these
 * commands, and two of them expand into several commands.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The main screen's view (MainScreenActivity): tabs, banners, notifications, sync refresh and
 * onboarding stages.
 */
public interface MainScreenView extends MvpView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSnackbarMessage(ErrorCommand error);

    /**
     * Shares the billing_error tag with hideSnackbar: after showError and then hideSnackbar, only
     * the hide is replayed, so a cleared error stays cleared.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "billing_error")
    void showError(ErrorCommand error);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "billing_error")
    void hideSnackbar();

    /**
     * Only the latest call is kept, so a re-attached view gets the current flag rather than every
     * change.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showRefreshing(boolean active);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSyncProgress(boolean active);

    /**
     * Runs once and is then dropped from the view state, so recreating the screen does not
     * schedule it again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void scheduleTrialNotification();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openRateApp();

    /**
     * The notification, banner and premium_ui tags each pair one show with one hide. The tags are
     * separate, so hiding one part leaves the other parts' last commands in place.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "notification")
    void showNotification(Notification2.NotificationType type);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "notification")
    void hideNotification();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "banner")
    void showPremiumNotification();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "banner")
    void hidePremiumNotification();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "premium_ui")
    void showPremiumPromo();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "premium_ui")
    void hidePremiumUi();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setSwipeEnabled(boolean enabled);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onOnboardingStage(int stage);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateCountDown(long timeLeftInSecond);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openBurglarPhotoSettings();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openSecuritySettings();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openSubscription();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openSync();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void selectTab(int position);

    /**
     * Called by showPremiumStatus, showPremiumOffer and setPromoteVisible; whichever of these ran
     * last decides the visibility that is replayed.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setFabPromoVisible(boolean visible);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openFeedback();

    /*
     * MainScreenPresenter's names for the same commands. Each forwards to the method the
     * activity implements, so MainScreenViewState records it under that method's strategy.
     */

    default void showBillingError(ErrorCommand error) {
        showError(error);
    }

    default void hideBillingError() {
        hideSnackbar();
    }

    default void setBillingLoading(boolean loading) {
        showRefreshing(loading);
    }

    default void showTrialOffer() {
        scheduleTrialNotification();
    }

    default void showRateApp() {
        openRateApp();
    }

    default void showBanner() {
        showPremiumNotification();
    }

    default void hideBanner() {
        hidePremiumNotification();
    }

    default void refreshLayout() {
        showPremiumPromo();
    }

    /** A subscriber sees no premium promotion: the drawer's, the banner and the offer's button. */
    default void showPremiumStatus(boolean premium) {
        // A subscriber gets three hide commands, under premium_ui, banner and the fab setter. A
        // free user gets only showPremiumPromo, and the banner and button keep their last state.
        if (premium) {
            hidePremiumUi();
            hidePremiumNotification();
            setFabPromoVisible(false);
        } else {
            showPremiumPromo();
        }
    }

    default void setPreferenceEnabled(boolean enabled) {
        setSwipeEnabled(enabled);
    }

    default void setCounter(int stage) {
        onOnboardingStage(stage);
    }

    /** The offer's countdown runs for a free user only: its button (to PromoScreenActivity2) shows with it. */
    default void showPremiumOffer(long timeLeftInSeconds) {
        // Both commands keep their latest value, so a re-attached view shows the button with the
        // last count of seconds left unless a later call hid it.
        setFabPromoVisible(true);
        updateCountDown(timeLeftInSeconds);
    }

    default void openBurglarPhotos() {
        openBurglarPhotoSettings();
    }

    default void openPinCodeSetup() {
        openSecuritySettings();
    }

    default void applyPreferenceValue(int tab) {
        selectTab(tab);
    }

    default void setPromoteVisible(boolean visible) {
        setFabPromoVisible(visible);
    }

    default void showPermissionRequest() {
        openFeedback();
    }
}
