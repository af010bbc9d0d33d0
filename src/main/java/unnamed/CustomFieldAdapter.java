package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The custom fields of the entry being edited (EditPasswordActivity). It shows the model's own
 * list, so fields the presenter adds appear after notifyItemInserted and typed values land in the
 * model.
 */
public class CustomFieldAdapter extends RecyclerView.Adapter<CustomFieldViewHolder> {

    private final List<FieldValue> fields;

    @Nullable
    private Consumer<FieldValue> onRemoveClickListener;

    private Map<AutocompleteField, List<String>> autocompleteValues = Collections.emptyMap();

    public CustomFieldAdapter(List<FieldValue> fields) {
        this.fields = fields;
    }

    public void setOnRemoveClickListener(@Nullable Consumer<FieldValue> listener) {
        onRemoveClickListener = listener;
    }

    /**
     * Earlier values per kind: text fields are offered the TEXT values, URL fields the URL ones.
     */
    public void setAutocompleteValues(Map<AutocompleteField, List<String>> values) {
        autocompleteValues = values;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CustomFieldViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomFieldViewHolder(parent, this::onRemoveClick);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomFieldViewHolder holder, int position) {
        FieldValue field = fields.get(position);
        AutocompleteField kind = field.getType() == CustomFieldType.URL
                ? AutocompleteField.URL
                : AutocompleteField.TEXT;
        holder.bind(field, autocompleteValues.get(kind));
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    private void onRemoveClick(FieldValue field) {
        if (onRemoveClickListener != null) {
            onRemoveClickListener.accept(field);
        }
    }
}
