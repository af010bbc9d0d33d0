package com.cysavio.secureapp.ui.card.list.view;

import android.view.View;

import butterknife.Unbinder;

import com.cysavio.secureapp.ui.util.views.swipe_layout.CustomSwipeLayout;

import unnamed.af4;
import unnamed.IdRes;

public class CardViewHolder_ViewBinding implements Unbinder {
    private CardViewHolder target;

    /**
     * Finds both swipe layouts in source by id and assigns them to the holder's fields. The string
     * names the field being bound.
     */
    public CardViewHolder_ViewBinding(CardViewHolder target, View source) {
        this.target = target;
        target.swipeLayoutBack = af4.c(source, IdRes.swipe_back_layout, "field 'swipeLayoutBack'", CustomSwipeLayout.class);
        target.swipeLayoutFront = af4.c(source, IdRes.swipe_front_layout, "field 'swipeLayoutFront'", CustomSwipeLayout.class);
    }

}
