package unnamed;

import com.cysavio.securex.ui.notes.list.NoteListPresenter;

/**
 * Subcomponent of AppComponent: The note list.
 */
public interface NoteComponent {
  NoteDetailComponent noteDetailComponent(NoteDetailModule noteDetailModule);

  NoteListPresenter noteListPresenter();
}
