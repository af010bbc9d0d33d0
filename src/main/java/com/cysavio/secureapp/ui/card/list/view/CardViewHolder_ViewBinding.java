/*
 * Butter Knife binding for CardViewHolder: the constructor finds the back and front swipe layouts
 * in the row view by id and stores them in the holder, and unbind clears them.
 */
package com.cysavio.secureapp.ui.card.list.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysavio.secureapp.ui.util.views.swipe_layout.CustomSwipeLayout;

import unnamed.IdRes;

public class CardViewHolder_ViewBinding implements Unbinder {
    private CardViewHolder target;

    public CardViewHolder_ViewBinding(CardViewHolder target, View source) {
        this.target = target;
        target.swipeLayoutBack = Utils.findRequiredViewAsType(source, IdRes.swipe_back_layout, "field 'swipeLayoutBack'", CustomSwipeLayout.class);
        target.swipeLayoutFront = Utils.findRequiredViewAsType(source, IdRes.swipe_front_layout, "field 'swipeLayoutFront'", CustomSwipeLayout.class);
    }

    @Override
    public void unbind() {
        CardViewHolder target = this.target;
        // unbind may run only once: target is set to null on the first call, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeLayoutBack = null;
        target.swipeLayoutFront = null;
    }

}
