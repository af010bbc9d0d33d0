/*
 * Shows one card in a RecyclerView row with two swipe layouts, back and front, each carrying
 * delete and archive buttons. CardViewWrapper draws the card and handles flip, tap and long tap;
 * while either layout is swiped open, a tap or flip closes both layouts instead of acting. Button
 * and click handlers report the card last passed to bindCard or bindCardPayload, so a bind must
 * come before any click. setSwipeOpen drives both layouts together, with a short debounce and a
 * brief swipe lock.
 */
package com.cysavio.secureapp.ui.card.list.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cysavio.secureapp.ui.card.common.CardViewWrapper;
import com.cysavio.secureapp.ui.util.views.swipe_layout.CustomSwipeLayout;
import com.cysavio.secureapp.ui.util.views.swipe_layout.SwipeCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.Card;
import unnamed.IdRes;
import unnamed.ItemListener;
import unnamed.LayoutIds;
import unnamed.ResultCallback;
import unnamed.ValueSupplier;
import unnamed.ViewClickUtil;

public class CardViewHolder extends RecyclerView.ViewHolder {
    @BindView(IdRes.swipe_back_layout)
    CustomSwipeLayout swipeLayoutBack;
    @BindView(IdRes.swipe_front_layout)
    CustomSwipeLayout swipeLayoutFront;
    private Card card;
    private CardViewWrapper wrapper;
    /**
     * Back and front layouts, in that order. Swipe enable, open, close and reset are always
     * applied to both.
     */
    private List<CustomSwipeLayout> swipeLayouts = new ArrayList<>();
    /**
     * One listener shared by both layouts, so opening either one reports this holder through
     * swipeOpenCallback; isSwiping also reads its progress.
     */
    private SwipeCallback swipeListener;
    /**
     * Time in milliseconds of the last setSwipeOpen call that was not ignored; it is 0 until the
     * first call.
     */
    private long lastSwipeTime;

    public CardViewHolder(LayoutInflater inflater, ViewGroup viewGroup, ItemListener<Card> clickCallback, ItemListener<Card> archiveCallback, ItemListener<Card> deleteCallback, ItemListener<CardViewHolder> checkCallback, ResultCallback<CardViewHolder> swipeOpenCallback, ValueSupplier<Boolean> itemsCheckCallback, Runnable editCallback, ResultCallback<Boolean> onSwipeStateChanged) {
        super(inflater.inflate(LayoutIds.view_card, viewGroup, false));

        ButterKnife.bind(this, this.itemView);
        // Flip clicks go through onFlipClick, so an open swipe is closed before the card can flip.
        this.wrapper = new CardViewWrapper(this.itemView, editCallback, view -> this.onFlipClick(view), true);
        this.wrapper.setOnCardClickListener(view -> this.onCardClick(clickCallback, view));
        this.wrapper.setOnCardLongClickListener(view -> this.onCardLongClick(itemsCheckCallback, checkCallback, view));

        swipeLayouts.add(this.swipeLayoutBack);
        swipeLayouts.add(this.swipeLayoutFront);

        View deleteButton = this.swipeLayoutFront.findViewById(IdRes.swipe_delete);
        View hideButton = this.swipeLayoutFront.findViewById(IdRes.swipe_archive);
        // Both faces carry delete and archive buttons that call the same two callbacks, so the
        // action does not depend on which face is showing.
        ViewClickUtil.setClickAction(deleteButton, () ->
                CardViewHolder.this.onFrontDeleteClick(deleteCallback));
        ViewClickUtil.setClickAction(hideButton, () ->
                CardViewHolder.this.onFrontArchiveClick(archiveCallback));

        deleteButton = this.swipeLayoutBack.findViewById(IdRes.swipe_delete);
        hideButton = this.swipeLayoutBack.findViewById(IdRes.swipe_archive);
        ViewClickUtil.setClickAction(deleteButton, () ->
                CardViewHolder.this.onBackDeleteClick(deleteCallback));
        ViewClickUtil.setClickAction(hideButton, () ->
                CardViewHolder.this.onBackArchiveClick(archiveCallback));

        swipeListener = new SwipeCallback(() -> {
            this.onSwipeOpened(swipeOpenCallback);
        });
        swipeLayoutFront.setOnSwipeListener(swipeListener);
        swipeLayoutFront.setSwipeStateListener(onSwipeStateChanged);
        swipeLayoutBack.setOnSwipeListener(swipeListener);
        swipeLayoutBack.setSwipeStateListener(onSwipeStateChanged);
    }

