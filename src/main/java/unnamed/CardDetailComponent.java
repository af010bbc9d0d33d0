package unnamed;

import com.cysavio.secureapp.ui.card.detail.DetailCardPresenter;
import com.cysavio.secureapp.ui.card.edit.EditCardPresenter;

/**
 * Subcomponent of AppComponent: The detail and edit screens of one bank card.
 */
public interface CardDetailComponent {
  DetailCardPresenter detailCardPresenter();

  EditCardPresenter editCardPresenter();
}
