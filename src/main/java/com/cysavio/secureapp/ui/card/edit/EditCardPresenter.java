package com.cysavio.secureapp.ui.card.edit;

import android.annotation.SuppressLint;

import java.util.List;
import java.util.Map;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import unnamed.Card;
import unnamed.CardCategory;
import unnamed.CardDetails;
import unnamed.CardLookupResult;
import unnamed.DateParser;
import unnamed.DisposableUtils;
import unnamed.EditCardView;
import unnamed.ErrorCommand;
import unnamed.ErrorType;
import unnamed.ErrorParser;
import unnamed.FieldValue;
import unnamed.LoadResult;
import unnamed.OnboardingInteractor;
import unnamed.CardsInteractor;
import unnamed.SubscriptionInteractor;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import org.threeten.bp.LocalDateTime;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Moxy presenter. View commands go through getViewState() rather than a direct view reference, so
 * they reach whichever view is currently attached.
 */
@InjectViewState
public class EditCardPresenter extends MvpPresenter<EditCardView> {

    /**
     * Every tracked request is added here, so onDestroy can cancel them all in one call.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final CardsInteractor cardRepository;
    private final SubscriptionInteractor settingsProvider;
    private final OnboardingInteractor loadingController;
    private final Scheduler scheduler;
    private final ErrorParser errorMapper;
    private final String cardId;

    /**
     * Each handle keeps the latest request of its kind, so a new call can cancel the previous one
     * before starting again.
     */
    private Disposable lookupDisposable;
    private Disposable saveDisposable;

    private Disposable cardDisposable;
    private Disposable createDisposable;

    /**
     * Starts as an empty card so setters and showCard work before anything is loaded. onCardLoaded
     * replaces the whole object.
     */
    private Card card = new Card("", "");


    /**
     * A null cardId means new-card mode. Otherwise the card with this id is loaded on first
     * attach.
     */
    public EditCardPresenter(
            CardsInteractor cardRepository,
            SubscriptionInteractor settingsProvider,
            OnboardingInteractor loadingController,
            Scheduler scheduler,
            ErrorParser errorMapper,
            String cardId) {

        this.cardRepository = cardRepository;
        this.settingsProvider = settingsProvider;
        this.loadingController = loadingController;
        this.scheduler = scheduler;
        this.errorMapper = errorMapper;
        this.cardId = cardId;
    }

    /**
     * Merges lookup details into the current card instead of replacing it, so fields the user
     * already entered stay.
     */
    private void applyLoadedCard(LoadResult<CardDetails> result) {
        CardDetails details = result.getValue();
        // Обновляем модель полученными данными
        card.applyDetails(details);
        // Обновляем UI новыми данными
        getViewState().showCardData(details);
    }

    /**
     * Step 3 runs first, then setLoading advances to step 4, so the controller always sees 3
     * before 4.
     */
    private void onSaveSuccess() {

        loadingController.advanceToStep3();

        setLoading(false);
    }

    /**
     * Validation errors go to their own view command. Every other kind is shown as a general
     * error.
     */
    private void onSaveError(Throwable t) {
        // Сбрасываем UI ошибок
        getViewState().clearErrors();
        // Получаем описание проблемы из исключения
        ErrorCommand errorData = errorMapper.parse(t);

        if (errorData.getType() == ErrorType.VALIDATION) {
            getViewState().showValidationError(errorData);

        } else {
            getViewState().showError(errorData);
        }
    }

    /**
     * Cancels the previous load first, so only the result for the latest request reaches
     * onCardLoaded or onLoadError.
     */
    private void loadCard() {

        // Включаем лоадер в UI
        getViewState().showCardLoading();
        // Отменяем предыдущий запрос на загрузку
        DisposableUtils.disposeAndRemove(cardDisposable, disposables);

        cardDisposable = cardRepository.getCard(cardId)
                .firstOrError()
                .observeOn(scheduler)
                .subscribe(this::onCardLoaded, this::onLoadError);

        disposables.add(cardDisposable);
    }