    /**
     * Runs 250 ms after setSwipeOpen: swiping is turned back on and each layout is reset.
     */
    private void enableSwipes() {
        this.swipeLayouts.forEach(CardViewHolder::enableSwipe);
        this.swipeLayouts.forEach(CustomSwipeLayout::reset);
    }

    private static void openLayout(boolean open, CustomSwipeLayout layout) {
        layout.setOpen(open);
    }

    private static void disableSwipe(CustomSwipeLayout layout) {
        layout.setSwipeEnabled(false);
    }

    private static void enableSwipe(CustomSwipeLayout layout) {
        layout.setSwipeEnabled(true);
    }

    private void onFlipClick(View v) {
        if (isSwipeOpen()) {
            swipeLayouts.forEach(CustomSwipeLayout::close);
        } else {
            wrapper.flip();
        }
    }

    private void onCardClick(ItemListener<Card> clickCallback, View v) {
        if (isSwipeOpen()) {
            swipeLayouts.forEach(CustomSwipeLayout::close);
        } else {
            clickCallback.onItem(card);
        }
    }

    /**
     * Reports this holder to checkCallback only when the supplier returns false.
     */
    private void onCardLongClick(ValueSupplier<Boolean> itemsSelectedCallback, ItemListener<CardViewHolder> checkCallback, View v) {
        if (!itemsSelectedCallback.call()) {
            checkCallback.onItem(this);
        }
    }

    private void onFrontDeleteClick(ItemListener<Card> deleteCallback) {
        deleteCallback.onItem(card);
    }

    private void onFrontArchiveClick(ItemListener<Card> cardActionCallback) {
        cardActionCallback.onItem(card);
    }

    private void onBackDeleteClick(ItemListener<Card> cardActionCallback) {
        cardActionCallback.onItem(card);
    }

    private void onBackArchiveClick(ItemListener<Card> cardActionCallback) {
        cardActionCallback.onItem(card);
    }

    private void onSwipeOpened(ResultCallback<CardViewHolder> swipeOpenCallback) {
        swipeOpenCallback.onResult(this);
    }

    public void bindCard(Card card2) {
        card = card2;
        wrapper.bind(card2);
    }

    /**
     * Ignores calls within 200 ms of the last accepted one: after a call accepted at 1000 ms, a
     * call at 1150 ms returns at once and one at 1201 ms goes through. Swiping is disabled while
     * both layouts are opened or closed, and enableSwipes turns it back on 250 ms later.
     */
    public void setSwipeOpen(boolean open) {
        long time = System.currentTimeMillis();
        if (time <= lastSwipeTime + 200) {
            return;
        }

        swipeLayouts.forEach(CardViewHolder::disableSwipe);
        itemView.postDelayed(() -> enableSwipes(), 250);
        swipeLayouts.forEach(layout -> openLayout(open, layout));
        lastSwipeTime = time;
    }

    /**
     * True only while a layout is off its rest position and the shared listener reports a swipe in
     * progress; an offset alone, as with a swipe left open, is not enough.
     */
    public boolean isSwiping() {
        return (swipeLayoutFront.getOffset() != 0 || swipeLayoutBack.getOffset() != 0) && swipeListener.isInProgress();
    }

    /**
     * Partial rebind: stores the card so clicks report the new object, and lets the wrapper apply
     * only the given payloads.
     */
    public void bindCardPayload(Card card2, List<Object> payloads) {
        this.card = card2;
        wrapper.bindPayloads(card2, payloads);
    }

    private boolean isSwipeOpen() {
        return swipeLayoutFront.getOffset() != 0 || swipeLayoutBack.getOffset() != 0;
    }
}
