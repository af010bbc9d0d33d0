/*
 * Shows bank cards as swipeable rows and forwards each row's gestures to the listeners given at
 * construction. Two cards count as the same item when their ids are equal; this is the identity
 * rule handed to the base adapter. Each holder is given closeOtherSwipedItems to close the swipe
 * menus of the other rows on screen. refresh and closeSwipedItems use the same method with no row
 * spared.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cysavio.secureapp.ui.card.list.view.CardViewHolder;

/**
 * Adapter of bank-card rows (CardViewHolder): a tap opens the card, the swipe menu's two buttons
 * report the card, a long press starts a drag, and copying the number is reported.
 */
public class CardsAdapter extends BaseListAdapter<Card, CardViewHolder> {

    /**
     * Kept to walk the rows currently attached when swipe menus are closed.
     */
    private final RecyclerView recyclerView;
    /**
     * This and the listeners below may be null. The lambdas in onCreateViewHolder check for null
     * on every event and skip a missing listener.
     */
    private final ItemListener<Card> onClick;
    private final ItemListener<Card> onArchive;
    private final ItemListener<Card> onDelete;
    private final ItemListener<CardViewHolder> onDragStart;
    private final Runnable onCopied;
    private final ResultCallback<Boolean> onSwipeStateChanged;

    public CardsAdapter(RecyclerView recyclerView,
                        ItemListener<Card> onClick,
                        ItemListener<Card> onArchive,
                        ItemListener<Card> onDelete,
                        ItemListener<CardViewHolder> onDragStart,
                        Runnable onCopied,
                        ResultCallback<Boolean> onSwipeStateChanged) {
        // getId() is compared with equals, so an old item with a null id would throw.
        // NoPayloadProvider supplies no change payload.
        super(recyclerView, new ItemDiffCallback<>(
                (oldItem, newItem) -> oldItem.getId().equals(newItem.getId()),
                new ItemDiffCallback.NoPayloadProvider<>()));
        this.recyclerView = recyclerView;
        this.onClick = onClick;
        this.onArchive = onArchive;
        this.onDelete = onDelete;
        this.onDragStart = onDragStart;
        this.onCopied = onCopied;
        this.onSwipeStateChanged = onSwipeStateChanged;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The lambdas read the fields when an event fires, so each holder reaches the listeners
        // only through them and holds no copy.
        return new CardViewHolder(LayoutInflater.from(parent.getContext()), parent,
                card -> {
                    if (onClick != null) onClick.onItem(card);
                },
                card -> {
                    if (onArchive != null) onArchive.onItem(card);
                },
                card -> {
                    if (onDelete != null) onDelete.onItem(card);
                },
                holder -> {
                    if (onDragStart != null) onDragStart.onItem(holder);
                },
                this::closeOtherSwipedItems,
                () -> false,
                () -> {
                    if (onCopied != null) onCopied.run();
                },
                open -> {
                    if (onSwipeStateChanged != null) onSwipeStateChanged.onResult(open);
                });
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        // Each bind hands the holder the card now at this position.
        holder.bindCard(getItem(position));
    }

    /** Closes the swipe menus of all rows on screen. */
    public void refresh() {
        // null equals no holder, so every attached row closes its swipe menu.
        closeOtherSwipedItems(null);
    }

    /** Same as refresh. */
    public void closeSwipedItems() {
        refresh();
    }

    /** One step of a drag: the card at fromPosition moved to toPosition. */
    public void updateRange(int fromPosition, int toPosition) {
        // Only notifies the RecyclerView of the move; this method changes no list itself.
        notifyItemMoved(fromPosition, toPosition);
    }

    private void closeOtherSwipedItems(CardViewHolder opened) {
        // getChildCount covers only the rows currently attached, so detached holders are not
        // touched.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            // The check compares references, so only the exact holder passed in stays open, and a
            // non-card row is skipped.
            if (holder instanceof CardViewHolder && holder != opened) {
                ((CardViewHolder) holder).setSwipeOpen(false);
            }
        }
    }
}
