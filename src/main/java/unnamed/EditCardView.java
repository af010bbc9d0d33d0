package unnamed;

import java.util.List;
import java.util.Map;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import org.threeten.bp.LocalDateTime;

/**
 * View of the bank card edit screen, driven by EditCardPresenter: the card being edited, its
 * loading, save and create progress, validation and other errors, the autocomplete categories and
 * the screens and pickers it opens.
 */
public interface EditCardView extends MvpView {


    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCardData(CardDetails details);

    /**
     * Clearing the errors and a validation error share the tag "card_errors", so only the latest is
     * replayed.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "card_errors")
    void clearErrors();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "card_errors")
    void showValidationError(ErrorCommand error);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(ErrorCommand error);

    /**
     * The loader, the card and a load error share the tag "card_state", so a view attaching later
     * sees only the latest of them.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "card_state")
    void showCardLoading();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "card_state")
    void showCard(Card card);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "card_state")
    void showLoadError(ErrorCommand error);

    /**
     * The save and create progress share the tag "progress_state".
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "progress_state")
    void setLoading(boolean visible);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "progress_state")
    void hideProgress();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "progress_state")
    void showSaving();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "progress_state")
    void showCreating();

    @StateStrategyType(SkipStrategy.class)
    void notifyAttachmentAdded(int position);

    @StateStrategyType(SkipStrategy.class)
    void notifyAttachmentRemoved(int position);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPaywall();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openEditScreen(Card card);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showExpiryDate(LocalDateTime date);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDetailsApplied();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCategories(Map<CardCategory, List<String>> categories);

    /**
     * New-card and edit mode share the tag "card_mode".
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "card_mode")
    void setNewCardMode();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "card_mode")
    void setEditCardMode();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCreateButton();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showFieldsHint();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openTagPicker();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showCardPreview(Card card);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showAttachmentList(List<FieldValue> attachments);
}
