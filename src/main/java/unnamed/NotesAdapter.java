/*
 * Shows notes as tiles in a RecyclerView and forwards each tile event to a listener given at
 * construction, any of which may be null. Across list updates, rows are matched by note id through
 * the diff callback handed to the base class. The RecyclerView is kept so swipe menus can be
 * closed across its attached tiles. The tiles get closeOtherOpenedItems as a callback, and
 * closeOpenedItems closes them all.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of note tiles (NoteViewHolder): a tap opens the note, taps on its body and title are
 * reported, a long press starts a drag; text is sized by the display's scaled density.
 */
public class NotesAdapter extends BaseListAdapter<Note, NoteViewHolder> {

    private final RecyclerView recyclerView;
    private final ItemListener<Note> onClick;
    private final ItemListener<Note> onBodyClick;
    private final ItemListener<Note> onTitleClick;
    private final ItemListener<NoteViewHolder> onDragStart;
    private final ResultCallback<Boolean> onSwipeStateChanged;
    private final double scale;

    public NotesAdapter(RecyclerView recyclerView,
                        ItemListener<Note> onClick,
                        ItemListener<Note> onBodyClick,
                        ItemListener<Note> onTitleClick,
                        ItemListener<NoteViewHolder> onDragStart,
                        ResultCallback<Boolean> onSwipeStateChanged,
                        double scale) {
        // Two notes are the same row when their ids are equal; an old note whose getId() is null
        // throws NullPointerException here.
        super(recyclerView, new ItemDiffCallback<>(
                (oldItem, newItem) -> oldItem.getId().equals(newItem.getId()),
                new ItemDiffCallback.NoPayloadProvider<>()));
        this.recyclerView = recyclerView;
        this.onClick = onClick;
        this.onBodyClick = onBodyClick;
        this.onTitleClick = onTitleClick;
        this.onDragStart = onDragStart;
        this.onSwipeStateChanged = onSwipeStateChanged;
        this.scale = scale;
    }

    @NonNull
    @Override
    public NoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each listener is wrapped so that a null one turns that tap, title tap or drag into a
        // no-op. The supplier always returns false, whatever tiles are open. scale goes to every
        // tile unchanged.
        return new NoteViewHolder(LayoutInflater.from(parent.getContext()), parent,
                note -> {
                    if (onClick != null) onClick.onItem(note);
                },
                note -> {
                    if (onBodyClick != null) onBodyClick.onItem(note);
                },
                note -> {
                    if (onTitleClick != null) onTitleClick.onItem(note);
                },
                holder -> {
                    if (onDragStart != null) onDragStart.onItem(holder);
                },
                this::closeOtherOpenedItems,
                () -> false,
                open -> {
                    if (onSwipeStateChanged != null) onSwipeStateChanged.onResult(open);
                },
                scale);
    }

    @Override
    public void onBindViewHolder(@NonNull NoteViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    /** Closes the swipe menus of all tiles on screen. */
    public void closeOpenedItems() {
        closeOtherOpenedItems(null);
    }

    private void closeOtherOpenedItems(NoteViewHolder opened) {
        // Only the children currently attached are visited, so recycled tiles are not touched. A
        // null opened matches no holder, so every open tile is closed.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof NoteViewHolder && holder != opened && ((NoteViewHolder) holder).isSwipeOpen()) {
                ((NoteViewHolder) holder).animateSwipe(false);
            }
        }
    }
}
