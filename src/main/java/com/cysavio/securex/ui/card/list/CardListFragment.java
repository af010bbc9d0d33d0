/*
 * Shows one screen of several lists (cards, notes, passwords, discount cards and files), each in
 * its own RecyclerView and adapter, driven by a Moxy CardListPresenter. onViewCreated wires
 * adapters, toolbar search and the host activity's floating button to presenter methods. The
 * presenter answers through the SettingsView2 methods below to fill the lists, switch the cards
 * list between loading, error, empty and content states, and open detail, edit or dialog screens.
 * Search flags stored in shared preferences are pushed to the presenter when the view is created
 * and on each resume.
 */
package com.cysavio.securex.ui.card.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.cysavio.secureapp.ui.card.detail.DetailCardActivity;
import com.cysavio.secureapp.ui.card.edit.EditCardActivity;
import com.cysavio.secureapp.ui.card.list.CardListPresenter;
import com.cysavio.secureapp.ui.card.list.view.CardViewHolder;
import com.cysavio.secureapp.ui.common.toolbar.AdvancedToolbar;
import com.cysavio.securex.passwordmanager.R;
import com.cysavio.securex.ui.notes.detail.DetailNoteActivity;
import com.cysavio.securex.ui.password.detail.DetailPasswordActivity;
import com.cysavio.securex.ui.password.edit.EditPasswordActivity;


