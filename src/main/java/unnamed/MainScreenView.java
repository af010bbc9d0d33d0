package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The main screen's view (MainScreenActivity): tabs, banners, notifications, sync refresh and onboarding stages.
 */
public interface MainScreenView extends MvpView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(ErrorCommand error);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "billing_error")
    void showBillingError(ErrorCommand error);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "billing_error")
    void hideBillingError();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setBillingLoading(boolean loading);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showTrialOffer();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showRateApp();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "notification")
    void showNotification(Notification2.NotificationType type);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "notification")
    void hideNotification();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "banner")
    void showBanner();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "banner")
    void hideBanner();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void refreshLayout();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setPreferenceEnabled(boolean enabled);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setCounter(int stage);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPremiumStatus();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPremiumOffer(long timeLeftInSeconds);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openBurglarPhotos();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openPinCodeSetup();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openSubscription();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openSync();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void applyPreferenceValue(int tab);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setPromoteVisible(boolean visible);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPermissionRequest();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSyncProgress(boolean active);
}
