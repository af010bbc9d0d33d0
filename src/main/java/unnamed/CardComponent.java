package unnamed;

import com.cysavio.secureapp.ui.card.currency.SelectCurrencyPresenter;
import com.cysavio.secureapp.ui.card.list.CardListPresenter;
import com.cysavio.secureapp.ui.discount_card.list.DiscountCardListPresenter;

/**
 * Subcomponent of AppComponent: The bank card and discount card screens; a new CardModule per instance.
 */
public interface CardComponent {
  DiscountCardDetailComponent discountCardDetailComponent(DiscountCardPresenterFactory discountCardDetailModule);

  CardDetailComponent cardDetailComponent(CardDetailModule cardDetailModule);

  CardListPresenter cardListPresenter();

  SelectCurrencyPresenter selectCurrencyPresenter();

  DiscountCardListPresenter discountCardListPresenter();
}
