/*
 * Binds the note editor views (title field, paragraph list, content container and toolbar) to
 * typed fields. inflate builds the view tree and hands its root to bind, which checks four ids in
 * order and builds an instance only when each is found.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Typed references to the views of the note editor (layout activity_note_detail): title and paragraph list.
 */
public final class ActivityNoteDetailBinding {

    private final LinearLayout rootView;

    /**
     * Looked up by the snake_case id note_content; the field names are camelCase forms of the ids.
     */
    public final LinearLayout noteContent;

    public final RecyclerView noteParagraphs;

    public final EditText noteTitle;

    public final Toolbar toolbar;

    private ActivityNoteDetailBinding(LinearLayout rootView, LinearLayout noteContent, RecyclerView noteParagraphs, EditText noteTitle, Toolbar toolbar) {
        this.rootView = rootView;
        this.noteContent = noteContent;
        this.noteParagraphs = noteParagraphs;
        this.noteTitle = noteTitle;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityNoteDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNoteDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching; the branch below does it and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_note_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ActivityNoteDetailBinding bind(View view) {
        // Holds the id of the lookup in progress, so the message names the first missing view,
        // e.g. note_title when the content and paragraph views exist.
        int id;
        id = R.id.note_content;
        LinearLayout noteContent = ViewBindings.findChildViewById(view, id);
        if (noteContent != null) {
            id = R.id.note_paragraphs;
            RecyclerView noteParagraphs = ViewBindings.findChildViewById(view, id);
            if (noteParagraphs != null) {
                id = R.id.note_title;
                EditText noteTitle = ViewBindings.findChildViewById(view, id);
                if (noteTitle != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        // The cast throws ClassCastException if the root is not a LinearLayout.
                        return new ActivityNoteDetailBinding((LinearLayout) view, noteContent, noteParagraphs, noteTitle, toolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