import java.util.List;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import unnamed.ActivityLauncher;
import unnamed.Card;
import unnamed.CardsAdapter;
import unnamed.ComponentRegistry;
import unnamed.DiscountCard;
import unnamed.DiscountCardAdapter;
import unnamed.DiscountCardIntents;
import unnamed.CardViewHolder2;
import unnamed.ErrorCommand;
import unnamed.FileListAdapter;
import unnamed.FolderElement;
import unnamed.FragmentCardListBinding;
import unnamed.Element.ElementType;
import unnamed.KeyboardShareWorkaround;
import unnamed.NavigationHelper;
import unnamed.Note;
import unnamed.NotesAdapter;
import unnamed.PasswordAdapter;
import unnamed.PasswordModel;
import unnamed.PasswordViewHolder;
import unnamed.PhotoElement;
import unnamed.FileItem;
import unnamed.ProgressViewWrapper;
import unnamed.RecyclerViewUtil;
import unnamed.SettingsView2;
import unnamed.ShareTextBuilder;
import unnamed.TouchCallback;
import kotlin.Unit;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class CardListFragment extends MvpAppCompatFragment
        implements SettingsView2 {

    /**
     * Set in onCreateView and used from onViewCreated on, so every view method here needs a
     * created view.
     */
    private FragmentCardListBinding binding;
    /**
     * Switches the root view between content, loading and error states; its retry listener calls
     * presenter.reload.
     */
    private ProgressViewWrapper stateController;
    private CardsAdapter cardAdapter;
    /**
     * Reassigned later in onViewCreated, so drag starts in onCardSelected and onFileSelected go
     * through the helper created last.
     */
    private ItemTouchHelper itemTouchHelper;
    private NotesAdapter noteAdapter;
    private FileListAdapter fileAdapter;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Gets onShare before each share sheet and onResume on each resume; replaced once more later
     * in onViewCreated.
     */
    private KeyboardShareWorkaround progressHelper;
    private StaggeredGridLayoutManager gridLayoutManager;
    private DiscountCardAdapter discountAdapter;
    private PasswordAdapter passwordAdapter;
    private AdvancedToolbar toolbar;
    private FloatingActionButton fab;

    /**
     * Filled by Moxy through the generated binder, which calls createPresenter, before
     * onViewCreated uses it.
     */
    @InjectPresenter
    CardListPresenter presenter;

    @ProvidePresenter
    CardListPresenter createPresenter()
    {
        // The presenter comes from the card component of the global ComponentRegistry.
        return ComponentRegistry.INSTANCE.getCardComponent().cardListPresenter();
    }

    /**
     * Holds the toolbar search-mode subscription; it is cleared rather than disposed, so the
     * container still accepts the subscription added when the view is created again.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = FragmentCardListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops search-mode events from reaching adapters that belong to the destroyed view.
        disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();

        // progressHelper is set in onViewCreated, which always runs before onResume while the
        // fragment has a view.
        progressHelper.onResume();

        // Reading the flags again here picks up changes to the stored search settings made while
        // the fragment was paused.
        applyGlobalSearchSettings();
    }

    @Override
    public void onStart() {
        super.onStart();

        // cardAdapter exists only after onViewCreated; the check keeps onStart from failing when
        // no view was made.
        if (cardAdapter != null) {
            cardAdapter.refresh();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.emptyListAddButton.setText(R.string.button_empty_list_add);
        binding.addCardButton.setText(R.string.button_add_card);

        stateController = new ProgressViewWrapper(view);
        stateController.setRetryListener(this.presenter::reload);
        // The state view starts on content, but the cards list itself stays hidden until
        // showListEmpty makes it visible.
        stateController.showContent();

        binding.cardsRecyclerView.setVisibility(View.INVISIBLE);
        // The host activity must contain cl_main, toolbar and fab_add_element; the Snackbars below
        // are anchored to this layout.
        coordinatorLayout = requireActivity().findViewById(R.id.cl_main);
        progressHelper = new KeyboardShareWorkaround(requireActivity());
        binding.cardsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The in-list add button calls presenter.confirmDelete through onAddButtonClick.
        binding.addButton.setOnClickListener(this::onAddButtonClick);

        // Drag moves, drag starts and idle states of the cards list are reported to the presenter.
        TouchCallback touchCallback = new TouchCallback();
        touchCallback.setMoveListener(this.presenter::moveItem);
        touchCallback.setDragStartListener(this.presenter::onDragStarted);
        touchCallback.setIdleListener(this.presenter::onIdleAfterScroll);
        itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(binding.cardsRecyclerView);

        // Card taps go to the presenter; sharing, drag start and the copied-number Snackbar stay
        // in this fragment.
        cardAdapter = new CardsAdapter(
                binding.cardsRecyclerView,
                this.presenter::showCard,
                this.presenter::openCard,
                this::shareCardDetails,
                this::onCardSelected,
                this::showCardNumberCopied,
                this.presenter::setLoadingVisible
        );
        binding.cardsRecyclerView.setAdapter(cardAdapter);
        binding.cardsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only vertical scrolls refresh the adapter; a callback with dy 0 changes nothing.
                if (dy != 0) {
                    cardAdapter.refresh();
                }
            }
        });
        RecyclerViewUtil.attachShadow(binding.cardsRecyclerView, binding.includedLayout.scrollShadow);

        toolbar = requireActivity().findViewById(R.id.toolbar);
        // Each change of the toolbar's search mode refreshes the cards adapter through
        // onSearchModeChanged.
        disposables.add(toolbar.getSearchModeObservable().subscribe(this::onSearchModeChanged));

        // Typed text and confirmed text both set the same presenter query.
        toolbar.setTextChangeListener(this.presenter::setSearchQuery);
        toolbar.setSearchTextConfirmListener(this.presenter::setSearchQuery);

        fab = requireActivity().findViewById(R.id.fab_add_element);
        fab.setOnClickListener(this::onFabClicked);
        // Disabled until setListRefreshing or showListEmpty enables it.
        fab.setEnabled(false);

        //notes tab
        this.gridLayoutManager = new StaggeredGridLayoutManager(getResources().getInteger(R.integer.notes_span_count),
                StaggeredGridLayoutManager.VERTICAL);
        // Only scaledDensity is used, passed on to NotesAdapter.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        this.gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        binding.notesRecyclerView.setLayoutManager(gridLayoutManager);

        // Only the item click reaches the presenter; the four null arguments leave those note
        // callbacks unset.
        noteAdapter = new NotesAdapter(binding.notesRecyclerView, this.presenter::onItemClick,
                null, null, null,
                null, metrics.scaledDensity);
        binding.notesRecyclerView.setAdapter(noteAdapter);
        binding.cardsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.passwordsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Replaces the KeyboardShareWorkaround made above, so share and resume calls reach this
        // one.
        progressHelper = new KeyboardShareWorkaround(requireActivity());

        // A second helper with the same presenter callbacks, also attached to the cards list; the
        // itemTouchHelper field now refers to it.
        TouchCallback callback = new TouchCallback();
        callback.setMoveListener(this.presenter::moveItem);
        callback.setDragStartListener(this.presenter::onDragStarted);
        callback.setIdleListener(this.presenter::onIdleAfterScroll);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(binding.cardsRecyclerView);

        // The adapter shares the presenter's checked and expanded section collections and reports
        // clicks, toggles and selection back to it.
        passwordAdapter = new PasswordAdapter(
                binding.passwordsRecyclerView,
                this.presenter.getCheckedSections(),
                this.presenter.getExpandedSections(),
                this.presenter::onSectionClick,
                this.presenter::toggleSectionChecked,
                this::openPasswordDetail,
                this.presenter::toggleSectionExpanded,
                this::onFileSelected,
                this.presenter::selectSection,
                this::sharePassword,
                this::showCardNumberCopied,
                this.presenter::setLoadingVisible
        );
        binding.passwordsRecyclerView.setAdapter(passwordAdapter);
        // Added to the cards list as well, so each vertical scroll there calls cardAdapter.refresh
        // twice.
        binding.cardsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy != 0) {
                    cardAdapter.refresh();
                }
            }
        });

        //discount cards tab
        binding.discountRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        // Folder edit and click go to the presenter; the fourth callback is the no-op
        // ignoreNoteClick.
        discountAdapter = new DiscountCardAdapter(binding.discountRecyclerView,
                this.presenter::onFolderEdit, this.presenter::onFolderClick,
                this::shareCard, this::ignoreNoteClick, this::showCardNumberCopied);
        binding.discountRecyclerView.setAdapter(discountAdapter);
        binding.discountRecyclerView.setAdapter(discountAdapter);

        // Of the adapter's callbacks only the group-item change reaches the presenter; the others
        // are the static no-ops that return Unit.INSTANCE.
        fileAdapter = new FileListAdapter(binding.filesRecyclerView, this.presenter.getSelectedTags(),
                this::onGroupItemChanged,
                CardListFragment::ignoreOrderChange,
                CardListFragment::ignoreItemRemove,
                CardListFragment::ignoreItemMove,
                CardListFragment::ignoreCardAction,
                CardListFragment::ignoreCardClick, true);
        binding.filesRecyclerView.setAdapter(fileAdapter);

        // Files are laid out in three vertical columns.
        binding.filesRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL));
        // Together with onResume this applies the search flags twice when the screen first
        // appears; the setters receive the same values both times.
        applyGlobalSearchSettings();
    }

    /**
     * Used as the empty-state action set in showListEmpty; it scrolls the cards list to position
     * 0.
     */
    private void scrollToTop()
    {
        RecyclerViewUtil.scrollToPosition(this.binding.cardsRecyclerView, 0);
    }

    /**
     * Refreshes the cards adapter before asking the presenter to confirm.
     */
    private void onFabClicked(View view) {

        if (cardAdapter != null) {
            cardAdapter.refresh();
        }

        this.presenter.confirmDelete();
    }

    /**
     * Drag starts only while the toolbar is not in search mode.
     */
    private void onCardSelected(CardViewHolder viewHolder) {
        if (!toolbar.isSearchMode()) {
            itemTouchHelper.startDrag(viewHolder);
        }
    }

    private void openPasswordDetail(PasswordModel passwordModel) {
        ActivityLauncher.launch(requireContext(), DetailPasswordActivity.createIntent(requireContext(), passwordModel.getId()));
    }

    /**
     * Same rule as onCardSelected, for rows of the password list.
     */
    private void onFileSelected(PasswordViewHolder passwordViewHolder) {
        if (!toolbar.isSearchMode()) {
            itemTouchHelper.startDrag(passwordViewHolder);
        }

    }

    /**
     * The new mode is not read; entering or leaving search both refresh the cards adapter.
     */
    private void onSearchModeChanged(boolean isSearchMode) {
        if (cardAdapter != null) {
            cardAdapter.refresh();
        }
    }

    /**
     * After the share sheet, cardAdapter.refresh runs as the completion callback.
     */
    private void sharePassword(PasswordModel passwordModel) {
        progressHelper.onShare();
        NavigationHelper.share(
                requireContext(),
                ShareTextBuilder.passwordText(requireContext(), passwordModel),
                getString(R.string.share_password),
                cardAdapter::refresh
        );
    }

    /**
     * Reads six flags from the "settings_preferences" file, each false when its key is missing, so
     * with no stored settings every setter below gets false.
     */
    private void applyGlobalSearchSettings()
    {
        SharedPreferences preferences = requireContext().getSharedPreferences("settings_preferences", Context.MODE_PRIVATE);
        boolean passwordsEnabled = preferences.getBoolean("globalSearchPasswordsEnabled", false);
        boolean cardsEnabled = preferences.getBoolean("globalSearchCardsEnabled", false);
        boolean discountCardsEnabled = preferences.getBoolean("globalSearchDiscCardsEnabled", false);
        boolean filesEnabled = preferences.getBoolean("globalSearchFilesEnabled", false);
        boolean notesEnabled = preferences.getBoolean("globalSearchNotesEnabled", false);
        boolean globalSearchEnabled = preferences.getBoolean("globalSearchEnabled", false);


        // Each flag goes to exactly one presenter setter in the pairing written here; changing a
        // key means checking its setter line too.
        this.presenter.setSectionsEnabled(passwordsEnabled);

        this.presenter.setLoadOnResume(cardsEnabled);
        this.presenter.setFoldersEnabled(discountCardsEnabled);
        this.presenter.setTagsEnabled(filesEnabled);
        this.presenter.setItemsEnabled(notesEnabled);
        this.presenter.setCardsEnabled(globalSearchEnabled);
    }

    /**
     * Discount-card adapter callback that does nothing.
     */
    private void ignoreNoteClick(CardViewHolder2 cardViewHolder) {
    }

    /**
     * Unlike the other share methods, no completion callback is passed.
     */
    private void shareCard(DiscountCard card) {
        progressHelper.onShare();
        NavigationHelper.share(
                requireContext(),
                ShareTextBuilder.discountCardText(requireContext(), card),
                getString(R.string.share_card)
        );
    }

    /**
     * When sharing ends, showEmptyState runs, which only refreshes the cards adapter.
     */
    private void shareCardDetails(Card card) {
        progressHelper.onShare();
        NavigationHelper.share(
                requireContext(),
                ShareTextBuilder.cardText(requireContext(), card),
                getString(R.string.share_card),
                this::showEmptyState
        );
    }


    /**
     * Shared by the cards, password and discount-card adapters as their copy callback.
     */
    private void showCardNumberCopied() {
        Snackbar.make(coordinatorLayout, R.string.common_card_number_copy, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Calls the same presenter method as the floating button, without refreshing the adapter
     * first.
     */
    private void onAddButtonClick(View v) {
        presenter.confirmDelete();
    }


    /**
     * Fills only the cards adapter; visibility of the list is handled by the state methods below.
     */
    @Override
    public void showItems(@NonNull List<Card> list) {
        //card tab
        cardAdapter.setItems(list);
    }

    @Override
    public void showMessage(@NonNull Card card) {
        // This asks to confirm deleting the card named by its access key: presenter.loadCardStatus
        // deletes it, cardAdapter.refresh closes the swiped row when the user cancels.
        NavigationHelper.showDeleteConfirmation(
                requireContext(),
                card.getAccessKey(),
                this.presenter::loadCardStatus,
                cardAdapter::refresh
        );
    }

    /**
     * Confirming the dialog calls presenter.loadSelectedDetails; cancelling refreshes the cards
     * adapter.
     */
    @Override
    public void showDeletePasswordDialog(@NonNull PasswordModel passwordModel) {
        NavigationHelper.showDeleteConfirmation(
                requireContext(),
                passwordModel.getTitle(),
                this.presenter::loadSelectedDetails,
                cardAdapter::refresh
        );
    }

    /**
     * Forwarded to the password adapter unchanged, as is showCount below.
     */
    @Override
    public void showPosition(int i) {
        passwordAdapter.setPosition(i);
    }

    @Override
    public void showCount(int i) {
        passwordAdapter.setCount(i);
    }


    @Override
    public void showItemAdded(@NonNull FileItem photoItem, int i) {
        //ignore
    }

    @Override
    public void showPreview(@NonNull Note note) {
        ActivityLauncher.launch(requireContext(), DetailNoteActivity.createIntent(requireContext(), note.getId()));
    }

    /**
     * Both arguments pass unchanged to the cards adapter's updateRange.
     */
    @Override
    public void showRange(int i, int i1) {
        cardAdapter.updateRange(i, i1);
    }

    /**
     * Hides the list and inline loading view so only the state controller's loading state shows.
     */
    @Override
    public void hideList() {
        binding.cardsRecyclerView.setVisibility(View.INVISIBLE);
        binding.loadingView.setVisibility(View.GONE);
        stateController.showLoading();
    }

    /**
     * The error text comes from errorInfo and is shown by the state controller with the list
     * hidden.
     */
    @Override
    public void showListItem(@NonNull ErrorCommand errorInfo) {

        binding.cardsRecyclerView.setVisibility(View.INVISIBLE);
        binding.loadingView.setVisibility(View.GONE);
        stateController.showError(errorInfo.getMessage(), true);
    }

    @Override
    public void setItemState(int i, boolean b) {
        passwordAdapter.setItemState(i, b);
    }

    /**
     * With true, the "not found" message and addCardButton show; with false, emptyListAddButton
     * shows and the message is hidden. The list stays invisible and the loading view visible
     * either way, and the floating button is enabled.
     */
    @Override
    public void setListRefreshing(boolean isSearchMode) {

        binding.cardsRecyclerView.setVisibility(View.INVISIBLE);
        binding.loadingView.setVisibility(View.VISIBLE);
        stateController.showContent();

        if (isSearchMode) {
            binding.emptyListAddButton.setVisibility(View.GONE);
            binding.addCardButton.setVisibility(View.VISIBLE);
            binding.emptyMessageView.setText(R.string.common_not_found);
            binding.emptyMessageView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyListAddButton.setVisibility(View.VISIBLE);
            binding.addCardButton.setVisibility(View.GONE);
            binding.emptyMessageView.setVisibility(View.INVISIBLE);
        }

        fab.setEnabled(true);
    }

    /**
     * Only refreshes the cards adapter; it is also the completion callback of shareCardDetails.
     */
    @Override
    public void showEmptyState() {
        cardAdapter.refresh();
    }

    @Override
    public void showListEmpty() {
        // The state controller's empty action now scrolls the cards list to its top.
        stateController.setEmptyActionListener(this::scrollToTop);
        binding.loadingView.setVisibility(View.GONE);
        binding.cardsRecyclerView.setVisibility(View.VISIBLE);
        // What setListRefreshing showed for an empty list (or an empty search) goes.
        binding.emptyMessageView.setVisibility(View.GONE);
        binding.emptyListAddButton.setVisibility(View.GONE);
        binding.addCardButton.setVisibility(View.GONE);
        stateController.showContent();
        fab.setEnabled(true);
    }


    /**
     * Opens EditCardActivity with no card id.
     */
    @Override
    public void hideProgress() {
        ActivityLauncher.launch(requireContext(), EditCardActivity.createIntent(requireContext()));
    }

    /**
     * Opens the subscription dialog.
     */
    @Override
    public void showLoading() {
        NavigationHelper.showSubscriptionDialog(requireContext());
    }

    /**
     * The adapters' callbacks must return a value, so these no-ops return Unit.INSTANCE.
     */
    @NonNull
    private static Unit ignoreCardAction(Integer i, FolderElement element) {
        return Unit.INSTANCE;
    }

    @NonNull
    private static Unit ignoreCardClick(FolderElement element) {
        return Unit.INSTANCE;
    }

    /**
     * This forwards the toggle to the presenter and returns Unit.INSTANCE to satisfy the
     * adapter's callback type.
     */
    @NonNull
    private Unit onGroupItemChanged(Integer i, PhotoElement photo) {
        // Forwards the toggle from the file adapter to the presenter.
        this.presenter.onItemToggled(i, photo);
        return Unit.INSTANCE;
    }

    @Override
    public void showProgress(int i) {
        //ignore
    }

    /**
     * Fills the discount-card list; its title shows only when the list has at least one item.
     */
    @Override
    public void showNotifications(@NonNull List<DiscountCard> list) {
        discountAdapter.setItems(list);
        if (list.size() > 0) {
            binding.discountTitleView.setText(R.string.cards_tab_discount);
            binding.discountTitleView.setVisibility(View.VISIBLE);
        } else {
            binding.discountTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNotification(@NonNull DiscountCard notification) {
        // Starts the activity directly instead of through ActivityLauncher as the other screens
        // here do.
        startActivity(DiscountCardIntents.createDetailIntent(requireContext(), notification.getId()));
    }

    @Override
    public void showDetails(@NonNull Card card) {
        ActivityLauncher.launch(requireContext(), DetailCardActivity.createIntent(requireContext(), card.getId()));
    }

    /**
     * Opens EditPasswordActivity for the given password's id.
     */
    @Override
    public void showDetailDialog(@NonNull PasswordModel passwordModel) {
        ActivityLauncher.launch(requireContext(), EditPasswordActivity.createIntentWithId(requireContext(), passwordModel.getId()));
    }

    @NonNull
    private static Unit ignoreOrderChange(Integer i, PhotoElement photo) {
        return Unit.INSTANCE;
    }

    @NonNull
    private static Unit ignoreItemRemove(PhotoElement item) {
        return Unit.INSTANCE;
    }

    @NonNull
    private static Unit ignoreItemMove(Integer i, FolderElement element) {
        return Unit.INSTANCE;
    }

    /**
     * Fills the password list; its title shows only for a non-empty list.
     */
    @Override
    public void showDialogs(@NonNull List<PasswordModel> list) {
        passwordAdapter.setItems(list);

        if (list.size() > 0) {
            binding.passwordsTitleView.setText(R.string.common_tab_passwords);
            binding.passwordsTitleView.setVisibility(View.VISIBLE);
        } else {
            binding.passwordsTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSelected(int i) {
        // The argument is not used; the dialog always gets ElementType.CARD and the fixed 4.
        NavigationHelper.showLimitDialog(requireContext(), ElementType.CARD, 4);
    }

    @Override
    public void updateItem(@NonNull FileItem photoItem, int i) {

    }

    @Override
    public void showPreviews(@NonNull List<Note> list) {
        // Fills the notes list; its title shows only for a non-empty list.
        noteAdapter.setItems(list);
        if (list.size() > 0) {
            binding.notesTitleView.setText(R.string.common_tab_notes);
            binding.notesTitleView.setVisibility(View.VISIBLE);
        } else {
            binding.notesTitleView.setVisibility(View.GONE);
        }
    }


    @Override
    public void showMedia(@NonNull List<FileItem> list) {

        // A non-empty file list shows discountSectionView; an empty one hides it.
        fileAdapter.setItems(list);
        if (list.size() > 0) {
            binding.discountSectionView.setVisibility(View.VISIBLE);
        } else {
            binding.discountSectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showResult(@NonNull ErrorCommand errorInfo) {
        // Shown as a long Snackbar on the host's coordinator layout.
        Snackbar.make(coordinatorLayout, errorInfo.getMessage(), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoadingState(boolean isLoading) {
        // true shows the floating button with its animation and false hides it; its enabled state
        // is not changed here.
        if (isLoading) {
            fab.show();
        } else {
            fab.hide();
        }
    }

    @Override
    public void setFlag(@Nullable Boolean aBoolean) {

    }

    @Override
    public void showSettings(@NonNull PhotoElement photo) {

    }
}
