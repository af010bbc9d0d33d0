/*
 * A RecyclerView view holder that only passes its item view to the base class and keeps no state
 * of its own.
 */
package com.cysavio.securex.ui.card.list.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CardViewHolder extends RecyclerView.ViewHolder {
    protected CardViewHolder(View itemView) {
        super(itemView);
    }
}
