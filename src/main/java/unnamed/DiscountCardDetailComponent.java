package unnamed;

import com.cysavio.secureapp.ui.discount_card.detail.DetailDiscountCardPresenter;
import com.cysavio.secureapp.ui.discount_card.edit.EditDiscountCardPresenter;

/**
 * Subcomponent of AppComponent: The detail and edit screens of one discount card.
 */
public interface DiscountCardDetailComponent {
  DetailDiscountCardPresenter detailDiscountCardPresenter();

  EditDiscountCardPresenter editDiscountCardPresenter();
}
