/*
 * Shows the field types given to newInstance as an AlertDialog list, one row per type with its
 * title and its icon at the start of the text. newInstance copies the list into the arguments,
 * getTypes reads it back in onCreateDialog, and a row tap passes that list entry to
 * onTypeSelected. The listener lives only in a field, so after recreation a tap reaches nobody
 * until setOnTypeSelectedListener is called again.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * First step of adding a custom field to an item: lists the field types (icon and label) to
 * choose from; a tap hands the chosen type to the listener and closes the list. The types travel
 * in the arguments; the listener is not kept across recreation: the owner finds the dialog by its
 * tag and sets it again.
 */
public class SelectCustomFieldTypeDialogFragment extends DialogFragment {

    private static final String TYPES_ARG = "types_arg";

    @Nullable
    private Consumer<CustomFieldTypeItem> typeListener;

    public static SelectCustomFieldTypeDialogFragment newInstance(List<CustomFieldTypeItem> types) {
        Bundle args = new Bundle();
        // The ArrayList copy is Serializable and detached from the caller's list; each
        // CustomFieldTypeItem must itself be serializable or saving the arguments fails.
        args.putSerializable(TYPES_ARG, new ArrayList<>(types));
        SelectCustomFieldTypeDialogFragment fragment = new SelectCustomFieldTypeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passing null clears the listener, after which a tap only closes the dialog.
     */
    public void setOnTypeSelectedListener(@Nullable Consumer<CustomFieldTypeItem> listener) {
        typeListener = listener;
    }

    @SuppressWarnings("unchecked")
    private List<CustomFieldTypeItem> getTypes() {
        Bundle args = getArguments();
        Object types = args == null ? null : args.getSerializable(TYPES_ARG);
        // Missing arguments or key give an empty list, so the dialog shows just its title and
        // Cancel; the unchecked cast relies on newInstance having stored a list under this key.
        return types == null ? new ArrayList<>() : (List<CustomFieldTypeItem>) types;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        List<CustomFieldTypeItem> types = getTypes();
        ArrayAdapter<CustomFieldTypeItem> adapter = new ArrayAdapter<CustomFieldTypeItem>(
                requireContext(), android.R.layout.select_dialog_item, android.R.id.text1, types) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // The base row sets text1 from the item's toString; the lines below overwrite it
                // with the title.
                View view = super.getView(position, convertView, parent);
                // types is the same list the adapter was built on, so position indexes both.
                CustomFieldTypeItem item = types.get(position);
                TextView text = view.findViewById(android.R.id.text1);
                text.setText(item.getTitle());
                // Relative placement puts the icon on the left in left-to-right layouts and on the
                // right in right-to-left ones; the zeros leave the other three sides empty.
                text.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
                text.setCompoundDrawablePadding(text.getResources().getDimensionPixelSize(R.dimen.custom_field_type_icon_padding));
                return view;
            }
        };
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.custom_field_type_title)
                .setAdapter(adapter, (dialog, which) -> onTypeSelected(types.get(which)))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    private void onTypeSelected(CustomFieldTypeItem item) {
        if (typeListener != null) {
            typeListener.accept(item);
        }
    }
}
