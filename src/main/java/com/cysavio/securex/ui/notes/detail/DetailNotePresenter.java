/*
 * Drives the note editor screen. A null noteId starts a new empty note; otherwise the note is
 * loaded and shown read-only until editing starts. The body is kept as a list of Paragraph items
 * that the view edits by position. Before a save, empty items are removed and the list is written
 * back into note with ParagraphMapper. Change detection compares note with originalNote, a
 * snapshot taken on each load or first save, and it decides both whether the save button is
 * enabled and whether a save reaches the repository. Load, save and delete results are observed on
 * the injected scheduler and held in disposables, which are disposed when the presenter is
 * destroyed.
 */
package com.cysavio.securex.ui.notes.detail;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import unnamed.ErrorCommand;
import unnamed.ErrorParser;
import unnamed.Note;
import unnamed.NoteEditorView;
import unnamed.NotesInteractor;
import unnamed.NoteSnapshots;
import unnamed.Paragraph;
import unnamed.ParagraphMapper;
import unnamed.RangeFinder;
import unnamed.SubscriptionInteractor;
import kotlin.jvm.functions.Function1;
import unnamed.DisposableUtils;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

@InjectViewState
public class DetailNotePresenter extends MvpPresenter<NoteEditorView> {

    private final NotesInteractor noteRepository;

    private final SubscriptionInteractor lockManager;

    private final Scheduler scheduler;

    private final ErrorParser errorMapper;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Stays null for a new note until its first save succeeds; handleSaveResult then stores the id
     * the repository returned.
     */
    @Nullable
    private String noteId;

    /**
     * Index into items of the paragraph the view reports as focused. It starts at 0, and
     * insertItem and toggleCheckbox read it.
     */
    private int selectedPosition;

    /**
     * Snapshot of the last loaded or first-saved note, used only for change detection. While it is
     * null, isUnchanged treats any non-empty note as changed.
     */
    @Nullable
    private Note originalNote;

    private Note note = new Note("");

    /**
     * Paragraph view of note's body. The view addresses these items by index, so every add or
     * remove here is paired with a matching notify call.
     */
    private ArrayList<Paragraph> items = new ArrayList<>();

    /**
     * Each of these three handles is disposed and removed before it is replaced, so at most one
     * save, one delete and one load stay tracked at a time.
     */
    @Nullable
    private Disposable saveDisposable;

    @Nullable
    private Disposable deleteDisposable;

    @Nullable
    private Disposable loadDisposable;

