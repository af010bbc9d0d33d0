/*
 * Binds a CardViewHolder's views by looking up the required swipe layout in the item view;
 * unbinding does nothing.
 */
package com.cysavio.securex.ui.card.list.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysavio.secureapp.ui.util.views.swipe_layout.CustomSwipeLayout;
import com.cysavio.securex.passwordmanager.R;

public class CardViewHolder_ViewBinding implements Unbinder {

    public CardViewHolder_ViewBinding(CardViewHolder target, View source) {
        // findRequiredViewAsType fails when the id is missing or the view is not a
        // CustomSwipeLayout, and names the field in its error message.
        CustomSwipeLayout swipeLayoutBack = Utils.findRequiredViewAsType(source, R.id.swipe_layout_back,
                "field 'swipeLayoutBack'", CustomSwipeLayout.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
