package com.cysavio.secureapp.ui.common.custom_field.create.enter_field_name;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import unnamed.TrimmingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;
import androidx.fragment.app.DialogFragment;

import com.cysavio.secureapp.R;

import unnamed.CustomFieldTypeItem;
import unnamed.FieldValue;

/**
 * Second step of adding a custom field to an item: asks for the new field's name. OK hands the
 * name to the name listener and, when the dialog was made for a field type (newInstance), the new
 * empty field of that type and name to the field listener. Listeners are not kept across recreation: the owner finds the dialog by
 * its tag and sets them again.
 */
public class EnterFieldNameDialogFragment extends DialogFragment {

    private static final String TYPE_ARG = "type_arg";

    @Nullable
    private Consumer<String> nameListener;
    @Nullable
    private Consumer<FieldValue> fieldListener;
    @Nullable
    private EditText nameField;

    /**
     * The dialog for a field of the type item chose in the type dialog; the item travels in the
     * arguments, so it survives recreation.
     */
    public static EnterFieldNameDialogFragment newInstance(CustomFieldTypeItem item) {
        Bundle args = new Bundle();
        args.putSerializable(TYPE_ARG, item);
        EnterFieldNameDialogFragment fragment = new EnterFieldNameDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnNameEnteredListener(@Nullable Consumer<String> listener) {
        nameListener = listener;
    }

    public void setOnFieldCreatedListener(@Nullable Consumer<FieldValue> listener) {
        fieldListener = listener;
    }

    @Nullable
    private CustomFieldTypeItem getTypeItem() {
        Bundle args = getArguments();
        return args == null ? null : (CustomFieldTypeItem) args.getSerializable(TYPE_ARG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_input_text, null);
        nameField = view.findViewById(R.id.input_text_field);
        nameField.setHint(R.string.field_name_hint);
        TrimmingTextWatcher.attachWithTrim(nameField, value -> updateOkButton(), false);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.field_name_title)
                .setView(view)
                .setPositiveButton(R.string.ok, (dialog, which) -> onNameConfirmed())
                .setNegativeButton(R.string.cancel, null);
        CustomFieldTypeItem typeItem = getTypeItem();
        if (typeItem != null) {
            builder.setIcon(typeItem.getIcon());
        }
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        updateOkButton();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        nameField = null;
    }

    /**
     * OK stays off while the name is blank.
     */
    private void updateOkButton() {
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog == null || nameField == null) {
            return;
        }
        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (okButton != null) {
            okButton.setEnabled(nameField.getText().toString().trim().length() > 0);
        }
    }

    private void onNameConfirmed() {
        if (nameField == null) {
            return;
        }
        String name = nameField.getText().toString().trim();
        if (nameListener != null) {
            nameListener.accept(name);
        }
        CustomFieldTypeItem typeItem = getTypeItem();
        if (fieldListener != null && typeItem != null) {
            fieldListener.accept(new FieldValue(name, typeItem.getType(), ""));
        }
    }
}
