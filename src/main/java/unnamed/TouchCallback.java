package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Drag-to-reorder for the item lists. A drag starts only through ItemTouchHelper.startDrag (the
 * adapters call it on a long press); each step of the drag, its start and its drop are reported
 * to the listeners as adapter positions. Swiping is not handled here.
 */
public class TouchCallback extends ItemTouchHelper.Callback {

    public interface MoveListener {
        void onMove(int fromPosition, int toPosition);
    }

    public interface PositionListener {
        void onPosition(int position);
    }

    private MoveListener moveListener;
    private PositionListener dragStartListener;
    private PositionListener idleListener;

    /**
     * The holder being dragged, from the drag start until it is dropped.
     */
    private RecyclerView.ViewHolder draggedHolder;

    /**
     * Gets (from, to) for every position the dragged item passes.
     */
    public void setMoveListener(MoveListener listener) {
        moveListener = listener;
    }

    /**
     * Gets the position the drag started at.
     */
    public void setDragStartListener(PositionListener listener) {
        dragStartListener = listener;
    }

    /**
     * Gets the position the item was dropped at, once the drag is over.
     */
    public void setIdleListener(PositionListener listener) {
        idleListener = listener;
    }

    /**
     * Lists laid out in a grid can move items sideways too.
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            dragFlags |= ItemTouchHelper.START | ItemTouchHelper.END;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * Moves onto the other view type are refused, so an item cannot leave its section.
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false;
        }
        if (moveListener != null) {
            moveListener.onMove(from, to);
        }
        return true;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            draggedHolder = viewHolder;
            if (dragStartListener != null) {
                dragStartListener.onPosition(viewHolder.getAdapterPosition());
            }
        }
    }

    /**
     * Runs when the dropped item has settled.
     */
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder != draggedHolder) {
            return;
        }
        draggedHolder = null;
        if (idleListener != null) {
            idleListener.onPosition(viewHolder.getAdapterPosition());
        }
    }

    /**
     * Never called: swiping is disabled in isItemViewSwipeEnabled and getMovementFlags.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        throw new IllegalStateException("Swipe is not enabled for this list");
    }
}