    /**
     * Advances to step 4 on every call, whether the loader is being shown or hidden.
     */
    private void setLoading(boolean visible) {
        loadingController.advanceToStep4();
        getViewState().setLoading(visible);
    }

    private void applyTitle(String title) throws Throwable {
        card.setTitle(title);
        getViewState().showCard(card);
    }

    /**
     * The subscription is not kept or added to disposables, so onDestroy does not cancel it.
     * Errors are ignored, so the screen works without categories.
     */
    @SuppressLint("CheckResult")
    private void loadCategories() {
        cardRepository.getCategories()
                .observeOn(scheduler)
                .subscribe(this::showCategories, EditCardPresenter::ignoreCategoriesError);
    }

    /**
     * Same as loadCategories. The titles request is not tracked, and its errors are ignored.
     */
    @SuppressLint("CheckResult")
    private void loadTitles() {
        cardRepository.getTitles()
                .observeOn(scheduler)
                .subscribe(this::applyTitle, EditCardPresenter::ignoreTitlesError);
    }

    /**
     * Used by saveCard. After showing the error, the progress is hidden so the screen does not
     * stay blocked.
     */
    private void onCreateError(Throwable t) {
        // Получаем описание проблемы из исключения
        ErrorCommand errorData = errorMapper.parse(t);
        // Показываем структурированную ошибку
        getViewState().showError(errorData);
        // Прячем лоадер в UI
        getViewState().hideProgress();
    }

    /**
     * The loader is not hidden here. Only the load error state is shown.
     */
    private void onLoadError(Throwable t) {
        // Получаем описание проблемы из исключения
        ErrorCommand errordata = errorMapper.parse(t);
        // Показываем структурированную ошибку
        getViewState().showLoadError(errordata);
    }

    /**
     * Replaces the whole model, so edits made before the load finished are dropped.
     */
    private void onCardLoaded(Card card) {
        this.card = card;
        getViewState().showCard(this.card);
    }

    /**
     * The position is read before adding, so it is the index of the new item. With 2 attachments,
     * the new one is at position 2.
     */
    public void addAttachment(FieldValue fields) {
        List<FieldValue> attachments = card.getAttachments();
        int position = attachments.size();
        attachments.add(fields);
        getViewState().notifyAttachmentAdded(position);
    }

    /**
     * When isLocked() returns true, the paywall is shown instead of the edit screen.
     */
    public void onEditClick() {
        if (settingsProvider.isLocked()) {
            getViewState().showPaywall();
            return;
        }
        getViewState().openEditScreen(this.card);
    }

    /**
     * The edited card is sent. Any save still running is cancelled first.
     */
    public void saveCard() {
        // Включаем прогресс в UI
        getViewState().showSaving();
        // Отменяет предыдущий запрос на сохранение
        DisposableUtils.disposeAndRemove(saveDisposable, disposables);
        // Формируем новый запрос на сохранение
        saveDisposable = cardRepository.createCard(card)
                .observeOn(scheduler)
                .subscribe(this::hideLoading, this::onCreateError);

        disposables.add(saveDisposable);
    }

    /**
     * Removes the first attachment equal to fieldValue. The notified position is the index it had,
     * and showCard then redraws the whole card.
     */
    public void removeAttachment(FieldValue fieldValue) {
        int position = card.getAttachments().indexOf(fieldValue);
        card.getAttachments().remove(fieldValue);
        getViewState().notifyAttachmentRemoved(position);
        getViewState().showCard(this.card);
    }

    public void setExpiry(String expiry) {
        LocalDateTime date = DateParser.parse(expiry);
        card.setExpiryDate(date);
        getViewState().showExpiryDate(date);
    }

    /**
     * The number is always overwritten. Expiry and comment change only when the result has them,
     * so a null keeps the current value.
     */
    public void applyCardDetails(CardLookupResult json) {
        card.setNumber(json.getCardNumber());

        String expiry = json.getExpiry();
        if (expiry != null) {
            card.setExpiryDate(DateParser.parse(expiry));
        }

        String comment = json.getComment();
        if (comment != null) {
            card.setComment(comment);
        }

        getViewState().showDetailsApplied();
        getViewState().showCard(this.card);
    }

