package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The confirmation dialogs and system screens the app's screens open: delete and discard
 * confirmations, the share sheet for an item's text or for files, and the app's page in the system
 * settings.
 */
public final class NavigationHelper {

    private NavigationHelper() {
    }

    /**
     * "Delete <name>?" with Delete and Cancel; onConfirm runs on Delete only.
     */
    public static void showDeleteConfirmation(Context context, String name, Runnable onConfirm) {
        showDeleteConfirmation(context, name, onConfirm, null);
    }

    /**
     * As above; onCancel runs when the dialog is closed without deleting (Cancel, back, a tap
     * outside), for instance to close the swiped row that offered the delete.
     */
    public static void showDeleteConfirmation(Context context, String name, Runnable onConfirm, Runnable onCancel) {
        showConfirmation(context, context.getString(R.string.delete_confirmation_format, name),
                R.string.title_delete, onConfirm, onCancel);
    }

    /**
     * For items without a name to show (a photo, a note).
     */
    public static void showDeleteConfirmation(Context context, Runnable onConfirm) {
        showDeleteConfirmation(context, onConfirm, null);
    }

    public static void showDeleteConfirmation(Context context, Runnable onConfirm, Runnable onCancel) {
        showConfirmation(context, context.getString(R.string.delete_confirmation_message),
                R.string.title_delete, onConfirm, onCancel);
    }

    /**
     * Asks before leaving a screen with unsaved changes; onConfirm runs when the user chooses to
     * leave.
     */
    public static void showExitConfirmation(Context context, Runnable onConfirm) {
        showConfirmation(context, context.getString(R.string.discard_changes_message),
                R.string.discard_changes_confirm, onConfirm, null);
    }

    /**
     * Tells that the action needs Premium and offers the purchase screen.
     */
    public static void showSubscriptionDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.premium_required_title)
                .setMessage(R.string.premium_required_message)
                .setPositiveButton(R.string.paid_subscription_button, (dialog, which) -> context.startActivity(
                        new Intent().setClassName(context, "com.cysavio.securex.ui.purchase.PurchaseActivity")))
                .setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) null)
                .show();
    }

    private static void showConfirmation(Context context, String message, int confirmText,
                                         Runnable onConfirm, Runnable onCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.confirm_dialog_title)
                .setMessage(message)
                .setPositiveButton(confirmText, (dialog, which) -> onConfirm.run());
        if (onCancel != null) {
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> onCancel.run())
                    .setOnCancelListener(dialog -> onCancel.run());
        } else {
            builder.setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) null);
        }
        builder.show();
    }

    /**
     * Offers text (an item's details) to other apps through the system share sheet, titled
     * title.
     */
    public static void share(Context context, String text, String title) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        ActivityLauncher.launch(context, Intent.createChooser(send, title));
    }

    /**
     * As above; afterShare runs once the share sheet has been opened (closing the swiped row or
     * the selection the share started from).
     */
    public static void share(Context context, String text, String title, Runnable afterShare) {
        share(context, text, title);
        afterShare.run();
    }

    /**
     * Offers files (decrypted copies in the app's files directory) to other apps through the
     * system share sheet: one file as a single stream, several as a multiple send. The files go
     * out as content URIs of the app's FileProvider, readable by the receiving app only.
     */
    public static void shareFiles(Context context, List<String> paths, String mimeType) {
        String authority = context.getString(R.string.file_provider_authority);
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(FileProvider.getUriForFile(context, authority, new File(path)));
        }
        Intent send;
        if (uris.size() == 1) {
            send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            send = new Intent(Intent.ACTION_SEND_MULTIPLE)
                    .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        send.setType(mimeType).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ActivityLauncher.launch(context, Intent.createChooser(send, context.getString(R.string.share_title)));
    }

    /**
     * The system settings page of this app, where a permission denied for good can be granted.
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        ActivityLauncher.launch(context, intent);
    }

    /**
     * The free version's limit of limit items of kind is reached: says so and offers Subscribe,
     * which opens the purchase screen.
     */
    public static void showLimitDialog(Context context, Element.ElementType kind, int limit) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.free_limit_dialog_title)
                .setMessage(context.getString(R.string.free_limit_dialog_message, limit,
                        context.getString(kindLabel(kind))))
                .setPositiveButton(R.string.paid_subscription_button, (dialog, which) -> openPurchaseScreen(context))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private static int kindLabel(Element.ElementType kind) {
        switch (kind) {
            case CARD:
                return R.string.free_limit_kind_cards;
            case NOTE:
                return R.string.common_tab_notes;
            case DISCOUNT_CARD:
                return R.string.cards_tab_discount;
            default:
                return R.string.common_tab_passwords;
        }
    }

    /**
     * The purchase screen, by class name: PurchaseActivity (com.cysavio.securex.ui.purchase).
     */
    private static void openPurchaseScreen(Context context) {
        ActivityLauncher.launch(context, new Intent().setClassName(context,
                "com.cysavio.securex.ui.purchase.PurchaseActivity"));
    }
}
