package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Colour, clipboard and system-intent helpers: theme colours, the "#RRGGBB" colours stored with
 * items and the text colour that contrasts with them, copying values, opening links, taking a
 * photo with the camera app and reading the files a picker returned.
 */
public final class FileIntentUtil {

    /**
     * Backgrounds darker than this luminance get the light text colour.
     */
    private static final double DARK_LUMINANCE = 0.5;

    private FileIntentUtil() {
    }

    /**
     * The colour a theme attribute such as colorAccent resolves to in the context's theme, or
     * Color.TRANSPARENT when the theme does not define it.
     */
    @ColorInt
    public static int getThemeColor(Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return Color.TRANSPARENT;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return Color.TRANSPARENT;
    }

    /**
     * An item's stored colour ("#RRGGBB" or "#AARRGGBB"); the fallback colour resource when the
     * item has none or it cannot be parsed.
     */
    @ColorInt
    public static int parseColor(Context context, String color, @ColorRes int fallback) {
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                // Not a colour: the fallback below is used.
            }
        }
        return ContextCompat.getColor(context, fallback);
    }

    /**
     * The form items store colours in, read back by parseColor: "#RRGGBB" for opaque colours,
     * "#AARRGGBB" otherwise.
     */
    public static String colorToHex(@ColorInt int color) {
        if (Color.alpha(color) == 0xFF) {
            return String.format(Locale.US, "#%06X", color & 0xFFFFFF);
        }
        return String.format(Locale.US, "#%08X", color);
    }

    public static boolean isDarkColor(@ColorInt int color) {
        return ColorUtils.calculateLuminance(color | 0xFF000000) < DARK_LUMINANCE;
    }

    /**
     * The text colour for content drawn on background: the light colour on a dark background,
     * the dark colour on a light one.
     */
    @ColorInt
    public static int contrastColor(Context context, @ColorInt int background,
                                    @ColorRes int darkColor, @ColorRes int lightColor) {
        return ContextCompat.getColor(context, isDarkColor(background) ? lightColor : darkColor);
    }

    /**
     * Puts text on the clipboard; label is the clip's description (the field's caption).
     */
    public static void copyToClipboard(Context context, String text, String label) {
        ClipboardManager clipboard = ContextCompat.getSystemService(context, ClipboardManager.class);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /**
     * Opens the link in the browser. A link typed without a scheme ("example.com") is opened as
     * http; an empty one is ignored.
     */
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String link = url.trim();
        if (Uri.parse(link).getScheme() == null) {
            link = "http://" + link;
        }
        ActivityLauncher.launch(context, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /**
     * Asks the camera app for a photo written to output (a content uri of the app's
     * FileProvider); the result arrives in activity.onActivityResult with requestCode.
     */
    public static void takePhoto(Activity activity, Uri output, int requestCode) {
        ActivityLauncher.startForResult(activity, createCaptureIntent(output), requestCode);
    }

    /**
     * The same for a fragment; the result arrives in fragment.onActivityResult.
     */
    public static void takePhoto(Fragment fragment, Uri output, int requestCode) {
        try {
            fragment.startActivityForResult(createCaptureIntent(output), requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.requireContext(), R.string.no_app_for_action, Toast.LENGTH_SHORT).show();
        }
    }

    private static Intent createCaptureIntent(Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * The uris a picker returned, as strings: every item of a multiple selection, or the single
     * data uri. Empty when the result carries none.
     */
    public static List<String> getUrisFromIntent(Intent data) {
        List<String> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri.toString());
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData().toString());
        }
        return uris;
    }
}
