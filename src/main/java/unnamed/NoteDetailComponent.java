package unnamed;

import com.cysavio.securex.ui.notes.detail.DetailNotePresenter;

/**
 * Subcomponent of AppComponent: The detail screen of one note.
 */
public interface NoteDetailComponent {
  DetailNotePresenter detailNotePresenter();
}
