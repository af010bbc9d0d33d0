/*
 * Shows the main vault list screen as a Moxy view. Five RecyclerViews show passwords, cards,
 * discount cards, files and notes; each has its own adapter, and its container is shown or hidden
 * by whether its list is empty. onViewCreated wires the adapters, drag reordering on the password
 * list, and the activity's toolbar and add button, passing presenter methods as callbacks. The
 * presenter pushes data and state back through the ItemsView methods. Search flags are read from
 * shared preferences when the view is created and on each resume, and copied into the presenter.
 */
package com.cysavio.securex.ui.password.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.cysavio.securex.ui.password.edit.EditPasswordActivity;

import java.util.List;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import unnamed.ActivityLauncher;
import unnamed.Card;
import unnamed.CardsAdapter;
import unnamed.DiscountCard;
import unnamed.DiscountCardAdapter;
import unnamed.DiscountCardIntents;
import unnamed.CardViewHolder2;
import unnamed.TouchCallback;
import unnamed.Element.ElementType;
import unnamed.ErrorCommand;
import unnamed.FileListAdapter;
import unnamed.FolderElement;
import unnamed.ComponentRegistry;
import unnamed.ItemsView;
import unnamed.KeyboardShareWorkaround;
import unnamed.NavigationHelper;
import unnamed.Note;
import unnamed.NotesAdapter;
import unnamed.PasswordAdapter;
import unnamed.PasswordListBinding;
import unnamed.PasswordModel;
import unnamed.PasswordViewHolder;
import unnamed.PhotoElement;
import unnamed.FileItem;
import unnamed.ProgressViewWrapper;
import unnamed.RecyclerViewUtil;
import unnamed.ShareTextBuilder;
import kotlin.Unit;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class PasswordListFragment extends MvpAppCompatFragment implements ItemsView {
    /**
     * Set by the generated presenters binder, which writes this field directly from the same
     * package, so it cannot be private.
     */
    @InjectPresenter
    PasswordListPresenter presenter;
    private PasswordListBinding binding;
    private FloatingActionButton fab;
    private AdvancedToolbar toolbar;
    private CoordinatorLayout coordinatorLayout;

    /**
     * Holds the toolbar search-mode subscription so it does not outlive the view. clear() in
     * onDestroyView leaves the container usable for the next onViewCreated.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private ProgressViewWrapper stateView;
    private PasswordAdapter passwordAdapter;
    private CardsAdapter cardAdapter;
    private DiscountCardAdapter identityAdapter;
    private FileListAdapter fileAdapter;
    private NotesAdapter noteAdapter;

    private KeyboardShareWorkaround shareHelper;

    /**
     * Attached only to rvPasswords. Its callbacks report moves, drag start and idle to the
     * presenter.
     */
    private ItemTouchHelper itemTouchHelper;
    private StaggeredGridLayoutManager notesLayoutManager;

    /**
     * Closes any swiped-open rows first, then hands off to the presenter's password count check.
     * The null check covers clicks that arrive before onViewCreated has built the adapter.
     */
    private void onAddClick(View view) {
        if (passwordAdapter != null) {
            passwordAdapter.closeSwipedItems();
        }
        presenter.checkPasswordCount();
    }

    private void onCardHolderSelected(CardViewHolder cardViewHolder) {
        // A long-press starts a drag only outside search mode; in search mode the holder is
        // ignored.
        if (!toolbar.isSearchModeEnabled()) {
            itemTouchHelper.startDrag(cardViewHolder);
        }
    }

    private void openPasswordDetail(PasswordModel password) {
        ActivityLauncher.launch(
                requireContext(),
                DetailPasswordActivity.createIntent(requireContext(), password.getId())
        );
    }

    private void onCardSelected(PasswordViewHolder passwordViewHolder) {
        if (!toolbar.isSearchModeEnabled()) {
            itemTouchHelper.startDrag(passwordViewHolder);
        }
    }

    /**
     * The emitted flag is not read, so any change of search mode, on or off, closes swiped rows.
     */
    private void onSearchModeChanged(Boolean isSearchMode) {
        if (passwordAdapter != null) {
            passwordAdapter.closeSwipedItems();
        }
    }

    /**
     * shareHelper.onShare runs before the share sheet opens and is paired with
     * shareHelper.onResume in onResume. The adapter's closeSwipedItems is handed to the share
     * helper as its callback.
     */
    private void sharePassword(PasswordModel password) {
        shareHelper.onShare();
        NavigationHelper.share(
                requireContext(),
                ShareTextBuilder.passwordText(requireContext(), password),
                getString(R.string.share_password),
                passwordAdapter::closeSwipedItems
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment add items to the activity's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = PasswordListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading search settings on each resume picks up preference changes made while the
        // fragment was not in front.
        shareHelper.onResume();
        applySearchSettings();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rows left swiped open are closed whenever the fragment becomes visible again.
        if (passwordAdapter != null) {
            passwordAdapter.closeSwipedItems();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnEmptyAdd.setText(R.string.button_add_password);
        stateView = new ProgressViewWrapper(view);
        // Retry on the state view's error display reloads the passwords through the presenter.
        stateView.setOnRetryListener(presenter::reloadPasswords);
        stateView.hide();
        // Both the list and the state view start hidden; one of the presenter's state methods
        // below decides what appears first.
        binding.rvPasswords.setVisibility(View.GONE);
        // The activity's coordinator layout anchors every Snackbar here, so the host layout must
        // contain cl_main.
        coordinatorLayout = requireActivity().findViewById(R.id.cl_main);
        binding.rvPasswords.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvCards.setLayoutManager(new LinearLayoutManager(requireContext()));
        // All three buttons end in checkPasswordCount; only the two add buttons also close swiped
        // rows first.
        binding.addButton.setOnClickListener(this::onToolbarActionClick);
        binding.btnEmptyAdd.setOnClickListener(this::onAddClick);
        binding.btnAddPassword.setOnClickListener(this::onAddClick);

        shareHelper = new KeyboardShareWorkaround(requireActivity());
        TouchCallback dragCallback = new TouchCallback();

        // Dragging reorders through the presenter: each move updates the order, drag start enters
        // selection mode, and idle saves the order. The listeners are set before the helper is
        // built.
        dragCallback.setMoveListener(presenter::movePassword);
        dragCallback.setDragStartListener(presenter::startSelectionMode);
        dragCallback.setIdleListener(presenter::saveOrder);

        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(binding.rvPasswords);
        // The adapter gets the presenter's selected and favorite password collections at
        // construction, plus callbacks for editing, selection, detail, visibility, drag start,
        // sharing, the copy Snackbar and enabling refresh.
        passwordAdapter = new PasswordAdapter(
                binding.rvPasswords,
                presenter.getSelectedPasswords(),
                presenter.getFavoritePasswords(),
                presenter::editPassword,
                presenter::togglePasswordSelection,
                this::openPasswordDetail,
                presenter::togglePasswordVisibility,
                this::onCardSelected,
                presenter::selectPassword,
                this::sharePassword,
                () -> Snackbar.make(coordinatorLayout, R.string.copied_to_clipboard, Snackbar.LENGTH_SHORT).show(),
                presenter::setRefreshEnabled
        );

        binding.rvPasswords.setAdapter(passwordAdapter);
        // Any vertical scroll closes swiped rows. RecyclerView also calls onScrolled with dy 0
        // after a layout pass, and that call is ignored.
        binding.rvPasswords.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy != 0) {
                    passwordAdapter.closeSwipedItems();
                }
            }
        });

        // Card callbacks go to the presenter's group methods; sharing, drag start and the copy
        // Snackbar stay in the fragment.
        cardAdapter = new CardsAdapter(
                binding.rvCards,
                presenter::openGroup,
                presenter::selectGroup,
                this::shareCard,
                this::onCardHolderSelected,
                this::showCardNumberCopied,
                presenter::setRefreshEnabled
        );
        binding.rvCards.setAdapter(cardAdapter);
        binding.rvCards.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy != 0) {
                    cardAdapter.closeSwipedItems();
                }
            }
        });

        // Discount cards are laid out in a two-column grid.
        binding.rvDiscountCards.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        identityAdapter = new DiscountCardAdapter(
                binding.rvDiscountCards,
                presenter::onFolderSelected,
                presenter::selectFolder,
                this::shareIdentity,
                this::onIdentityClicked,
                this::showCardNumberCopied
        );
        binding.rvDiscountCards.setAdapter(identityAdapter);

        // Only the first callback reaches the presenter. The other five are the static handlers at
        // the end of this class, which do nothing. The final flag is passed as true.
        fileAdapter = new FileListAdapter(
                binding.rvFiles,
                presenter.getSelectedTags(),
                this::onPresenterAction,
                PasswordListFragment::onFolderAction,
                PasswordListFragment::onFolderSelected,
                PasswordListFragment::onCardAction,
                PasswordListFragment::onCardDropped,
                PasswordListFragment::onCardSwiped,
                true
        );

        binding.rvFiles.setAdapter(fileAdapter);
        // Files are laid out in a three-column staggered grid.
        binding.rvFiles.setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL));

        // The notes column count comes from an integer resource, so it can differ per
        // configuration.
        notesLayoutManager = new StaggeredGridLayoutManager(
                getResources().getInteger(R.integer.notes_span_count),
                RecyclerView.VERTICAL
        );

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // This strategy lets the staggered grid move items between columns to close gaps left
        // after changes.
        notesLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        binding.rvNotes.setLayoutManager(notesLayoutManager);
        // Only the show-note callback is wired; the two pairs of nulls leave the adapter's other
        // callbacks unset.
        noteAdapter = new NotesAdapter(
                binding.rvNotes,
                presenter::showNote,
                null, null,
                null, null,
                displayMetrics.scaledDensity
        );
        binding.rvNotes.setAdapter(noteAdapter);

        // The toolbar and fab belong to the activity, so these listeners replace any set on them
        // before. Text changes and text confirmation both go to onSearchQueryChanged.
        toolbar = requireActivity().findViewById(R.id.toolbar);
        disposables
                .add(toolbar.getSearchModeObservable().subscribe(this::onSearchModeChanged));
        toolbar.setTextChangeListener(presenter::onSearchQueryChanged);
        toolbar.setSearchTextConfirmListener(presenter::onSearchQueryChanged);

        fab = requireActivity().findViewById(R.id.fab_add_element);
        fab.setOnClickListener(this::onAddClick);
        // The add button stays disabled until showListLoading or setListLoading enables it.
        fab.setEnabled(false);
        // Settings are also applied in onResume, so on first display they are applied twice with
        // the same values.
        applySearchSettings();
    }

    private void onIdentityClicked(CardViewHolder2 holder) {
    }

    @Override
    public void updateNotesList(List<Note> notes) {
        noteAdapter.setItems(notes);
        // An empty notes list hides the whole notes section rather than showing an empty grid.
        if (notes.size() > 0) {
            binding.notesContainer.setVisibility(View.VISIBLE);
        } else {
            binding.notesContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCreatePasswordScreen() {
        ActivityLauncher.launch(
                requireContext(),
                EditPasswordActivity.createIntent(requireContext())
        );
    }

    @Override
    public void showEditPasswordScreen(PasswordModel password) {
        ActivityLauncher.launch(
                requireContext(),
                EditPasswordActivity.createIntentWithId(requireContext(), password.getId())
        );
    }

    private void showCardNumberCopied() {
        Snackbar.make(coordinatorLayout, R.string.common_card_number_copy, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showDetailCardScreen(Card card) {
        ActivityLauncher.launch(
                requireContext(),
                DetailCardActivity.createIntent(requireContext(), card.getId())
        );
    }

    @Override
    public void showListLoading() {
        binding.emptyView.setVisibility(View.GONE);
        binding.rvPasswords.setVisibility(View.VISIBLE);
        stateView.showContent(this::scrollToTop);
        fab.setEnabled(true);
    }

    private void scrollToTop() {
        RecyclerViewUtil.scrollToPosition(binding.rvPasswords, 0);
    }

    @Override
    public void setListLoading(boolean isFilterActive) {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.rvPasswords.setVisibility(View.GONE);
        stateView.hide();
        binding.btnAddPassword.setText(R.string.button_add_password);
        binding.btnEmptyAdd.setText(R.string.button_empty_list_add);
        if (isFilterActive) {
            binding.btnEmptyAdd.setVisibility(View.GONE);
            binding.btnAddPassword.setVisibility(View.VISIBLE);
            binding.tvNotFound.setText(R.string.common_not_found);
            binding.tvNotFound.setVisibility(View.VISIBLE);
        } else {
            binding.btnEmptyAdd.setVisibility(View.VISIBLE);
            binding.btnAddPassword.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the text's space, so the empty view layout does not
            // shift between the two cases.
            binding.tvNotFound.setVisibility(View.INVISIBLE);
        }
        fab.setEnabled(true);
    }

    @Override
    public void showEmptyList() {
        // Hides both the list and the empty view and lets the state view show its progress
        // display.
        binding.rvPasswords.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
        stateView.showProgress();
    }

    @Override
    public void setItemCollapsed(int position) {
        // Collapsing is done by removing the item at that position from the adapter.
        passwordAdapter.removeItem(position);
    }

    @Override
    public void showSelectionMode(int position) {

    }

    @Override
    public void onItemSelected(FileItem photoItem, int position) {

    }

    @Override
    public void setItemExpanded(int position) {
        // Expanding is done by updating the item at that position in the adapter.
        passwordAdapter.updateItem(position);
    }

    @Override
    public void updatePasswordItemsList(List<PasswordModel> passwords) {
        passwordAdapter.setItems(passwords);
    }

    @Override
    public void startDetailPhotoScreen(PhotoElement photo) {

    }

    @Override
    public void updateCardsItemsList(List<Card> cards) {
        cardAdapter.setItems(cards);
        // The height is fixed before the visibility switch, from the new list's size.
        updateRecyclerHeight(binding.rvCards, cards);
        if (cards.size() > 0) {
            binding.cardsContainer.setVisibility(View.VISIBLE);
        } else {
            binding.cardsContainer.setVisibility(View.GONE);
        }
    }

    // Sizes the list to the summed height of one measured item view per card.
    public static void updateRecyclerHeight(RecyclerView recyclerView, List<Card> cards) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Without an adapter no item views can be measured, so the height is left unchanged.
        if (adapter == null)
            return;

        int totalHeight = 0;
        // The width limit is the list's current width; before the first layout that is 0.
        final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                recyclerView.getWidth(),
                View.MeasureSpec.AT_MOST
        );
        for (int i = 0; i < cards.size(); i++) {
            // A new holder is created per card but never bound, so each height is that of the
            // unbound item layout for the view type at that index.
            RecyclerView.ViewHolder p = adapter.onCreateViewHolder(recyclerView, adapter.getItemViewType(i));
            View childView = p.itemView;
            // A height spec of 0 is UNSPECIFIED mode, so each view takes its natural height. For
            // example, three cards whose views measure 120 px each give 360.
            childView.measure(widthMeasureSpec, 0);

            totalHeight += childView.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.height = totalHeight;
        recyclerView.setLayoutParams(params);
        recyclerView.requestLayout();
        Log.e("TAG", String.valueOf(totalHeight));
    }

    @Override
    public void collapseAllItems() {
        // Collapsing all items is done by clearing the adapter's selection.
        passwordAdapter.clearSelection();
    }

    @Override
    public void showDeleteCardDialog(Card card) {
        // The confirmation dialog gets presenter.loadGroupEntries and the adapter's
        // closeSwipedItems as its two callbacks.
        NavigationHelper.showDeleteConfirmation(
                requireContext(),
                card.getName(),
                presenter::loadGroupEntries,
                passwordAdapter::closeSwipedItems
        );
    }

    @Override
    public void setPasswordVisibility(int groupId, boolean selected) {
        // Passes the id and flag straight to the adapter's setItemSelected.
        passwordAdapter.setItemSelected(groupId, selected);
    }

    @Override
    public void showPurchaseDialog(int type) {
        NavigationHelper.showLimitDialog(
                requireContext(),
                ElementType.PASSWORD,
                4
        );
    }

    @Override
    public void showDeletePasswordDialog(PasswordModel password) {
        // Works like the card dialog, with the password title and presenter.loadPasswordDetails.
        NavigationHelper.showDeleteConfirmation(
                requireContext(),
                password.getTitle(),
                presenter::loadPasswordDetails,
                passwordAdapter::closeSwipedItems
        );
    }

    @Override
    public void notifyItemMoved(int fromPosition, int toPosition) {
        // Moves only the adapter item; the presenter saves the new order when the drag goes idle.
        passwordAdapter.moveItem(fromPosition, toPosition);
    }

    @Override
    public void showErrorMessage(ErrorCommand error) {
        // Errors appear as a long Snackbar on the activity's coordinator layout, with the list
        // left unchanged.
        Snackbar.make(coordinatorLayout, error.getMessage(), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showListMessage(ErrorCommand error) {
        // Replaces the list and empty view with the state view's error display, whose retry
        // reloads passwords.
        binding.rvPasswords.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
        stateView.showError(error.getMessage(), true);
    }

    @Override
    public void showListError(ErrorCommand error) {

    }

    @Override
    public void showHellLockDialog() {
        NavigationHelper.showSubscriptionDialog(requireContext());
    }

    @Override
    public void setItemsSelected(Boolean isEnabled) {

    }

    @Override
    public void updateFilesItemsList(List<FileItem> photoItems) {
        fileAdapter.setItems(photoItems);
        if (photoItems.size() > 0) {
            binding.filesContainer.setVisibility(View.VISIBLE);
        } else {
            binding.filesContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAddItemButton(boolean isVisible) {
        // show and hide act on the shared activity button, so this affects it for the whole
        // screen.
        if (isVisible)
            fab.show();
        else
            fab.hide();
    }

    @Override
    public void showNoteDetailScreen(Note note) {
        ActivityLauncher.launch(
                requireContext(),
                DetailNoteActivity.createIntent(requireContext(), note.getId())
        );
    }

    @Override
    public void showDetailDiscountCardScreen(DiscountCard identity) {
        // Unlike the other detail screens, this one starts with startActivity directly rather than
        // through ActivityLauncher.
        startActivity(
                DiscountCardIntents.createDetailIntent(requireContext(), identity.getId())
        );
    }

    @Override
    public void updateDiscountCardsItemsList(List<DiscountCard> cards) {
        identityAdapter.setItems(cards);
        if (cards.size() > 0) {
            binding.discountCardsContainer.setVisibility(View.VISIBLE);
        } else {
            binding.discountCardsContainer.setVisibility(View.GONE);
        }
    }

    private void applySearchSettings() {
        // Flags come from the private "settings_preferences" file; any key that is absent reads as
        // false.
        SharedPreferences preferences = requireContext().
                getSharedPreferences("settings_preferences", Context.MODE_PRIVATE);
        boolean searchByPasswordsEnabled = preferences.getBoolean("globalSearchPasswordsEnabled", false);
        boolean searchByGroupsEnabled = preferences.getBoolean("globalSearchCardsEnabled", false);
        boolean searchByFoldersEnabled = preferences.getBoolean("globalSearchDiscCardsEnabled", false);
        boolean searchByTagsEnabled = preferences.getBoolean("globalSearchFilesEnabled", false);
        boolean searchByNotesEnabled = preferences.getBoolean("globalSearchNotesEnabled", false);
        boolean searchActive = preferences.getBoolean("globalSearchEnabled", false);

        // The passwords flag goes to setSkipNextRefresh; the other flags go to their matching
        // presenter setters.
        presenter.setSkipNextRefresh(searchByPasswordsEnabled);
        presenter.setSearchGroupsEnabled(searchByGroupsEnabled);
        presenter.setSearchFoldersEnabled(searchByFoldersEnabled);
        presenter.setSearchTagsEnabled(searchByTagsEnabled);
        presenter.setSearchNotesEnabled(searchByNotesEnabled);
        presenter.setSearchActive(searchActive);
    }

    private void onToolbarActionClick(View view) {
        presenter.checkPasswordCount();
    }

    @ProvidePresenter
    PasswordListPresenter createPresenter() {
        // Called through the generated binder's providePresenter whenever Moxy needs a new
        // presenter; the instance comes from the app component.
        return ComponentRegistry.getAppComponent().providePasswordListPresenter();
    }

    private void shareCard(Card card) {
        // Sharing a card collapses all items through clearSelection once the share completes.
        shareHelper.onShare();
        NavigationHelper.share(
                requireContext(),
                ShareTextBuilder.cardText(requireContext(), card),
                getString(R.string.share_card),
                this::collapseAllItems
        );
    }

    private void shareIdentity(DiscountCard card) {
        // Sharing a discount card passes no callback, so nothing is collapsed afterwards.
        shareHelper.onShare();
        NavigationHelper.share(
                requireContext(),
                ShareTextBuilder.discountCardText(requireContext(), card),
                getString(R.string.share_card)
        );
    }

    private Unit onPresenterAction(Integer folderId, PhotoElement photo) {
        // Forwards the folder id and photo to the presenter's tag handler.
        presenter.onTagClicked(folderId, photo);
        // FileListAdapter expects callbacks that return a value, so each handler returns
        // Unit.INSTANCE.
        return Unit.INSTANCE;
    }

    /**
     * The other file-list handlers do nothing. Being static, they need no fragment instance.
     */
    private static Unit onFolderAction(Integer folderId, PhotoElement photo) {
        return Unit.INSTANCE;
    }

    private static Unit onFolderSelected(PhotoElement photoItem) {
        return Unit.INSTANCE;
    }

    private static Unit onCardAction(Integer folderId, FolderElement folder) {
        return Unit.INSTANCE;
    }

    private static Unit onCardDropped(Integer folderId, FolderElement folder) {
        return Unit.INSTANCE;
    }

    private static Unit onCardSwiped(FolderElement folder) {
        return Unit.INSTANCE;
    }

    @Override
    public void onItemUnselected(FileItem photoItem, int folderId) {

    }
}
