/*
 * Shows the list of cards and forwards user actions to CardListPresenter, which drives the screen
 * back through the SettingsView2 callbacks. onCreateView inflates the binding, and onViewCreated
 * then wires up the recycler view, the drag helper, the adapter callbacks, the toolbar search and
 * the activity's floating button. The presenter's state calls switch the list, the loading
 * indicator, the state layout and the button between their modes. Search flags are read from
 * shared preferences when the view is created and again on each resume. The toolbar subscription
 * lives in disposables and is cleared when the view is destroyed.
 */
package com.cysavio.secureapp.ui.card.list;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.cysavio.secureapp.ui.card.detail.DetailCardActivity;
import com.cysavio.secureapp.ui.card.edit.EditCardActivity;
import com.cysavio.secureapp.ui.card.list.view.CardViewHolder;
import com.cysavio.secureapp.ui.common.toolbar.AdvancedToolbar;

import java.util.List;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import unnamed.ActivityLauncher;
import unnamed.Card;
import unnamed.CardListBinding;
import unnamed.ShareTextBuilder;
import unnamed.CardsAdapter;
import unnamed.ComponentRegistry;
import unnamed.DiscountCard;
import unnamed.ErrorCommand;
import unnamed.FileItem;
import unnamed.IdRes;
import unnamed.TouchCallback;
import unnamed.Element.ElementType;
import unnamed.KeyboardShareWorkaround;
import unnamed.NavigationHelper;
import unnamed.Note;
import unnamed.PasswordModel;
import unnamed.PhotoElement;
import unnamed.ProgressViewWrapper;
import unnamed.RecyclerViewUtil;
import unnamed.SettingsView2;
import unnamed.StringRes;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Фрагмент отображения перечня карт
 */
public class CardListFragment extends MvpAppCompatFragment implements SettingsView2 {

    /**
     * Holds the toolbar search-mode subscription; it is cleared in onDestroyView and reused when a
     * new view is created.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set by Moxy during the fragment's onCreate through the generated binder, using
     * providePresenter; every listener wired in onViewCreated calls into it.
     */
    @InjectPresenter
    CardListPresenter presenter;

    /**
     * Assigned in onCreateView, so the view-state callbacks assume the view has been created.
     */
    private CardListBinding binding;
    private KeyboardShareWorkaround activityHelper;

    private CoordinatorLayout coordinatorLayout;
    private FloatingActionButton addButton;
    private AdvancedToolbar toolbar;
    private ProgressViewWrapper stateLayout;
    private CardsAdapter adapter;
    private ItemTouchHelper itemTouchHelper;

    /**
     * Called by the adapter with a card: the card's text from ShareTextBuilder and a string
     * resource go to NavigationHelper.share, with showEmptyState, an adapter refresh, as the
     * callback.
     */
    private void showDeleteDialog(Card card) {
        activityHelper.onShare();
        // Показываем диалог с подтверждением
        NavigationHelper.share(
                requireContext(),
                ShareTextBuilder.cardText(requireContext(), card),
                getString(StringRes.l2),
                this::showEmptyState);
    }

    private void onFabClick(View view) {
        if (adapter != null) {
            adapter.refresh();
        }
        presenter.confirmDelete();
    }

    /**
     * Called by the adapter with a row's holder; itemTouchHelper then moves the row, and
     * TouchCallback reports the moves to presenter.moveItem.
     */
    private void startDrag(CardViewHolder viewHolder) {
        // Перетаскивание недоступно в режиме поиска
        if (!toolbar.isSearchMode()) {
            itemTouchHelper.startDrag(viewHolder);
        }
    }

