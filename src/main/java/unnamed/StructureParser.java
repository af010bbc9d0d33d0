package unnamed;

import android.annotation.TargetApi;
import android.app.assist.AssistStructure;
import android.app.assist.AssistStructure.ViewNode;
import android.content.ComponentName;
import android.os.Build;
import android.text.InputType;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Reads the fillable fields of a form asking for autofill out of its assist structures, and the
 * identifier its saved logins are matched by: the web domain the page shows, or else the package
 * of the app asking.
 */
@TargetApi(Build.VERSION_CODES.O)
public final class StructureParser {

    /**
     * The hints the response builder fills or reads; a node's first hint among them is its entry's
     * hint.
     */
    private static final String[] KNOWN_HINTS = {
            View.AUTOFILL_HINT_USERNAME,
            View.AUTOFILL_HINT_EMAIL_ADDRESS,
            View.AUTOFILL_HINT_NAME,
            View.AUTOFILL_HINT_PASSWORD,
            View.AUTOFILL_HINT_CREDIT_CARD_NUMBER,
            View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_DATE,
            View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_YEAR,
            View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_MONTH,
            View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_DAY,
            View.AUTOFILL_HINT_CREDIT_CARD_SECURITY_CODE
    };

    private StructureParser() {
    }

    public static ParsedStructure parse(AssistStructure structure) {
        return parse(Collections.singletonList(structure));
    }

    /**
     * Later structures (the newer fill contexts) come after earlier ones; the first web domain
     * found wins over the package name.
     */
    public static ParsedStructure parse(List<AssistStructure> structures) {
        List<ViewNodeEntry> entries = new ArrayList<>();
        String webDomain = null;
        String packageName = null;
        for (AssistStructure structure : structures) {
            if (structure == null) {
                continue;
            }
            ComponentName component = structure.getActivityComponent();
            if (packageName == null && component != null) {
                packageName = component.getPackageName();
            }
            for (int i = 0; i < structure.getWindowNodeCount(); i++) {
                ViewNode root = structure.getWindowNodeAt(i).getRootViewNode();
                webDomain = collect(root, entries, webDomain);
            }
        }
        return new ParsedStructure(entries, webDomain != null ? webDomain : packageName);
    }

    private static String collect(ViewNode node, List<ViewNodeEntry> entries, String webDomain) {
        if (node == null) {
            return webDomain;
        }
        if (webDomain == null && !ObjectsUtil.isEmpty(node.getWebDomain())) {
            webDomain = node.getWebDomain();
        }
        String hint = hintOf(node);
        if (hint != null) {
            entries.add(new ViewNodeEntry(node, hint));
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            webDomain = collect(node.getChildAt(i), entries, webDomain);
        }
        return webDomain;
    }

    /**
     * The node's declared autofill hints first; a field without them counts as a password field
     * by its password input type, or as a login field when its id or hint text names one.
     */
    static String hintOf(ViewNode node) {
        String[] hints = node.getAutofillHints();
        if (hints != null) {
            for (String hint : hints) {
                for (String known : KNOWN_HINTS) {
                    if (known.equalsIgnoreCase(hint)) {
                        return known;
                    }
                }
            }
        }
        if (node.getAutofillType() != View.AUTOFILL_TYPE_TEXT) {
            return null;
        }
        int variation = node.getInputType() & InputType.TYPE_MASK_VARIATION;
        if ((node.getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT
                && (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
            return View.AUTOFILL_HINT_PASSWORD;
        }
        String text = (node.getIdEntry() + " " + node.getHint()).toLowerCase(Locale.US);
        if (text.contains("password")) {
            return View.AUTOFILL_HINT_PASSWORD;
        }
        if (text.contains("email")) {
            return View.AUTOFILL_HINT_EMAIL_ADDRESS;
        }
        if (text.contains("user") || text.contains("login")) {
            return View.AUTOFILL_HINT_USERNAME;
        }
        return null;
    }
}
