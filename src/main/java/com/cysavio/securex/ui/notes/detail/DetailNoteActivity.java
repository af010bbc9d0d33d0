/*
 * Shows a note's title and paragraphs, and passes each user action on to the presenter. The
 * presenter answers through the NoteEditorView methods, which fill the views, tell the adapter
 * which rows were inserted, removed or changed, and switch between reading and editing. The fields
 * editing, saveEnabled and deleteEnabled hold the menu's state: each change to them is followed by
 * invalidateOptionsMenu, which rebuilds the menu from them in onCreateOptionsMenu. An intent with
 * a note id opens that note; without one the presenter is built for a new note. Colour picking
 * runs through SelectColorActivity, and its result comes back in onActivityResult.
 */
package com.cysavio.securex.ui.notes.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.cysavio.secureapp.ui.common.color.SelectColorActivity;
import com.cysavio.securex.passwordmanager.R;

import java.util.ArrayList;

import kotlin.Unit;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import unnamed.ActivityLauncher;
import unnamed.ActivityNoteDetailBinding;
import unnamed.BaseActivity;
import unnamed.CardType;
import unnamed.ComponentRegistry;
import unnamed.ErrorCommand;
import unnamed.FileIntentUtil;
import unnamed.NavigationHelper;
import unnamed.Note;
import unnamed.NoteDetailModule;
import unnamed.NoteEditorView;
import unnamed.Paragraph;
import unnamed.ParagraphAdapter;
import unnamed.ProgressViewWrapper;
import unnamed.RecyclerViewUtil;
import unnamed.ShareTextBuilder;
import unnamed.TrimmingTextWatcher;

/**
 * One note, read or edited: a title and paragraphs of text or checklist items. Enter splits a
 * paragraph, backspace at its start merges it into the one above; back saves a changed note and
 * leaves, leaving the app saves it quietly.
 */
public class DetailNoteActivity extends BaseActivity implements NoteEditorView {

    /**
     * Extra key that editNoteIntent writes and createPresenter reads; newNoteIntent leaves it out.
     */
    private static final String ID_ARG = "id_arg";

    @InjectPresenter
    DetailNotePresenter presenter;

    private ActivityNoteDetailBinding binding;

    private ProgressViewWrapper progressView;

    private ParagraphAdapter adapter;

    /** The list the adapter shows; a new one (a load) is handed over, the same one only refreshed. */
    @Nullable
    private ArrayList<Paragraph> shownItems;

    /**
     * The note last passed to showNoteData; onTitleChanged compares against it and ignores every
     * title edit while it is null.
     */
    @Nullable
    private Note shownNote;

    /**
     * Reading or editing; saveState also reads it to decide whether the title field may take input
     * again.
     */
    private boolean editing;

    /**
     * Starts false, so the save item stays disabled until the presenter calls
     * setSaveButtonEnabled(true).
     */
    private boolean saveEnabled;

    /**
     * Starts true; showDeleteState and hideEditMode clear it, and hideDeleteState sets it again.
     */
    private boolean deleteEnabled = true;

    public static Intent newNoteIntent(@NonNull Context context) {
        return new Intent(context, DetailNoteActivity.class);
    }

    public static Intent editNoteIntent(@NonNull Context context, String noteId) {
        return new Intent(context, DetailNoteActivity.class).putExtra(ID_ARG, noteId);
    }

    /** The same as editNoteIntent, under the names the lists open a note by. */
    public static Intent createIntent(@NonNull Context context, String noteId) {
        return editNoteIntent(context, noteId);
    }