    /**
     * Any switch into or out of search mode refreshes the adapter; the flag itself is not read
     * here.
     */
    private void onSearchModeChanged(boolean searchMode) {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    private void restoreSearchSettings() {
        // Each flag is read with a default of false, so a missing key counts as off; all six
        // values are passed to the presenter each time this runs.
        SharedPreferences prefs = requireContext().getSharedPreferences("settings_preferences", Context.MODE_PRIVATE);

        boolean searchPasswordsEnabled = prefs.getBoolean("globalSearchPasswordsEnabled", false);
        boolean searchCardsEnabled = prefs.getBoolean("globalSearchCardsEnabled", false);
        boolean searchDiscCardsEnabled = prefs.getBoolean("globalSearchDiscCardsEnabled", false);
        boolean searchFilesEnabled = prefs.getBoolean("globalSearchFilesEnabled", false);
        boolean searchNotesEnabled = prefs.getBoolean("globalSearchNotesEnabled", false);
        boolean globalSearchEnabled = prefs.getBoolean("globalSearchEnabled", false);

        presenter.setSectionsEnabled(searchPasswordsEnabled);
        presenter.setLoadOnResume(searchCardsEnabled);
        presenter.setFoldersEnabled(searchDiscCardsEnabled);
        presenter.setTagsEnabled(searchFilesEnabled);
        presenter.setItemsEnabled(searchNotesEnabled);
        presenter.setCardsEnabled(globalSearchEnabled);
    }

    @Override
    public void showMessage(Card card) {
        // Passes the card title and two callbacks, presenter.loadCardStatus and adapter.refresh,
        // to NavigationHelper; which one runs depends on the dialog.
        NavigationHelper.showDeleteConfirmation(requireContext(),
                card.getTitle(),
                presenter::loadCardStatus,
                adapter::refresh);
    }

    @Override
    public void hideList() {
        // Hides both the list and the loading indicator and clears whatever the state layout
        // shows, so the area is left blank.
        binding.recyclerView.setVisibility(View.INVISIBLE);
        binding.loadingIndicator.setVisibility(View.INVISIBLE);
        stateLayout.hideState();
    }

    @Override
    public void showListEmpty() {
        stateLayout.showEmpty(this::scrollToTop);
        // Отключаем индикатор загрузки
        binding.loadingIndicator.setVisibility(View.INVISIBLE);
        stateLayout.showContent();
        // Включаем FAB
        addButton.setEnabled(true);
    }

    @Override
    public void showListItem(ErrorCommand errorData) {
        // Прячем список с картами
        binding.recyclerView.setVisibility(View.INVISIBLE);
        // Прячем индикатор загрузки
        binding.loadingIndicator.setVisibility(View.INVISIBLE);
        // Показываем состояние ошибки
        stateLayout.showError(errorData.getMessage(), true);
    }

    /**
     * Always hides the list and shows the loading indicator. visible only picks which empty-area
     * parts appear: true shows the title and the message text without the image, false shows just
     * the image.
     */
    @Override
    public void setListRefreshing(boolean visible) {
        // Прячем список с картами
        binding.recyclerView.setVisibility(View.INVISIBLE);
        // Включаем индикатор загрузки
        binding.loadingIndicator.setVisibility(View.VISIBLE);

        stateLayout.showContent();

        if (visible) {
            binding.emptyImage.setVisibility(View.GONE);
            binding.emptyTitle.setVisibility(View.VISIBLE);

            binding.emptyMessage.setText(StringRes.f0);
            binding.emptyMessage.setVisibility(View.VISIBLE);
        } else {
            binding.emptyImage.setVisibility(View.VISIBLE);
            binding.emptyTitle.setVisibility(View.GONE);

            binding.emptyMessage.setVisibility(View.INVISIBLE);
        }
        // Включаем FAB
        addButton.setEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment for options-menu callbacks from the host activity.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with attachToParent false because the fragment manager adds the returned root
        // to container itself.
        binding = CardListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear rather than dispose keeps the CompositeDisposable usable, since a recreated view
        // adds a new subscription to the same instance in onViewCreated.
        disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // activityHelper is only created in onViewCreated, so this relies on the view existing
        // before the fragment resumes.
        activityHelper.onResume();
        // Reading the preferences again here gives the presenter the values stored now, not the
        // ones from view creation.
        restoreSearchSettings();
    }

    @Override
    public void onStart() {
        super.onStart();
        // adapter stays null until onViewCreated has run; after that, each start refreshes the
        // rows.
        if (adapter != null) {
            adapter.refresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.emptyTitle.setText(StringRes.s);

        // Устанавливаем отображение состояния экрана
        stateLayout = new ProgressViewWrapper(view);
        // The retry action in the state layout asks the presenter to reload.
        stateLayout.setOnRetryListener(presenter::reload);
        stateLayout.showContent();

        binding.recyclerView.setVisibility(View.INVISIBLE);

        // coordinatorLayout, toolbar and addButton are looked up in the activity, not the fragment
        // view, so the host layout must contain these ids; every snackbar here is anchored to this
        // coordinator.
        coordinatorLayout = requireActivity().findViewById(IdRes.G0);
        activityHelper = new KeyboardShareWorkaround(requireActivity());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Устанавливаем слушатель на кнопку добавления
        binding.addCardButton.setOnClickListener(this::onAddClick);

        // The touch callback routes move, drag-start and idle events straight to the presenter.
        TouchCallback touchHelperCallback = new TouchCallback();
        touchHelperCallback.setMoveListener(presenter::moveItem);
        touchHelperCallback.setDragStartListener(presenter::onDragStarted);
        touchHelperCallback.setIdleListener(presenter::onIdleAfterScroll);

        // The helper must exist before the adapter is built, because the adapter's drag callback,
        // startDrag, uses itemTouchHelper.
        itemTouchHelper = new ItemTouchHelper(touchHelperCallback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);

        // Row actions: showCard and openCard go to the presenter; share, drag and snackbar are
        // handled in this fragment; setLoadingVisible goes back to the presenter.
        adapter = new CardsAdapter(
                binding.recyclerView,
                presenter::showCard,
                presenter::openCard,
                this::showDeleteDialog,
                this::startDrag,
                this::showSnackbar,
                presenter::setLoadingVisible);

        // Указываем адаптер
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // RecyclerView also calls onScrolled with both dx and dy at 0 after a layout
                // changes the visible range. The check skips those calls and horizontal-only
                // scrolls, so only vertical movement refreshes the adapter.
                if (dy != 0) {
                    adapter.refresh();
                }
            }
        });

