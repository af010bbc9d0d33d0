/*
 * Moxy view for the autofill screen; each command is delivered once and not replayed when a view
 * reattaches.
 */
package unnamed;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface AutofillView extends MvpView {

	@StateStrategyType(OneExecutionStateStrategy.class)
	void showResult(ErrorCommand errorInfo);

	@StateStrategyType(OneExecutionStateStrategy.class)
	void showCards(List<Card> cards);

	@StateStrategyType(OneExecutionStateStrategy.class)
	void showLogins(List<PasswordModel> logins);

}
