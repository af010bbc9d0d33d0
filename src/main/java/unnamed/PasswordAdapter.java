/*
 * Shows password rows in a RecyclerView and forwards each row event to a listener given at
 * construction, skipping null ones. Expanded and password-visible state lives in two sets that the
 * adapter only reads, except that clearSelection empties the expanded one. Each bind copies set
 * membership into the holder. Position-based methods change an attached holder directly and
 * otherwise request a rebind, so rows shown later take their state from the sets again. Swipe
 * menus are closed and checked only across the attached children.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;

/**
 * Adapter of password rows (PasswordViewHolder): a row expands when it is in the expanded set,
 * shows its password when it is in the visible set (both sets are the presenter's own), swipes
 * open to edit or delete, and starts a drag on a long press.
 */
public class PasswordAdapter extends BaseListAdapter<PasswordModel, PasswordViewHolder> {

    private final RecyclerView recyclerView;
    /**
     * Looked up with contains, so it depends on PasswordModel equality. Either set may be null,
     * and then no row counts as expanded or visible.
     */
    private final Set<PasswordModel> expandedItems;
    private final Set<PasswordModel> visibleItems;
    private final ItemListener<PasswordModel> onEdit;
    private final PositionedItemListener<PasswordModel> onToggleExpanded;
    private final ItemListener<PasswordModel> onOpen;
    private final PositionedItemListener<PasswordModel> onToggleVisible;
    private final ItemListener<PasswordViewHolder> onDragStart;
    private final ItemListener<PasswordModel> onDelete;
    private final ItemListener<PasswordModel> onShare;
    private final Runnable onCopied;
    private final ResultCallback<Boolean> onSwipeStateChanged;

    public PasswordAdapter(RecyclerView recyclerView,
                           Set<PasswordModel> expandedItems,
                           Set<PasswordModel> visibleItems,
                           ItemListener<PasswordModel> onEdit,
                           PositionedItemListener<PasswordModel> onToggleExpanded,
                           ItemListener<PasswordModel> onOpen,
                           PositionedItemListener<PasswordModel> onToggleVisible,
                           ItemListener<PasswordViewHolder> onDragStart,
                           ItemListener<PasswordModel> onDelete,
                           ItemListener<PasswordModel> onShare,
                           Runnable onCopied,
                           ResultCallback<Boolean> onSwipeStateChanged) {
        super(recyclerView, new ItemDiffCallback<>(
                (oldItem, newItem) -> oldItem.getId().equals(newItem.getId()),
                new ItemDiffCallback.NoPayloadProvider<>()));
        this.recyclerView = recyclerView;
        this.expandedItems = expandedItems;
        this.visibleItems = visibleItems;
        this.onEdit = onEdit;
        this.onToggleExpanded = onToggleExpanded;
        this.onOpen = onOpen;
        this.onToggleVisible = onToggleVisible;
        this.onDragStart = onDragStart;
        this.onDelete = onDelete;
        this.onShare = onShare;
        this.onCopied = onCopied;
        this.onSwipeStateChanged = onSwipeStateChanged;
    }

