package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The Dropbox sign-in dialog's view (in ui.sync.dropbox.login_dialog): it starts the Dropbox SDK's sign-in and closes once the account is linked.
 */
public interface DropboxLoginView extends MvpView {

    /**
     * Starts the Dropbox SDK's OAuth sign-in (com.dropbox.core.android.Auth); on return the dialog passes Auth.getDbxCredential() to onAuthFinished.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void startDropboxAuth();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProgress(boolean inProgress);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(ErrorCommand error);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeWithSuccess();
}
