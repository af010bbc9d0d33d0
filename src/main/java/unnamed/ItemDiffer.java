/*
 * Compares two PasswordModel items field by field. areEqual reports whether every tracked field
 * matches. diffFields returns a DiffFieldTags entry for each field that differs, in a fixed order,
 * and ProductViewHolder.bindPartial uses these tags to redraw only those parts. Both methods share
 * listsEqual for custom fields.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

import unnamed.DiffFields.DiffFieldTags;

public class ItemDiffer {
    /**
     * Compares by position, so the same custom fields in a different order count as a change. At
     * each index both equals and the getValue text must match.
     */
    private static boolean listsEqual(List<FieldValue> a, List<FieldValue> b) {
        if (a.size() != b.size()) return false;

        for (int i = 0; i < a.size(); i++) {
            FieldValue x = a.get(i);
            FieldValue y = b.get(i);

            if (!x.equals(y)) return false;
            if (!StringUtils.isEqual(x.getValue(), y.getValue())) return false;
        }

        return true;
    }

    /**
     * The && chain stops at the first differing field, so later getters are not called once a
     * mismatch is found.
     */
    public static boolean areEqual(PasswordModel oldItem, PasswordModel newItem) {
        return StringUtils.isEqual(oldItem.getTitle(), newItem.getTitle())
                && StringUtils.isEqual(oldItem.getColor(), newItem.getColor())
                && StringUtils.isEqual(oldItem.getBackground(), newItem.getBackground())
                && StringUtils.isEqual(oldItem.getIcon(), newItem.getIcon())
                && StringUtils.isEqual(oldItem.getUrl(), newItem.getUrl())
                && StringUtils.isEqual(oldItem.getLogin(), newItem.getLogin())
                && StringUtils.isEqual(oldItem.getPassword(), newItem.getPassword())
                && StringUtils.isEqual(oldItem.getDescription(), newItem.getDescription())
                && listsEqual(
                oldItem.getCustomFields(),
                newItem.getCustomFields());
    }

    /**
     * Tags are added in a fixed order whatever changed first. Example: if only url and password
     * differ, the result is [url, password]; identical items give an empty list.
     */
    public static List<Object> diffFields(PasswordModel oldItem, PasswordModel newItem) {
        List<Object> diff = new LinkedList<>();
        if (!StringUtils.isEqual(oldItem.getTitle(), newItem.getTitle())) {
            diff.add(DiffFieldTags.title);
        }
        if (!StringUtils.isEqual(oldItem.getColor(), newItem.getColor())) {
            diff.add(DiffFieldTags.color);
        }
        if (!StringUtils.isEqual(oldItem.getBackground(), newItem.getBackground())) {
            diff.add(DiffFieldTags.background);
        }
        if (!StringUtils.isEqual(oldItem.getIcon(), newItem.getIcon())) {
            diff.add(DiffFieldTags.icon);
        }
        if (!StringUtils.isEqual(oldItem.getUrl(), newItem.getUrl())) {
            diff.add(DiffFieldTags.url);
        }
        if (!StringUtils.isEqual(oldItem.getLogin(), newItem.getLogin())) {
            diff.add(DiffFieldTags.login);
        }
        if (!StringUtils.isEqual(oldItem.getPassword(), newItem.getPassword())) {
            diff.add(DiffFieldTags.password);
        }
        if (!StringUtils.isEqual(oldItem.getDescription(), newItem.getDescription())) {
            diff.add(DiffFieldTags.description);
        }
        if (!listsEqual(
                oldItem.getCustomFields(),
                newItem.getCustomFields())) {
            diff.add(DiffFieldTags.customFields);
        }
        return diff;
    }
}