        RecyclerViewUtil.applyBottomInset(binding.recyclerView, binding.bottomBar.bottomBarView);

        toolbar = requireActivity().findViewById(IdRes.G5);

        // Kept in disposables so that onDestroyView ends the subscription together with the view.
        disposables.add(
                toolbar.getSearchModeObservable().subscribe(this::onSearchModeChanged));

        // Typing and confirming the query both send the text to the same presenter method.
        toolbar.setTextChangeListener(presenter::setSearchQuery);
        toolbar.setSearchTextConfirmListener(presenter::setSearchQuery);

        addButton = requireActivity().findViewById(IdRes.G1);
        addButton.setOnClickListener(this::onFabClick);
        // The button stays disabled until showListEmpty or setListRefreshing enables it.
        addButton.setEnabled(false);

        // Read here so the presenter has the flags as soon as the view is created; onResume reads
        // them again.
        restoreSearchSettings();
    }

    @Override
    public void showLoadingState(boolean showLoading) {
        // true shows the activity's add button and false hides it, each with the button's own
        // animation.
        if (showLoading) {
            addButton.show();
        } else {
            addButton.hide();
        }
    }

    private void onAddClick(View view) {
        presenter.confirmDelete();
    }

    private void scrollToTop() {
        // Used as the empty-state action in showListEmpty; it moves the list to position 0.
        RecyclerViewUtil.scrollToPosition(binding.recyclerView, 0);
    }

    private void showSnackbar() {
        int duration = Snackbar.LENGTH_SHORT;
        // A short snackbar on the activity's coordinator, which the adapter calls as a plain
        // notice.
        Snackbar.make(coordinatorLayout, StringRes.U, duration).show();
    }

    @Override
    public void showEmptyState() {
        adapter.refresh();
    }

    @Override
    public void showResult(ErrorCommand errorData) {
        // Error messages get a long snackbar, unlike the short one from showSnackbar.
        Snackbar.make(coordinatorLayout, errorData.getMessage(), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showItems(List<Card> cards) {
        adapter.setItems(cards);
    }

    @Override
    public void showDetails(Card card) {
        // Only the card id is put into the intent.
        Intent intent = DetailCardActivity.createIntent(requireContext(), card.getId());
        ActivityLauncher.launch(requireContext(), intent);
    }

    @Override
    public void hideProgress() {
        // The intent is built from the context alone, so no card id reaches EditCardActivity.
        Intent intent = EditCardActivity.createIntent(requireContext());
        ActivityLauncher.launch(requireContext(), intent);
    }

    /**
     * This method and the other empty overrides below satisfy SettingsView2; calls to them leave
     * the screen unchanged.
     */
    @Override
    public void setFlag(Boolean flag) {

    }

    @Override
    public void showLoading() {
        // Opens the subscription dialog; the list itself does not change.
        NavigationHelper.showSubscriptionDialog(requireContext());
    }

    @Override
    public void showMedia(List<FileItem> media) {

    }

    @Override
    public void showPreview(Note preview) {

    }

    @Override
    public void showPreviews(List<Note> previews) {

    }

    @Override
    public void showSelected(int count) {
        // Opens the limit dialog for ElementType.CARD with the fixed value 4, whatever count is
        // passed.
        NavigationHelper.showLimitDialog(requireContext(), ElementType.CARD, 4);
    }

    @Override
    public void showPosition(int position) {

    }

    @Override
    public void showItemAdded(FileItem item, int position) {

    }

    @Override
    public void showRange(int positionStart, final int positionEnd) {
        // Range updates are passed to the adapter unchanged.
        adapter.updateRange(positionStart, positionEnd);
    }

    @Override
    public void setItemState(int id, boolean messageState) {

    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void updateItem(FileItem item, int position) {

    }

    @Override
    public void showCount(int count) {

    }

    @Override
    public void showNotification(DiscountCard notification) {

    }

    @Override
    public void showDetailDialog(PasswordModel passwordModel) {

    }

    @Override
    public void showDialogs(List<PasswordModel> items) {

    }

    @Override
    public void showDeletePasswordDialog(PasswordModel password) {

    }

    @Override
    public void showNotifications(List<DiscountCard> items) {

    }

    @Override
    public void showSettings(PhotoElement settings) {

    }

    @ProvidePresenter
    CardListPresenter providePresenter() {
        // Moxy calls this through the binder's providePresenter when it needs a presenter; the
        // instance comes from the card component in ComponentRegistry.
        return ComponentRegistry.INSTANCE.getCardComponent().cardListPresenter();
    }

}