    public DetailNotePresenter(
            NotesInteractor noteRepository,
            SubscriptionInteractor lockManager,
            Scheduler scheduler,
            ErrorParser errorParser,
            @Nullable String noteId
    ) {
        this.noteRepository = noteRepository;
        this.lockManager = lockManager;
        this.scheduler = scheduler;
        this.errorMapper = errorParser;
        this.noteId = noteId;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().hideDeleteState();
        getViewState().saveState();

        // With no id, the new-note path shows the note directly, keeps save disabled until the
        // content changes, and fills the title from the repository default.
        if (noteId == null) {
            items = ParagraphMapper.toParagraphs(note);

            getViewState().showNoteData(note, items);
            getViewState().showCreateMode();
            getViewState().showKeyboard();
            getViewState().setSaveButtonEnabled(false);
            subscribeTitleChanges();
        } else {
            getViewState().toggleEditMode();
            loadNote();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending load, save or delete so that results cannot reach the view after
        // destruction.
        disposables.dispose();
    }

    void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    void onSaveClicked() {
        saveNote(false);
    }

    void onAutoSave() {
        autoSaveNote();
    }

    void showNoteDetails() {
        getViewState().showColorSelection(note);
    }

    void applyColorAndShirt(String hex, String shirtName) {
        note.setColor(hex);
        note.setBackground(shirtName);
        updateSaveState();
    }

    void onOpenOriginal() {
        getViewState().shareNote(originalNote);
    }

    void mergeItemWithPrevious(int position) {
        // Position 0 has no previous item and is ignored. For example, with items ["ab", "cd"] and
        // position 1, item 0 becomes "abcd" and item 1 is removed.
        if (position > 0) {
            int prevPosition = position - 1;
            Paragraph prev = items.get(prevPosition);
            String oldString = prev.getText();
            String mergedString = oldString + items.get(position).getText();
            prev.setText(mergedString);
            getViewState().notifyItemChanged(prevPosition);
            items.remove(position);
            getViewState().notifyItemsRemoved(position, 1);
        }
    }

    void updateTitleAndBody(String title, String body) {
        note.setTitle(title);
        note.setBody(body);
        getViewState().showNoteData(note, items);
    }

    void insertItem(int position, String body) {
        // The new paragraph copies the checkbox style of the selected paragraph: it is an
        // unchecked checkbox (false) when that paragraph has a non-null checked value, and plain
        // text (null) otherwise. The bounds checks make an out-of-range selectedPosition fall back
        // to plain text.
        boolean isChecked = selectedPosition >= 0
                && selectedPosition < items.size()
                && items.get(selectedPosition) != null
                && items.get(selectedPosition).getChecked() != null;
        Paragraph paragraph = new Paragraph(body, isChecked ? false : null);
        items.add(position, paragraph);
        getViewState().notifyItemInserted(position);
        // Focus moves only when the item was appended. For example, after inserting at 3 into
        // three items, the size is 4 and 3 == 4 - 1.
        boolean shouldMoveFocus = position == items.size() - 1;
        getViewState().scrollToNewParagraph(position, shouldMoveFocus);
    }

    void toggleCheckbox(boolean silent) {
        Paragraph paragraph = items.get(selectedPosition);
        // Null means a plain paragraph. This switches between plain and unchecked, and a checked
        // (true) paragraph also turns plain. When silent is true, the change is stored without
        // redrawing the row.
        if (paragraph.getChecked() == null) {
            paragraph.setChecked(false);
        } else {
            paragraph.setChecked(null);
        }
        if (!silent) {
            getViewState().notifyItemChanged(selectedPosition);
        }
    }

    void reloadNote() {
        loadNote();
    }

    void shareNote() {
        // When locked, the security settings screen opens instead; otherwise the view is asked for
        // its confirm-delete dialog with the current note.
        if (lockManager.isLocked()) {
            getViewState().openSecuritySettings();
        } else {
            getViewState().showConfirmDeleteDialog(note);
        }
    }

    void saveAndClose() {
        saveNote(true);
    }

    void deleteNote() {
        getViewState().showDeleteState();
        DisposableUtils.disposeAndRemove(deleteDisposable, disposables);
        deleteDisposable =
                noteRepository.deleteNote(noteId)
                        .observeOn(scheduler)
                        .subscribe(this::onDeleteSuccess, this::onDeleteError);
        disposables.add(deleteDisposable);
    }

    void startEditing() {
        if (lockManager.isLocked()) {
            getViewState().openSecuritySettings();
        } else {
            loadDisposable.dispose();
            getViewState().showEditMode();
            getViewState().showKeyboard();
            updateSaveState();
        }
    }

    /**
     * Удаляет пустые items, которые не содержат текст.
     */
    private void saveNote(boolean shouldExit) {
        // While locked, nothing is saved: an exit request simply goes back, and a plain save opens
        // the security settings instead.
        if (lockManager.isLocked()) {
            if (shouldExit) {
                getViewState().goBack();
            } else {
                getViewState().openSecuritySettings();
            }
            return;
        }
        //remove empty items
        Function1<Integer, Boolean> isItemEmpty = this::isItemEmpty;

        // The search runs again after each clear because removing a range shifts the later
        // indices. For example, a range of 1 to 3 clears two items and notifies removal at 1 with
        // count 2. A paragraph counts as empty only when its text is "", so whitespace is kept.
        RangeFinder range = RangeFinder.find(0, items.size(), isItemEmpty);
        while (!range.isEmpty()) {
            items.subList(range.getStart(), range.getEnd()).clear();
            getViewState().notifyItemsRemoved(range.getStart(), range.getEnd() - range.getStart());
            range = RangeFinder.find(0, items.size(), isItemEmpty);
        }

        // Writes the pruned paragraphs into note before the comparison, so that isUnchanged sees
        // the current body.
        ParagraphMapper.applyParagraphs(note, items);

        // When there is nothing to save, no repository call is made: the screen either closes or
        // returns to read mode by reloading.
        if (isUnchanged()) {
            if (shouldExit) {
                getViewState().goBack();
            } else {
                getViewState().toggleEditMode();
                loadNote();
            }
        } else {
            getViewState().clearSaveState();
            // Replaces any save still in flight, so that only the latest result is handled.
            DisposableUtils.disposeAndRemove(saveDisposable, disposables);
            saveDisposable = noteRepository.saveNote(note)
                    .observeOn(scheduler)
                    .subscribe(
                            savedNote -> onSaveComplete(shouldExit, savedNote),
                            this::handleSaveError
                    );
            disposables.add(saveDisposable);
        }
    }

    private void onSaveComplete(boolean shouldExit, Note savedNote)
            throws Throwable {
        handleSaveResult(shouldExit, savedNote);
    }

    private void handleSaveResult(boolean shouldExit, Note savedNote) {
        if (shouldExit) {
            getViewState().goBack();
        } else {
            //update note data if new note was created
            if (noteId == null) {
                noteId = savedNote.getId();
                this.originalNote = NoteSnapshots.copyOf(savedNote);
                this.note = savedNote;
            }
            getViewState().showNoteData(savedNote, items);
            getViewState().toggleEditMode();
            getViewState().saveState();
            loadNote();
        }
    }

    private void autoSaveNote() {
        // Fire-and-forget: the save is skipped when nothing changed, errors are swallowed, and the
        // subscription is not kept in disposables.
        if (isUnchanged()) {
            return;
        }
        noteRepository.saveNote(note)
                .ignoreElement()
                .onErrorComplete()
                .subscribe();
    }

    private void loadNote() {
        // The loading indicator shows only for the first load; reloads after a save or a return to
        // read mode leave the current content visible.
        if (originalNote == null) {
            getViewState().showLoading();
        }
        DisposableUtils.disposeAndRemove(loadDisposable, disposables);
        loadDisposable = noteRepository.getNote(noteId)
                .observeOn(scheduler)
                .subscribe(this::applyLoadedNote, this::onLoadError);
        disposables.add(loadDisposable);
    }

    void syncItemsToNote() {
        ParagraphMapper.applyParagraphs(note, items);
        updateSaveState();
    }

    private boolean isUnchanged() {
        // A note that ParagraphMapper reports as empty is never saved, even if it differs from the
        // snapshot.
        return ParagraphMapper.isEmpty(note)
                || (originalNote != null && !NoteSnapshots.isModified(originalNote, note));
    }

    private void updateSaveState() {
        getViewState().setSaveButtonEnabled(!isUnchanged());
    }

    private void applyLoadedNote(final Note loaded) {
        // The snapshot is a copy, so edits to note, which is the loaded object, do not change the
        // baseline used for comparison.
        originalNote = NoteSnapshots.copyOf(loaded);
        note = loaded;
        items = ParagraphMapper.toParagraphs(loaded);
        getViewState().showNoteData(note, items);
        getViewState().toggleEditMode();
    }

    @SuppressLint("CheckResult")
    private void subscribeTitleChanges() {
        // The subscription is not tracked, and failures are ignored through ignoreError, so a
        // missing default title leaves the title unchanged.
        noteRepository.getDefaultTitle()
                .observeOn(scheduler)
                .subscribe(
                        this::applyTitle,
                        DetailNotePresenter::ignoreError
                );
    }

    private void applyTitle(final String title) throws Throwable {
        note.setTitle(title);
        getViewState().showNoteData(note, items);
    }

    private void onDeleteSuccess() {
        // Stops any pending load before leaving, so that a load result does not redraw the note
        // after the delete.
        loadDisposable.dispose();
        getViewState().goBack();
    }

    private void onDeleteError(Throwable throwable) {
        ErrorCommand error = errorMapper.parse(throwable);

        getViewState().showErrorMessage(error);
        getViewState().hideDeleteState();
    }

    private void onLoadError(Throwable throwable) {
        ErrorCommand error = errorMapper.parse(throwable);

        getViewState().showLoadingError(error);
    }

    private void handleSaveError(Throwable throwable) {
        ErrorCommand err = errorMapper.parse(throwable);
        getViewState().showErrorMessage(err);
        // Restores the save state that clearSaveState removed before the request, so the user can
        // try again.
        getViewState().saveState();
    }

    private static void ignoreError(Throwable ignored) throws Throwable {
        // Ignore title updates failures.
    }

    /**
     * Takes and returns boxed types to fit the Kotlin Function1 that RangeFinder receives.
     */
    private Boolean isItemEmpty(Integer position) {
        Paragraph item = items.get(position);
        return item.getText().isEmpty();
    }

}
