/*
 * Shows the notes grid together with sections for passwords, cards, discount cards and files, and
 * implements SecureItemsView so that NoteListPresenter can drive what is visible. onViewCreated
 * builds the adapters and routes their callbacks, the toolbar search and the activity's add button
 * to the presenter. Presenter commands then submit lists, toggle sections and open detail or
 * dialog screens. Views and adapters are created in onViewCreated, so view commands that touch
 * them rely on that having run first. On each view creation and each resume, the search-related
 * flags are read from shared preferences and pushed to the presenter.
 */
package com.cysavio.securex.ui.notes.list;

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
import com.cysavio.secureapp.ui.card.list.view.CardViewHolder;
import com.cysavio.secureapp.ui.common.toolbar.AdvancedToolbar;
import com.cysavio.securex.passwordmanager.R;
import com.cysavio.securex.ui.notes.detail.DetailNoteActivity;
import com.cysavio.securex.ui.password.detail.DetailPasswordActivity;

import java.util.List;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import unnamed.ComponentRegistry;
import unnamed.Card;
import unnamed.CardViewHolder2;
import unnamed.CardsAdapter;
import unnamed.DiscountCard;
import unnamed.DiscountCardAdapter;
import unnamed.DiscountCardIntents;
import unnamed.ErrorCommand;
import unnamed.FileItem;
import unnamed.FileListAdapter;
import unnamed.FolderElement;
import unnamed.ActivityLauncher;
import unnamed.Element.ElementType;
import unnamed.KeyboardShareWorkaround;
import unnamed.NavigationHelper;
import unnamed.TouchCallback;
import unnamed.NoteListBinding;
import unnamed.NoteViewHolder;
import unnamed.Note;
import unnamed.NotesAdapter;
import unnamed.PasswordModel;
import unnamed.PasswordViewHolder;
import unnamed.PasswordAdapter;
import unnamed.PhotoElement;
import unnamed.ProgressViewWrapper;
import unnamed.RecyclerViewUtil;
import unnamed.SecureItemsView;
import unnamed.ShareTextBuilder;
import kotlin.Unit;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class NoteListFragment extends MvpAppCompatFragment implements SecureItemsView {

    /**
     * Filled by Moxy through NoteListFragment$$PresentersBinder, using providePresenter below.
     */
    @InjectPresenter
    NoteListPresenter presenter;

    /**
     * Inflated in onCreateView; every other view field is assigned in onViewCreated, after this
     * exists.
     */
    private NoteListBinding binding;

    private ProgressViewWrapper stateLayout;

    private AdvancedToolbar toolbar;

    private NotesAdapter notesAdapter;

    private PasswordAdapter passwordsAdapter;

    private CardsAdapter cardsAdapter;

    private FileListAdapter filesAdapter;

    private DiscountCardAdapter discCardsAdapter;

    private StaggeredGridLayoutManager notesLayoutManager;

    private FloatingActionButton addButton;

    private ItemTouchHelper itemTouchHelper;

    /**
     * Must exist before onResume, because onResume forwards to it. The share helpers call onShare
     * on it before opening a share sheet.
     */
    private KeyboardShareWorkaround progressDialog;

    /**
     * Cleared in onDestroyView rather than disposed, so it can be reused when the view is created
     * again.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private CoordinatorLayout coordinator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = NoteListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the toolbar search-mode subscription along with the old view.
        disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        progressDialog.onResume();
        // Re-reads the search flags on every resume, so that a change made on another screen takes
        // effect when the user returns.
        applyGlobalSearchSettings();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (notesAdapter != null) {
            // Closes any row left swiped open, for example one left open before the user went to
            // another screen.
            notesAdapter.closeOpenedItems();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stateLayout = new ProgressViewWrapper(view);
        stateLayout.setOnRetryListener(presenter::reloadGroups);
        // The notes list stays invisible until updateItemsList receives a non-empty list; the
        // progress indicator appears only on showListState.
        stateLayout.hideProgress();
        binding.rvNotes.setVisibility(View.INVISIBLE);
        // The coordinator, toolbar and add button belong to the hosting activity, so this fragment
        // requires an activity whose layout has those ids.
        coordinator = requireActivity().findViewById(R.id.cl_main);
        // The column count comes from a resource so that it can vary by configuration. The gap
        // strategy lets the staggered grid move items between spans to close gaps.
        notesLayoutManager = new StaggeredGridLayoutManager(
                getResources().getInteger(R.integer.notes_span_count),
                StaggeredGridLayoutManager.VERTICAL
        );
        notesLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        binding.rvNotes.setLayoutManager(notesLayoutManager);

        binding.btnCreateFirst.setOnClickListener(this::onFirstEmptyButtonClicked);
        binding.btnCreateNew.setOnClickListener(this::onSecondEmptyButtonClicked);

        progressDialog = new KeyboardShareWorkaround(getActivity());

        // The touch helper is attached to the notes list, and the presenter receives moves, drag
        // start and the return to idle, where it saves the order. Drags begin only through the
        // startXxxDrag helpers below.
        TouchCallback callback = new TouchCallback();
        callback.setMoveListener(presenter::moveGroup);
        callback.setIdleListener(presenter::saveGroupOrder);
        callback.setDragStartListener(presenter::onDragStart);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(binding.rvNotes);
        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        notesAdapter = new NotesAdapter(
                binding.rvNotes,
                presenter::showGroupDialog,
                presenter::selectGroup,
                this::shareNote,
                this::startDiscDrag,
                presenter::setLoadingVisible,
                dm.scaledDensity
        );

        binding.rvNotes.setAdapter(notesAdapter);
        binding.rvNotes.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Any vertical scroll closes swiped rows; purely horizontal scrolls leave
                        // them open.
                        if (dy != 0) {
                            notesAdapter.closeOpenedItems();
                        }
                    }
                }
        );

        toolbar = requireActivity().findViewById(R.id.toolbar);

        disposables.add(
                toolbar.getSearchModeObservable()
                        .subscribe(this::onSearchModeChanged)
        );

        // Both typing and confirming a search send the text to the same presenter method.
        toolbar.setTextChangeListener(presenter::onSearchQueryChanged);
        toolbar.setSearchTextConfirmListener(presenter::onSearchQueryChanged);

        addButton = requireActivity().findViewById(R.id.fab_add_element);
        addButton.setOnClickListener(this::onAddClicked);
        // Disabled until hideListState or setListLoading reports that the first load has finished.
        addButton.setEnabled(false);

        binding.rvPasswords.setLayoutManager(new LinearLayoutManager(requireContext()));

        // The adapter receives the presenter's marked and selected password collections directly,
        // so its rows reflect state that the presenter holds.
        passwordsAdapter = new PasswordAdapter(
                binding.rvPasswords,
                presenter.getMarkedPasswords(),
                presenter.getSelectedPasswords(),
                presenter::checkLockOnPassword,
                presenter::togglePasswordMark,
                this::openPassword,
                presenter::togglePasswordSelection,

                this::startFileDrag,
                presenter::selectPassword,
                this::sharePassword,
                this::showCopiedSnackbar,
                presenter::setLoadingVisible
        );
        binding.rvPasswords.setAdapter(passwordsAdapter);

        binding.rvCards.setLayoutManager(new LinearLayoutManager(requireContext()));

        cardsAdapter = new CardsAdapter(
                binding.rvCards,
                presenter::showCardOptions,
                presenter::selectCard,
                this::shareCard,
                this::startCardDrag,
                this::showCopiedSnackbar,
                presenter::setLoadingVisible
        );
        binding.rvCards.setAdapter(cardsAdapter);

        discCardsAdapter = new DiscountCardAdapter(
                binding.rvDiscountCards,
                presenter::showFolder,
                presenter::selectFolder,
                this::shareDisc,
                this::onDiscTapped,
                this::showCopiedSnackbar
        );
        // Discount cards use a two-column grid, and files below use a three-column staggered grid.
        binding.rvDiscountCards.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        binding.rvDiscountCards.setAdapter(discCardsAdapter);

        // Only the move callback does anything; the other file callbacks are static no-ops.
        filesAdapter = new FileListAdapter(
                binding.rvFiles,
                presenter.getSelectedItems(),
                NoteListFragment.this::onFileMoved,
                NoteListFragment::onFileDragEnded,
                NoteListFragment::onFileSelected,
                NoteListFragment::onFileLongPress,
                NoteListFragment::onFileSwiped,
                NoteListFragment::onFileDismissed,
                true
        );
        binding.rvFiles.setAdapter(filesAdapter);
        binding.rvFiles.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // Pushes the stored flags once the presenter and views are ready; onResume repeats this
        // later.
        applyGlobalSearchSettings();
    }

    /**
     * Both empty-state buttons and the add button go through the presenter's limit check rather
     * than opening the editor directly.
     */
    private void onSecondEmptyButtonClicked(View view) {
        presenter.checkGroupLimit();
    }

    private void onFirstEmptyButtonClicked(View view) {
        presenter.checkGroupLimit();
    }

    private void onAddClicked(View view) {
        if (notesAdapter != null) {
            notesAdapter.closeOpenedItems();
        }
        presenter.checkGroupLimit();
    }

    @Override
    public void showCreateNoteScreen() {
        ActivityLauncher.launch(
                requireContext(),
                DetailNoteActivity.newNoteIntent(requireContext())
        );
    }

    @Override
    public void showListState() {
        binding.rvNotes.setVisibility(View.INVISIBLE);
        binding.layoutEmpty.setVisibility(View.GONE);
        stateLayout.showProgress();
    }

    @Override
    public void hideListState() {
        // The listener is set before the progress is hidden, so that the notes list scrolls to the
        // top once the loading view goes away.
        stateLayout.setOnHideListener(this::scrollNotesToTop);
        binding.layoutEmpty.setVisibility(View.GONE);
        stateLayout.hideProgress();
        addButton.setEnabled(true);
    }

    @Override
    public void showListError(ErrorCommand error) {
        binding.rvNotes.setVisibility(View.INVISIBLE);
        binding.layoutEmpty.setVisibility(View.GONE);
        stateLayout.showError(error.getMessage(), true);
    }

    @Override
    public void setListLoading(boolean isFiltered) {
        binding.rvNotes.setVisibility(View.GONE);
        binding.layoutEmpty.setVisibility(View.VISIBLE);
        stateLayout.hideProgress();

        if (isFiltered) {
            binding.emptyPlaceholder.setVisibility(View.GONE);
            binding.btnCreateFirst.setVisibility(View.GONE);
            binding.btnCreateNew.setVisibility(View.VISIBLE);
            binding.notFoundImage.setVisibility(View.VISIBLE);
            binding.tvEmptyMessage.setText(R.string.common_not_found);
            binding.tvEmptyMessage.setVisibility(View.VISIBLE);
        } else {
            binding.emptyPlaceholder.setVisibility(View.VISIBLE);
            binding.btnCreateFirst.setVisibility(View.VISIBLE);
            binding.btnCreateNew.setVisibility(View.GONE);
            binding.notFoundImage.setVisibility(View.GONE);
            binding.tvEmptyMessage.setVisibility(View.GONE);
        }

        addButton.setEnabled(true);
    }

    @Override
    public void updateItemsList(List<Note> notes) {
        // An empty list is still submitted so that the adapter drops any old rows while the list
        // is hidden.
        if (notes.isEmpty()) {
            binding.rvNotes.setVisibility(View.GONE);
            notesAdapter.submitList(notes);
        } else {
            binding.rvNotes.setVisibility(View.VISIBLE);
            notesAdapter.submitList(notes);
        }
    }

    @Override
    public void collapseAllItems() {
        notesAdapter.closeOpenedItems();
    }

    private void scrollNotesToTop() {
        RecyclerViewUtil.scrollToPosition(binding.rvNotes, 0);
    }

    @Override
    public void moveItem(int position, int count) {
        // A zero count is not sent as a range; notesAdapter.notifyDataSetChanged() is called instead.
        if (count == 0) {
            notesAdapter.notifyDataSetChanged();
        } else {
            notesAdapter.moveItem(position, count);
        }
    }

    @Override
    public void showNoteDetail(Note note) {
        ActivityLauncher.launch(
                requireContext(),
                DetailNoteActivity.editNoteIntent(requireContext(), note.getId())
        );
    }

    @Override
    public void showDeleteNoteDialog(Note item) {
        NavigationHelper.showDeleteConfirmation(
                requireContext(),
                presenter::loadGroupDetails,
                notesAdapter::closeOpenedItems
        );
    }

    /**
     * Moxy calls this when it needs a presenter; the instance comes from the application
     * component.
     */
    @ProvidePresenter
    NoteListPresenter providePresenter() {
        return ComponentRegistry.getAppComponent().noteListPresenter();
    }

    @Override
    public void updatePasswordItemsList(List<PasswordModel> items) {
        passwordsAdapter.submitList(items);
        // Each section is shown only while its list has at least one item; the card, discount card
        // and file methods below follow the same rule.
        if (items.size() > 0) {
            binding.passwordsSection.setVisibility(View.VISIBLE);
        } else {
            binding.passwordsSection.setVisibility(View.GONE);
        }
    }

    @Override
    public void setItemCollapsed(int position) {
        passwordsAdapter.removeItem(position);
    }

    @Override
    public void setItemExpanded(int position) {
        passwordsAdapter.refreshItem(position);
    }

    @Override
    public void setPasswordVisibility(int position, boolean isChecked) {
        passwordsAdapter.setItemChecked(position, isChecked);
    }

    @Override
    public void updateFilesList(final List<FileItem> items) {
        filesAdapter.submitList(items);

        if (items.size() > 0) {
            binding.filesSection.setVisibility(View.VISIBLE);
        } else {
            binding.filesSection.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDeletePasswordDialog(PasswordModel current) {
        NavigationHelper.showDeleteConfirmation(
                requireContext(),
                current.getTitle(),
                presenter::loadPasswordDetails,
                passwordsAdapter::closeOpenedItems
        );
    }

    @Override
    public void updateCardsList(List<Card> items) {
        cardsAdapter.submitList(items);

        if (items.size() > 0) {
            binding.cardsSection.setVisibility(View.VISIBLE);
        } else {
            binding.cardsSection.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateDiscountCardsList(List<DiscountCard> items) {
        discCardsAdapter.submitList(items);

        if (items.size() > 0) {
            binding.discountCardsSection.setVisibility(View.VISIBLE);
        } else {
            binding.discountCardsSection.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCardDetail(Card card) {
        ActivityLauncher.launch(
                requireContext(),
                DetailCardActivity.createIntent(
                        requireContext(),
                        card.getId()
                )
        );
    }


    @Override
    public void showDiscountCardDetail(DiscountCard card) {
        startActivity(
                DiscountCardIntents.createDetailIntent(
                        requireContext(),
                        card.getId()
                )
        );
    }

    @Override
    public void deleteCard(Card card) {
        NavigationHelper.showDeleteConfirmation(
                requireContext(),
                card.getTitle(),
                presenter::loadCardDetails,
                cardsAdapter::closeSwipedItems
        );
    }

    @Override
    public void showErrorMessage(ErrorCommand error) {
        // Messages are anchored to the activity's coordinator layout found in onViewCreated.
        Snackbar.make(coordinator, error.getMessage(), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showHellLockDialog() {
        NavigationHelper.showSubscriptionDialog(requireContext());
    }

    @Override
    public void showPurchaseDialog(int maxCount) {
        NavigationHelper.showLimitDialog(requireContext(), ElementType.NOTE, 4);
    }

    /**
     * These view commands have no effect on this screen.
     */
    @Override
    public void showSelectionMode(int position) {

    }

    @Override
    public void startPhotoDetail(PhotoElement item) {

    }

    @Override
    public void onItemSelected(FileItem item, int position) {

    }

    @Override
    public void onItemUnselected(FileItem item, int position) {

    }

    /**
     * Uses the button's animated show and hide, unlike setEnabled, which the loading states use.
     */
    @Override
    public void setAddItemButtonVisible(final boolean visible) {
        if (visible) {
            addButton.show();
        } else {
            addButton.hide();
        }
    }

    @Override
    public void setItemsSelected(Boolean isSearching) {

    }

    /**
     * Returns Unit.INSTANCE because the adapter takes a Kotlin function; the move is forwarded to
     * presenter.onEntryClick.
     */
    private Unit onFileMoved(Integer integer, PhotoElement photo) {
        presenter.onEntryClick(integer, photo);
        return Unit.INSTANCE;
    }

    private void startCardDrag(CardViewHolder cardViewHolder) {
        // While the toolbar search is active, drag requests are ignored so that the order of a
        // filtered list cannot change.
        if (!toolbar.isSearchActive()) {
            itemTouchHelper.startDrag(cardViewHolder);
        }
    }

    private void openPassword(PasswordModel password) {
        ActivityLauncher.launch(
                requireContext(),
                DetailPasswordActivity.createIntent(
                        requireContext(),
                        password.getId()
                )
        );
    }

    private void sharePassword(PasswordModel password) {
        // Notifies progressDialog before the share sheet opens; its onResume call runs when the
        // fragment resumes afterwards.
        progressDialog.onShare();
        NavigationHelper.share(
                requireContext(),
                ShareTextBuilder.passwordText(requireContext(), password),
                getString(R.string.share_password),
                passwordsAdapter::closeOpenedItems
        );
    }

    private void startFileDrag(PasswordViewHolder viewHolder) {
        if (!toolbar.isSearchActive()) {
            itemTouchHelper.startDrag(viewHolder);
        }
    }

    private void onDiscTapped(CardViewHolder2 viewHolder) {
    }

    private void startDiscDrag(NoteViewHolder viewHolder) {
        if (!toolbar.isSearchActive()) {
            itemTouchHelper.startDrag(viewHolder);
        }
    }

    private void shareNote(Note note) {
        progressDialog.onShare();
        NavigationHelper.share(
                requireContext(),
                ShareTextBuilder.noteText(requireContext(), note),
                getString(R.string.share_note),
                this::collapseAllItems
        );
    }

    private void shareCard(Card card) {
        progressDialog.onShare();
        NavigationHelper.share(
                requireContext(),
                ShareTextBuilder.cardText(requireContext(), card),
                getString(R.string.share_card)
        );
    }

    private void showCopiedSnackbar() {
        Snackbar.make(
                coordinator,
                R.string.common_card_number_copy,
                Snackbar.LENGTH_SHORT
        ).show();
    }

    private void onSearchModeChanged(Boolean isActive) {
        if (notesAdapter != null) {
            notesAdapter.closeOpenedItems();
        }
    }

    private void shareDisc(DiscountCard card) {
        progressDialog.onShare();
        NavigationHelper.share(
                requireContext(),
                ShareTextBuilder.discountCardText(requireContext(), card),
                getString(R.string.share_card)
        );
    }

    /**
     * The file callbacks below do nothing and return Unit.INSTANCE to satisfy the Kotlin function
     * types that the adapter expects.
     */
    private static Unit onFileDragEnded(Integer integer, PhotoElement photo) {
        return Unit.INSTANCE;
    }

    private static Unit onFileSelected(PhotoElement photo) {
        return Unit.INSTANCE;
    }

    private static Unit onFileLongPress(Integer integer, FolderElement folderElement) {
        return Unit.INSTANCE;
    }

    private static Unit onFileSwiped(Integer integer, FolderElement folderElement) {
        return Unit.INSTANCE;
    }

    private static Unit onFileDismissed(FolderElement folderElement) {
        return Unit.INSTANCE;
    }

    private void applyGlobalSearchSettings() {
        // Each of the six flags defaults to false when absent from the private
        // "settings_preferences" file. Every flag is passed to one presenter setter, in the order
        // shown.
        SharedPreferences prefs = requireContext().getSharedPreferences("settings_preferences", Context.MODE_PRIVATE);
        boolean passwords = prefs.getBoolean("globalSearchPasswordsEnabled", false);
        boolean cards = prefs.getBoolean("globalSearchCardsEnabled", false);
        boolean discountCards = prefs.getBoolean("globalSearchDiscCardsEnabled", false);
        boolean files = prefs.getBoolean("globalSearchFilesEnabled", false);
        boolean notes = prefs.getBoolean("globalSearchNotesEnabled", false);
        boolean all = prefs.getBoolean("globalSearchEnabled", false);

        presenter.setReloadPasswordsOnSearch(passwords);
        presenter.setSearchNotesOnChange(cards);

        presenter.setSearchItemsOnChange(discountCards);

        presenter.setSearchCategoriesOnChange(files);
        presenter.setKeepSelection(notes);

        presenter.setLoadingInProgress(all);
    }
}
