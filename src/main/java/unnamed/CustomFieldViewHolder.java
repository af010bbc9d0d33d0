package unnamed;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One custom field row of the password editor (layout item_custom_field): the field's name, its
 * value being typed (written straight into the FieldValue) with earlier values offered, and the
 * remove button.
 */
public class CustomFieldViewHolder extends RecyclerView.ViewHolder {

    private final TextView nameView;

    private final AutoCompleteTextView valueView;

    @Nullable
    private FieldValue field;

    public CustomFieldViewHolder(@NonNull ViewGroup parent, Consumer<FieldValue> onRemoveClick) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_field, parent, false));
        nameView = itemView.findViewById(R.id.custom_field_name);
        valueView = itemView.findViewById(R.id.custom_field_value);
        ImageView removeView = itemView.findViewById(R.id.custom_field_remove);

        valueView.addTextChangedListener(new TrimmingTextWatcher(this::onValueChanged));
        removeView.setOnClickListener(view -> {
            if (field != null && onRemoveClick != null) {
                onRemoveClick.accept(field);
            }
        });
    }

    /**
     * suggestions are the earlier values of fields of this kind (may be null while not loaded).
     */
    public void bind(FieldValue field, @Nullable List<String> suggestions) {
        this.field = null;
        nameView.setText(field.getName());
        valueView.setInputType(field.getType() == CustomFieldType.URL
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI
                : InputType.TYPE_CLASS_TEXT);
        valueView.setText(field.getValue());
        setSuggestions(suggestions);
        this.field = field;
    }

    public void setSuggestions(@Nullable List<String> suggestions) {
        if (suggestions != null) {
            valueView.setAdapter(new FilterableStringAdapter(itemView.getContext(), suggestions));
        } else {
            valueView.setAdapter((FilterableStringAdapter) null);
        }
    }

    /**
     * Puts the cursor at the end of the value and shows the keyboard for it.
     */
    public void focusInput() {
        valueView.requestFocus();
        valueView.setSelection(valueView.getText().length());
        InputMethodManager imm = (InputMethodManager) itemView.getContext()
                .getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(valueView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void onValueChanged(String value) {
        if (field != null) {
            field.setValue(value);
        }
    }
}
