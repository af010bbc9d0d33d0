package com.cysavio.secureapp.ui.util.views.swipe_layout;

/**
 * Swipe listener of a CustomSwipeLayout: knows whether a swipe is in progress and whether the
 * layout was left open, and runs onOpened each time the user's swipe ends with the layout open.
 * One callback may listen to several layouts (both faces of a card).
 */
public class SwipeCallback {

    private final Runnable onOpened;
    private boolean inProgress;
    private boolean open;

    public SwipeCallback(Runnable onOpened) {
        this.onOpened = onOpened;
    }

    /**
     * True from the moment the user starts dragging until the layout has settled.
     */
    public boolean isInProgress() {
        return inProgress;
    }

    /**
     * True when the last swipe or animation left the layout open.
     */
    public boolean isOpen() {
        return open;
    }

    void onSwipeStarted() {
        inProgress = true;
    }

    /**
     * The user's swipe has settled, open or closed.
     */
    void onSwipeFinished(boolean opened) {
        inProgress = false;
        open = opened;
        if (opened) {
            onOpened.run();
        }
    }

    /**
     * The layout was opened, closed or reset by code, not by the user.
     */
    void onStateChanged(boolean opened) {
        inProgress = false;
        open = opened;
    }
}