    public static Intent getStartIntent(@NonNull Context context, String noteId) {
        return editNoteIntent(context, noteId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNoteDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The up arrow lands in onSupportNavigateUp, which saves the same way back does; the bar
        // title is cleared so only the note's own title field shows a title.
        setSupportActionBar(binding.toolbar);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setTitle("");
        }

        progressView = new ProgressViewWrapper(getWindow().getDecorView());
        // The method reference reads presenter at this line, so the field must already be injected
        // here; a reference on a null field throws when it is created.
        progressView.setOnRetryListener(presenter::reloadNote);

        // The adapter takes Kotlin function types, so each lambda returns Unit.INSTANCE. In order,
        // they insert a paragraph with the given text at a position, merge a paragraph into the
        // one above, mark the selected position in both presenter and adapter, push the edited
        // items back, start editing, and toggle a checkbox. The merge and checkbox lambdas end
        // with syncItemsToNote so the note follows the paragraph list.
        adapter = new ParagraphAdapter(
                null,
                (position, text) -> {
                    presenter.insertItem(position, text);
                    return Unit.INSTANCE;
                },
                position -> {
                    presenter.mergeItemWithPrevious(position);
                    presenter.syncItemsToNote();
                    return Unit.INSTANCE;
                },
                position -> {
                    presenter.setSelectedPosition(position);
                    // adapter is the field being assigned in this statement; the lambda only runs
                    // later, once that field is set.
                    adapter.setSelectedPosition(position);
                    return Unit.INSTANCE;
                },
                () -> {
                    presenter.syncItemsToNote();
                    return Unit.INSTANCE;
                },
                () -> {
                    presenter.startEditing();
                    return Unit.INSTANCE;
                },
                () -> {
                    // Passes true, where the checklist menu item passes false.
                    presenter.toggleCheckbox(true);
                    presenter.syncItemsToNote();
                    return Unit.INSTANCE;
                }
        );
        adapter.setTextColor(FileIntentUtil.getThemeColor(this, android.R.attr.textColorPrimary));
        binding.noteParagraphs.setLayoutManager(new LinearLayoutManager(this));
        binding.noteParagraphs.setAdapter(adapter);

        // Every title edit goes through onTitleChanged, which drops texts equal to the shown
        // title.
        binding.noteTitle.addTextChangedListener(new TrimmingTextWatcher(this::onTitleChanged, false));
    }

