package unnamed;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.io.Serializable;

/**
 * One choice of the "add custom field" dialog: its icon, the field type it adds and its label.
 * Serializable, so it can travel in the dialogs' arguments.
 */
public class CustomFieldTypeItem implements Serializable {

    @DrawableRes
    private final int icon;

    private final CustomFieldType type;

    @StringRes
    private final int title;

    public CustomFieldTypeItem(@DrawableRes int icon, CustomFieldType type, @StringRes int title) {
        this.icon = icon;
        this.type = type;
        this.title = title;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }

    public CustomFieldType getType() {
        return type;
    }

    @StringRes
    public int getTitle() {
        return title;
    }
}
