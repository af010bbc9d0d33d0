package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;

/**
 * The sync setup screen's storage picker: "Sync with" Google Drive or Dropbox. The picked storage
 * goes to onFolderSelected; a picker still open when the screen was left is shown again by
 * resume().
 */
public class FolderPickerHelper {

    private static final SyncSettings.SyncType[] STORAGES = {
            SyncSettings.SyncType.GOOGLE_DRIVE,
            SyncSettings.SyncType.DROPBOX
    };

    private final Context context;
    private final Consumer<SyncSettings.SyncType> onFolderSelected;
    private AlertDialog dialog;
    private boolean open;

    public FolderPickerHelper(Context context, Consumer<SyncSettings.SyncType> onFolderSelected) {
        this.context = context;
        this.onFolderSelected = onFolderSelected;
    }

    public void show() {
        open = true;
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.sync_storage_picker_title)
                .setItems(new CharSequence[]{
                        context.getString(R.string.sync_storage_google_drive),
                        context.getString(R.string.sync_storage_dropbox)
                }, (d, which) -> {
                    open = false;
                    onFolderSelected.accept(STORAGES[which]);
                })
                .setOnCancelListener(d -> open = false)
                .show();
    }

    public void resume() {
        if (open && (dialog == null || !dialog.isShowing())) {
            show();
        }
    }
}