    private void onTitleChanged(String title) {
        // A null title counts as empty. For example, with a null title and an empty field nothing
        // is sent; typing "a" sends updateTitleAndBody("a", body) and then a sync.
        if (shownNote == null || title.equals(shownNote.getTitle() == null ? "" : shownNote.getTitle())) {
            return;
        }
        // The body is passed on unchanged from the shown note, so only the title changes here.
        presenter.updateTitleAndBody(title, shownNote.getText());
        presenter.syncItemsToNote();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_note_detail, menu);
        // Save and checklist show only while editing, and edit only while reading; delete shows in
        // both modes and is enabled by deleteEnabled.
        menu.findItem(R.id.menu_save).setVisible(editing).setEnabled(saveEnabled);
        menu.findItem(R.id.menu_checklist).setVisible(editing);
        menu.findItem(R.id.menu_edit).setVisible(!editing);
        menu.findItem(R.id.menu_delete).setEnabled(deleteEnabled);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_save) {
            presenter.onSaveClicked();
        } else if (id == R.id.menu_edit) {
            presenter.startEditing();
        } else if (id == R.id.menu_checklist) {
            presenter.toggleCheckbox(false);
            presenter.syncItemsToNote();
        } else if (id == R.id.menu_color) {
            presenter.showNoteDetails();
        } else if (id == R.id.menu_share) {
            // The presenter names these two the other way round: onOpenOriginal shares the note
            // as saved, shareNote asks to delete it.
            presenter.onOpenOriginal();
        } else if (id == R.id.menu_delete) {
            presenter.shareNote();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the screen by itself: saveAndClose decides, and the screen closes
        // only when the presenter calls goBack.
        presenter.saveAndClose();
    }

    @Override
    public boolean onSupportNavigateUp() {
        presenter.saveAndClose();
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the app (not the screen) keeps a changed note.
        if (!isFinishing() && !isChangingConfigurations()) {
            // Leaving out finishing keeps back and up on the saveAndClose path. Leaving out
            // configuration changes keeps a rotation from saving, because the activity is
            // recreated, not left.
            presenter.onAutoSave();
        }
    }

    @Override
    public void showKeyboard() {
        // Focus goes to the title when it is empty or when there are no paragraphs yet, otherwise
        // to the paragraph list. For example, a new note with no title focuses the title.
        View target = binding.noteTitle.getText().length() == 0 || shownItems == null || shownItems.isEmpty()
                ? binding.noteTitle
                : binding.noteParagraphs;
        target.requestFocus();
        // getSystemService can return null, so the keyboard is asked for only when a manager
        // exists.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void showLoading() {
        binding.noteContent.setVisibility(View.INVISIBLE);
        progressView.showProgress();
    }

    @Override
    public void showNoteData(Note note, ArrayList<Paragraph> items) {
        progressView.hide();
        binding.noteContent.setVisibility(View.VISIBLE);
        // shownNote is set before the title text. If the title watcher fires on this set,
        // onTitleChanged finds the text equal to the new note's title and sends nothing back.
        shownNote = note;
        RecyclerViewUtil.setTextIfDifferent(binding.noteTitle, note.getTitle() == null ? "" : note.getTitle());
        if (items != shownItems) {
            shownItems = items;
            adapter.setParagraphs(items);
        }
    }

    @Override
    public void showLoadingError(ErrorCommand errorInfo) {
        binding.noteContent.setVisibility(View.INVISIBLE);
        // The error view's retry calls reloadNote through the listener set in onCreate.
        progressView.showError(errorInfo.getMessage(), true);
    }

    @Override
    public void notifyItemInserted(int position) {
        adapter.notifyItemInserted(position);
    }

    @Override
    public void notifyItemsRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void scrollToNewParagraph(int position, boolean hasKeyboard) {
        binding.noteParagraphs.scrollToPosition(position);
        // Focus moves into the new row only when the keyboard is up; otherwise the list only
        // scrolls to that row.
        if (hasKeyboard) {
            RecyclerViewUtil.focusItemAt(binding.noteParagraphs, position);
        }
    }

    @Override
    public void showColorSelection(Note note) {
        // Request code 1 is what onActivityResult matches to take the picked colour and
        // background.
        ActivityLauncher.startForResult(this, SelectColorActivity.createIntent(
                this,
                FileIntentUtil.parseColor(this, note.getColor(), R.color.card_background_stub),
                note.getBackground(),
                CardType.PASSWORD
        ), 1);
    }

    /** The colour and background picked on SelectColorActivity (request code 1). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // A missing colour extra reads as 0 and is still converted to hex; the shirt string
            // may be null when that extra is absent.
            presenter.applyColorAndShirt(FileIntentUtil.colorToHex(data.getIntExtra("color_arg", 0)), data.getStringExtra("shirt_arg"));
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showErrorMessage(ErrorCommand errorInfo) {
        Snackbar.make(binding.getRoot(), errorInfo.getMessage(), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showHellLockDialog() {
        NavigationHelper.showSubscriptionDialog(this);
    }

    @Override
    public void setSaveButtonEnabled(boolean enabled) {
        // The flag is stored as well as redrawn, because invalidateOptionsMenu recreates the menu
        // from this field.
        saveEnabled = enabled;
        invalidateOptionsMenu();
    }

    @Override
    public void showDeleteState() {
        deleteEnabled = false;
        invalidateOptionsMenu();
    }

    @Override
    public void hideDeleteState() {
        deleteEnabled = true;
        invalidateOptionsMenu();
    }

    @Override
    public void goBack() {
        finish();
    }

    /** The form takes input again after a save ended or failed. */
    @Override
    public void saveState() {
        // noteContent always takes input again, but the title only while editing, so a save that
        // ends in reading mode leaves the title locked.
        binding.noteContent.setEnabled(true);
        binding.noteTitle.setEnabled(editing);
    }

    /** A save is running: the form takes no input until it ends. */
    @Override
    public void clearSaveState() {
        binding.noteContent.setEnabled(false);
        binding.noteTitle.setEnabled(false);
        // Save is turned off here and comes back only through setSaveButtonEnabled.
        saveEnabled = false;
        invalidateOptionsMenu();
    }

    @Override
    public void showConfirmDeleteDialog(Note note) {
        NavigationHelper.showDeleteConfirmation(this, presenter::deleteNote);
    }

    @Override
    public void shareNote(Note note) {
        // A null note shares nothing.
        if (note != null) {
            NavigationHelper.share(this, ShareTextBuilder.noteText(this, note), getString(R.string.share_title));
        }
    }

    /** Reading mode: the note as saved; a tap on a paragraph starts editing. */
    @Override
    public void toggleEditMode() {
        setEditing(false);
    }

    /** Editing a saved note. */
    @Override
    public void showEditMode() {
        setEditing(true);
    }

    /** Writing a new note: editing, with nothing to delete yet. */
    @Override
    public void hideEditMode() {
        setEditing(true);
        // This comes after setEditing, whose own invalidate ran with delete still enabled; the
        // second invalidate rebuilds the menu with delete off.
        deleteEnabled = false;
        invalidateOptionsMenu();
    }

    /**
     * Each change of mode goes through here, so the title field, the adapter and the menu always
     * agree on the mode.
     */
    private void setEditing(boolean editing) {
        this.editing = editing;
        binding.noteTitle.setEnabled(editing);
        adapter.setEditingEnabled(editing);
        invalidateOptionsMenu();
    }

    /**
     * The presenter is built for the note id of the launching intent (none: a new note).
     */
    @ProvidePresenter
    DetailNotePresenter createPresenter() {
        return ComponentRegistry.getAppComponent().mainComponent().noteComponent()
                .noteDetailComponent(new NoteDetailModule(getIntent().getStringExtra(ID_ARG)))
                .detailNotePresenter();
    }
}
