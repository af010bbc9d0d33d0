/*
 * Adapts a list of DiscountCard items to CardViewHolder2 tiles in a RecyclerView. Each new holder
 * gets five callbacks that forward to the listeners passed at construction, and binding hands the
 * holder the card at its position. The base adapter gets a diff callback that treats two cards as
 * the same item when their ids are equal.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of the discount-card grid (CardViewHolder2 tiles): a tap opens the card, the delete and
 * share actions report it, a long press starts a drag, copying is reported.
 */
public class DiscountCardAdapter extends BaseListAdapter<DiscountCard, CardViewHolder2> {

    private final ClickListener<DiscountCard> onClick;
    private final ClickListener<DiscountCard> onDelete;
    private final ClickListener<DiscountCard> onShare;
    private final ClickListener<CardViewHolder2> onDragStart;
    private final Runnable onCopied;

    public DiscountCardAdapter(RecyclerView recyclerView,
                               ClickListener<DiscountCard> onClick,
                               ClickListener<DiscountCard> onDelete,
                               ClickListener<DiscountCard> onShare,
                               ClickListener<CardViewHolder2> onDragStart,
                               Runnable onCopied) {
        // Cards count as the same item when getId() values are equal; the second argument is the
        // payload provider handed to the callback.
        super(recyclerView, new ItemDiffCallback<>(
                (oldItem, newItem) -> oldItem.getId().equals(newItem.getId()),
                new ItemDiffCallback.NoPayloadProvider<>()));
        this.onClick = onClick;
        this.onDelete = onDelete;
        this.onShare = onShare;
        this.onDragStart = onDragStart;
        this.onCopied = onCopied;
    }

    @NonNull
    @Override
    public CardViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each lambda checks its listener when it fires, so any listener may be null and that
        // action then does nothing. The lambdas must follow the holder's parameter order: click,
        // delete, share, drag start, copied.
        return new CardViewHolder2(LayoutInflater.from(parent.getContext()), parent,
                card -> {
                    if (onClick != null) onClick.onClick(card);
                },
                card -> {
                    if (onDelete != null) onDelete.onClick(card);
                },
                card -> {
                    if (onShare != null) onShare.onClick(card);
                },
                holder -> {
                    if (onDragStart != null) onDragStart.onClick(holder);
                },
                () -> {
                    if (onCopied != null) onCopied.run();
                });
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder2 holder, int position) {
        // Hands the holder the card at this adapter position.
        holder.bind(getItem(position));
    }
}