    /**
     * All whitespace is stripped before storing and lookup, so "1234 5678" becomes "12345678".
     * Earlier lookups are cancelled, so only the latest number's details are applied.
     */
    public void lookupCardNumber(String text) {
        // Убираем из номера карты все пробельные символы
        String number = text.replaceAll("\\s", "");
        // Обновляем модель данных
        card.setNumber(number);

        // Отменяет предыдущий запрос на обогащение
        DisposableUtils.disposeAndRemove(lookupDisposable, disposables);

        // Формируем новый запрос на обогащение
        lookupDisposable = cardRepository.lookupCard(number)
                .observeOn(scheduler)
                .subscribe(this::applyLoadedCard, this::onSaveError);

        disposables.add(lookupDisposable);
    }

    /**
     * When isLocked() returns true, only the paywall is shown and no create request is sent.
     */
    public void createCard() {
        if (settingsProvider.isLocked()) {
            getViewState().showPaywall();
            return;
        }

        // Включаем прогресс в UI
        getViewState().showCreating();
        // Отменяет предыдущий запрос на сохранение
        DisposableUtils.disposeAndRemove(createDisposable, disposables);
        // Формируем новый запрос на сохранение
        createDisposable = cardRepository.createCard(card)
                .observeOn(scheduler)
                .subscribe(this::onSaveSuccess, this::onSaveError);

        disposables.add(createDisposable);
    }

    /**
     * Cancels every tracked request so no callback touches the view state after the presenter is
     * gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    /**
     * Runs once per presenter. Categories load in both modes, titles only for a new card.
     */
    @Override
    protected void onFirstViewAttach() {
        // super вызываем в самом начале метода
        super.onFirstViewAttach();
        // Сбрасываем прогресс и ошибки в UI
        getViewState().hideProgress();
        getViewState().clearErrors();

        loadCategories();

        if (cardId == null) {
            // Включаем режим добавления новой карты
            getViewState().setNewCardMode();
            getViewState().showCard(card);
            getViewState().showCreateButton();

            loadTitles();

        } else {
            // Включаем режим редактирования
            getViewState().setEditCardMode();
            loadCard();
        }
    }

    /**
     * The colour and background chosen on the colour screen; both are set before a single redraw.
     */
    public void setNameAndNote(String color, String background) {
        card.setColor(color);
        card.setBackground(background);
        getViewState().showCard(card);
    }

    /**
     * Errors are swallowed deliberately. A failed request just leaves the view without that data.
     */
    private static void ignoreCategoriesError(Throwable t) throws Throwable {
    }

    private static void ignoreTitlesError(Throwable t) throws Throwable {
    }

    private void showCategories(Map<CardCategory, List<String>> categories) {
        getViewState().showCategories(categories);
    }

    private void showLoading() {
        setLoading(true);
    }

    public void setCardNumber(String text) {
        card.setCardNumber(text);
    }

    public void setHolderName(String name) {
        card.setHolderName(name);
    }

    public void setPin(String text) {
        card.setPin(text);
    }

    public void showFieldsHint() {
        getViewState().showFieldsHint();
    }

    public void setCategory(String s) {
        card.setCategory(s);
    }

    public void showTagPicker() {
        getViewState().openTagPicker();
    }

    public void showCardPreview() {
        getViewState().showCardPreview(card);
    }

    public void showAttachments() {
        getViewState().showAttachmentList(card.getPhotos());
    }

    public void setTags(String s) {
        card.setTags(s);
    }

    public void reloadCard() {
        loadCard();
    }

    public void hideLoading() {
        setLoading(false);
    }

    public void setCardName(String text) {
        card.setName(text);
    }

    public void setComment(String s) {
        card.setComment(s);
    }

    /**
     * The currency code chosen on the currency screen.
     */
    public void setCurrency(String code) {
        card.setCurrency(code);
        getViewState().showCard(card);
    }
}
