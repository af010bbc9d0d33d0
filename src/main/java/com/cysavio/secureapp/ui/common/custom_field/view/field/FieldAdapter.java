package com.cysavio.secureapp.ui.common.custom_field.view.field;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.FieldValue;
import unnamed.R;

/**
 * The custom fields of an item on its detail screen, read-only: each row shows the field's name
 * and value, and its copy button (or a long press on the value) hands both views to the copy
 * listener.
 */
public class FieldAdapter extends RecyclerView.Adapter<FieldAdapter.FieldViewHolder> {

    /**
     * Receives the value view and the view with the field's name.
     */
    public interface OnCopyListener {
        void onCopy(TextView valueView, TextView nameView);
    }

    private final List<FieldValue> fields;

    private OnCopyListener onCopyListener;

    public FieldAdapter(List<FieldValue> fields) {
        this.fields = fields;
    }

    public void setOnCopyListener(OnCopyListener listener) {
        onCopyListener = listener;
    }

    @NonNull
    @Override
    public FieldViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_field, parent, false);
        return new FieldViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FieldViewHolder holder, int position) {
        FieldValue field = fields.get(position);
        holder.nameView.setText(field.getName());
        holder.valueView.setText(field.getValue());
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    private void copy(FieldViewHolder holder) {
        if (onCopyListener != null) {
            onCopyListener.onCopy(holder.valueView, holder.nameView);
        }
    }

    class FieldViewHolder extends RecyclerView.ViewHolder {

        final TextView nameView;
        final TextView valueView;

        FieldViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_field_name);
            valueView = itemView.findViewById(R.id.tv_field_value);
            itemView.findViewById(R.id.iv_field_copy).setOnClickListener(v -> copy(this));
            valueView.setOnLongClickListener(v -> {
                copy(this);
                return true;
            });
        }
    }
}
