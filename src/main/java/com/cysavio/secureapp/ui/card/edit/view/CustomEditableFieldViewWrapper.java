/*
 * Edits one custom field of a card inside a list: bind shows the field's name and value, each
 * trimmed change typed into the value box goes through onValueChanged into the bound FieldValue,
 * and the delete button hands that field to onRemoveClick. The field reference is the only state,
 * and bind blanks it while the text is swapped so the edit listener writes nothing during the
 * swap.
 */
package com.cysavio.secureapp.ui.card.edit.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import unnamed.FieldValue;
import unnamed.R;
import unnamed.RecyclerViewUtil;
import unnamed.TrimmingTextWatcher;

/**
 * One custom field of the card editor (layout item_editable_field): the field's name, its value,
 * typed straight into the field of the card being edited, and a button that removes the field.
 */
public class CustomEditableFieldViewWrapper extends RecyclerView.ViewHolder {

    TextView tvFieldName;

    private final EditText valueInput;

    /**
     * The FieldValue this row writes into; it is null before the first bind and while bind runs,
     * and both listeners skip their work then.
     */
    private FieldValue field;

    public CustomEditableFieldViewWrapper(ViewGroup parent, Consumer<FieldValue> onRemoveClick) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editable_field, parent, false));
        ButterKnife.bind(this, itemView);
        valueInput = itemView.findViewById(R.id.et_field_value);
        TrimmingTextWatcher.attachWithTrim(valueInput, this::onValueChanged, false);
        View deleteButton = itemView.findViewById(R.id.iv_delete_field);
        deleteButton.setOnClickListener(v -> {
            // A delete tap on a row that was never bound does nothing.
            if (field != null) {
                onRemoveClick.accept(field);
            }
        });
    }

    public void bind(FieldValue field) {
        // With field null, any change the watcher reports while the text is replaced stays out of
        // both the previously bound field of a reused row and the new one.
        this.field = null;
        tvFieldName.setText(field.getName());
        // A null value shows as an empty box.
        RecyclerViewUtil.setTextIfDifferent(valueInput, field.getValue() == null ? "" : field.getValue());
        this.field = field;
    }

    private void onValueChanged(String value) {
        if (field != null) {
            field.setValue(value);
        }
    }
}