    @NonNull
    @Override
    public PasswordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each event is wrapped so a null listener makes it a no-op. The holders also get
        // closeOtherSwipedItems and isAnySwipeOpen, which act on all attached rows, not just the
        // one firing.
        return new PasswordViewHolder(LayoutInflater.from(parent.getContext()), parent,
                item -> notify(onShare, item),
                (position, item) -> notify(onToggleExpanded, position, item),
                item -> notify(onOpen, item),
                (position, item) -> notify(onToggleVisible, position, item),
                holder -> {
                    if (onDragStart != null) onDragStart.onItem(holder);
                },
                item -> notify(onDelete, item),
                item -> notify(onEdit, item),
                () -> {
                    if (onCopied != null) onCopied.run();
                },
                this::closeOtherSwipedItems,
                this::isAnySwipeOpen,
                open -> {
                    if (onSwipeStateChanged != null) onSwipeStateChanged.onResult(open);
                });
    }

    @Override
    public void onBindViewHolder(@NonNull PasswordViewHolder holder, int position) {
        PasswordModel item = getItem(position);
        holder.bindFull(item);
        // A recycled holder is reset from the sets here, so a row scrolled back in shows the state
        // its item has in them. This passes false as the second setOpen argument, while
        // setExpanded passes true.
        holder.setOpen(expandedItems != null && expandedItems.contains(item), false);
        holder.setFavoriteVisible(visibleItems != null && visibleItems.contains(item));
    }

    /** Closes every row whose swipe menu is open. */
    public void closeSwipedItems() {
        forEachHolder(holder -> {
            if (holder.isSwipeOpenAndReady()) holder.swipeTo(false);
        });
    }

    /** Same as closeSwipedItems. */
    public void closeOpenedItems() {
        closeSwipedItems();
    }

    /** Expands the row at position (it was added to the expanded set). */
    public void updateItem(int position) {
        // The expanded set is not touched here; the row only shows what the caller already put in
        // it.
        setExpanded(position, true);
    }

    /** Same as updateItem. */
    public void refreshItem(int position) {
        updateItem(position);
    }

    /** Same as updateItem. */
    public void setCount(int position) {
        updateItem(position);
    }

    /** Collapses the row at position (it was taken out of the expanded set). */
    public void removeItem(int position) {
        setExpanded(position, false);
    }

    /** Same as removeItem. */
    public void setPosition(int position) {
        removeItem(position);
    }

    /** Collapses every row and empties the expanded set. */
    public void clearSelection() {
        // The set is emptied before the attached holders are collapsed, so rows bound later also
        // read as collapsed.
        if (expandedItems != null) expandedItems.clear();
        forEachHolder(holder -> holder.setOpen(false, true));
    }

    /** Shows (true) or hides the password of the row at position. */
    public void setItemSelected(int position, boolean visible) {
        // A shown position, say 3, has its holder changed at once. An unshown position, say 40 of
        // 50 items, is rebound from visibleItems. A position of -1, or 50 and above, does nothing.
        // A rebind takes the value from the set again, not from visible.
        PasswordViewHolder holder = findHolder(position);
        if (holder != null) {
            holder.setFavoriteVisible(visible);
        } else if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    /** Same as setItemSelected. */
    public void setItemChecked(int position, boolean visible) {
        setItemSelected(position, visible);
    }

    /** Same as setItemSelected. */
    public void setItemState(int position, boolean visible) {
        setItemSelected(position, visible);
    }

    /**
     * The same three cases as setItemSelected, except that the rebind reads expandedItems.
     */
    private void setExpanded(int position, boolean expanded) {
        PasswordViewHolder holder = findHolder(position);
        if (holder != null) {
            holder.setOpen(expanded, true);
        } else if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    /**
     * The holder passed in keeps its menu open, and only holders reporting isSwipeOpenAndReady are
     * closed. A null argument would close them all, as closeSwipedItems does.
     */
    private void closeOtherSwipedItems(PasswordViewHolder opened) {
        forEachHolder(holder -> {
            if (holder != opened && holder.isSwipeOpenAndReady()) holder.swipeTo(false);
        });
    }

    private boolean isAnySwipeOpen() {
        // Stops at the first attached holder reporting isSwipeOpenAndReady. An empty RecyclerView
        // gives false.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof PasswordViewHolder && ((PasswordViewHolder) holder).isSwipeOpenAndReady()) {
                return true;
            }
        }
        return false;
    }

    private PasswordViewHolder findHolder(int position) {
        // Gives null when no laid-out holder has that position; instanceof turns this into null
        // too.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        return holder instanceof PasswordViewHolder ? (PasswordViewHolder) holder : null;
    }

    private void forEachHolder(ItemListener<PasswordViewHolder> action) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof PasswordViewHolder) {
                action.onItem((PasswordViewHolder) holder);
            }
        }
    }

    /**
     * This overload and the next keep the null check in one place for one-argument and positioned
     * listeners.
     */
    private static <T> void notify(ItemListener<T> listener, T item) {
        if (listener != null) listener.onItem(item);
    }

    private static <T> void notify(PositionedItemListener<T> listener, int position, T item) {
        if (listener != null) listener.onItem(position, item);
    }
}
