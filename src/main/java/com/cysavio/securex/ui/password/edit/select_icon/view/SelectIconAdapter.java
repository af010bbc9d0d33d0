/*
 * Shows a list of icon names and marks the one equal to the name given to the constructor as
 * selected. Each holder receives the click listener when it is created, so setIconClickListener
 * must be called before the list first creates holders; holders made earlier keep the listener
 * they were built with.
 */
package com.cysavio.securex.ui.password.edit.select_icon.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.OnItemClickListener;

public class SelectIconAdapter extends RecyclerView.Adapter<SelectIconViewHolder> {
    private final List<String> items;
    private final String selectedIcon;
    private OnItemClickListener<String> iconClickListener;

    public SelectIconAdapter(List<String> items, String iconName) {
        this.items = items;
        selectedIcon = iconName;
    }

    @Override
    public void onBindViewHolder(SelectIconViewHolder holder, int position) {
        String iconName = items.get(position);
        // The selected item is found by string equality with the constructor's name. That name
        // never changes, so the marked icon stays the same for the adapter's whole life.
        holder.bind(iconName, iconName.equals(selectedIcon));
    }

    @Override
    public SelectIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectIconViewHolder(LayoutInflater.from(parent.getContext()), parent, iconClickListener);
    }

    public void setIconClickListener(OnItemClickListener<String> iconClickListener) {
        this.iconClickListener = iconClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
