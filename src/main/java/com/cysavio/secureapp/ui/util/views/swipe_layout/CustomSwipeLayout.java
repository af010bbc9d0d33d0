package com.cysavio.secureapp.ui.util.views.swipe_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import unnamed.ResultCallback;

/**
 * A list row whose front view (the last child) is swiped sideways to uncover the actions behind
 * it (the first child, e.g. delete and archive buttons). The front slides by the width of the
 * actions view: to the left when the actions sit at the end, to the right when they sit at the
 * start.
 */
public class CustomSwipeLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;

    @Nullable
    private SwipeCallback swipeListener;
    @Nullable
    private ResultCallback<Boolean> swipeStateListener;
    private boolean swipeEnabled = true;
    private boolean userSwipe;

    /**
     * Horizontal distance of the front view from its laid-out position.
     */
    private int offset;

    public CustomSwipeLayout(@NonNull Context context) {
        this(context, null);
    }

    public CustomSwipeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSwipeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void setOnSwipeListener(@Nullable SwipeCallback listener) {
        swipeListener = listener;
    }

    /**
     * The listener hears true when the user starts swiping this row and false once the row has
     * settled, open or closed (a list uses it to hold off scrolling and dragging meanwhile).
     */
    public void setSwipeStateListener(@Nullable ResultCallback<Boolean> listener) {
        swipeStateListener = listener;
    }

    /**
     * While disabled the user can't swipe; open, close and reset still move the front view.
     */
    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /**
     * Front view offset in pixels: 0 when closed, negative when slid to the left.
     */
    public int getOffset() {
        return offset;
    }

    /**
     * Animates the front view to the open position (open is true) or back to closed.
     */
    public void setOpen(boolean open) {
        slideTo(open ? openOffset() : 0);
    }

    /** Same as setOpen. */
    public void swipeTo(boolean open) {
        setOpen(open);
    }

    /** Same as setOpen. */
    public void swipe(boolean open) {
        setOpen(open);
    }

    /** Same as setOpen. */
    public void open(boolean open) {
        setOpen(open);
    }

    /**
     * Animates the front view back to closed.
     */
    public void close() {
        slideTo(0);
    }

    /**
     * Puts the front view back to closed at once, without animation, e.g. when the row is bound
     * to another item.
     */
    public void reset() {
        boolean wasUserSwipe = userSwipe;
        userSwipe = false;
        dragHelper.abort();
        View front = getFrontView();
        if (front != null && offset != 0) {
            ViewCompat.offsetLeftAndRight(front, -offset);
        }
        offset = 0;
        if (wasUserSwipe && swipeStateListener != null) {
            swipeStateListener.onResult(false);
        }
        if (swipeListener != null) {
            swipeListener.onStateChanged(false);
        }
    }

    /** Same as reset. */
    public void resetPosition() {
        reset();
    }

    @Nullable
    private View getFrontView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    @Nullable
    private View getActionsView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    /**
     * Offset of the open position; 0 before layout or without an actions view.
     */
    private int openOffset() {
        View actions = getActionsView();
        if (actions == null) {
            return 0;
        }
        int width = actions.getWidth();
        boolean atStart = actions.getLeft() <= getPaddingLeft()
                && actions.getRight() < getWidth() - getPaddingRight();
        return atStart ? width : -width;
    }

    private int closedLeft(View front) {
        return front.getLeft() - offset;
    }

    private void slideTo(int targetOffset) {
        View front = getFrontView();
        if (front == null) {
            return;
        }
        if (userSwipe && swipeStateListener != null) {
            swipeStateListener.onResult(false);
        }
        userSwipe = false;
        if (dragHelper.smoothSlideViewTo(front, closedLeft(front) + targetOffset, front.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (swipeListener != null) {
            swipeListener.onStateChanged(offset != 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A new layout puts the front view back in place; the current offset is applied again.
        View front = getFrontView();
        if (front != null && offset != 0) {
            int open = openOffset();
            offset = Math.max(Math.min(0, open), Math.min(offset, Math.max(0, open)));
            ViewCompat.offsetLeftAndRight(front, offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean intercept = dragHelper.shouldInterceptTouchEvent(ev);
        if (intercept && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return swipeEnabled && child == getFrontView() && openOffset() != 0;
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            userSwipe = true;
            if (swipeListener != null) {
                swipeListener.onSwipeStarted();
            }
            if (swipeStateListener != null) {
                swipeStateListener.onResult(true);
            }
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return Math.abs(openOffset());
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int closed = closedLeft(child);
            int open = closed + openOffset();
            return Math.max(Math.min(closed, open), Math.min(left, Math.max(closed, open)));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            offset += dx;
        }

        /**
         * The row opens when released past half the way or flung towards the open side.
         */
        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int open = openOffset();
            boolean flungOpen = open < 0 ? xvel < 0 : xvel > 0;
            boolean flungClosed = open < 0 ? xvel > 0 : xvel < 0;
            boolean pastHalf = Math.abs(offset) > Math.abs(open) / 2;
            boolean opened = flungOpen || (pastHalf && !flungClosed);
            int target = closedLeft(releasedChild) + (opened ? open : 0);
            if (dragHelper.settleCapturedViewAt(target, releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(CustomSwipeLayout.this);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state != ViewDragHelper.STATE_IDLE) {
                return;
            }
            boolean wasUserSwipe = userSwipe;
            userSwipe = false;
            if (wasUserSwipe && swipeStateListener != null) {
                swipeStateListener.onResult(false);
            }
            if (swipeListener == null) {
                return;
            }
            if (wasUserSwipe) {
                swipeListener.onSwipeFinished(offset != 0);
            } else {
                swipeListener.onStateChanged(offset != 0);
            }
        }
    }
}
