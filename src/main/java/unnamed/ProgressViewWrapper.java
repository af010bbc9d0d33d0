package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Shows a loading indicator or an error message with a retry button over a screen's content, in
 * the overlay R.layout.view_progress_wrapper. The screens name the same few actions in several
 * ways; each of those names is kept here as a one-line alias of showProgress, showError or hide.
 */
public class ProgressViewWrapper {

    private final View overlay;
    private final View progress;
    private final View errorLayout;
    private final TextView errorText;
    private final View retryButton;

    @Nullable
    private Runnable retryListener;

    /**
     * Runs once, after the next hide; set again before each hide that should run it.
     */
    @Nullable
    private Runnable hideAction;

    /**
     * Looks up the overlay in root (a layout may include view_progress_wrapper). When the layout
     * has none, the overlay is added on top of the activity content if root is a decor view, or
     * as the last child of root otherwise.
     */
    public ProgressViewWrapper(View root) {
        View found = root.findViewById(R.id.progress_wrapper);
        if (found == null) {
            ViewGroup parent = findOverlayParent(root);
            found = LayoutInflater.from(root.getContext())
                    .inflate(R.layout.view_progress_wrapper, parent, false);
            parent.addView(found);
        }
        overlay = found;
        progress = overlay.findViewById(R.id.progress_wrapper_progress);
        errorLayout = overlay.findViewById(R.id.progress_wrapper_error);
        errorText = overlay.findViewById(R.id.progress_wrapper_error_text);
        retryButton = overlay.findViewById(R.id.progress_wrapper_retry);
        retryButton.setOnClickListener(v -> onRetryClick());
    }

    private static ViewGroup findOverlayParent(View root) {
        View content = root.findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            return (ViewGroup) content;
        }
        if (root instanceof ViewGroup) {
            return (ViewGroup) root;
        }
        throw new IllegalArgumentException("ProgressViewWrapper needs a ViewGroup to hold its overlay");
    }

    private void onRetryClick() {
        if (retryListener != null) {
            retryListener.run();
        }
    }

    public void setOnRetryListener(@Nullable Runnable listener) {
        retryListener = listener;
    }

    /** Same as setOnRetryListener. */
    public void setRetryAction(@Nullable Runnable listener) {
        setOnRetryListener(listener);
    }

    /** Same as setOnRetryListener. */
    public void setRetryListener(@Nullable Runnable listener) {
        setOnRetryListener(listener);
    }

    /** Same as setOnRetryListener. */
    public void setOnRetry(@Nullable Runnable listener) {
        setOnRetryListener(listener);
    }

    /**
     * The overlay covers the content with the loading indicator.
     */
    public void showProgress() {
        overlay.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    /** Same as showProgress. */
    public void showLoading() {
        showProgress();
    }

    /** Same as showProgress. */
    public void show() {
        showProgress();
    }

    /**
     * The overlay covers the content with message; the retry button shows only when retryVisible
     * is true and then calls the retry listener.
     */
    public void showError(@Nullable String message, boolean retryVisible) {
        overlay.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText(message);
        retryButton.setVisibility(retryVisible ? View.VISIBLE : View.GONE);
    }

    /** Same as showError. */
    public void showErrorMessage(@Nullable String message, boolean retryVisible) {
        showError(message, retryVisible);
    }

    /**
     * Hides the overlay, so the content underneath shows, then runs the pending hide action, if
     * any, once.
     */
    public void hide() {
        overlay.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        Runnable action = hideAction;
        hideAction = null;
        if (action != null) {
            action.run();
        }
    }

    /**
     * Hides the overlay and then runs action.
     */
    public void hide(@Nullable Runnable action) {
        hideAction = action;
        hide();
    }

    /** Same as hide. */
    public void hideProgress() {
        hide();
    }

    /** Same as hide. */
    public void hideError() {
        hide();
    }

    /** Same as hide. */
    public void hideState() {
        hide();
    }

    /** Same as hide. */
    public void reset() {
        hide();
    }

    /** Same as hide: the overlay is in place and shows nothing. */
    public void attach() {
        hide();
    }

    /** Same as hide. */
    public void showContent() {
        hide();
    }

    /** Same as hide(action). */
    public void showContent(@Nullable Runnable action) {
        hide(action);
    }

    /** Same as hide(action). */
    public void show(@Nullable Runnable action) {
        hide(action);
    }

    /** Same as hide(action). */
    public void hideAndThen(@Nullable Runnable action) {
        hide(action);
    }

    /** Same as hide(action): the screen's own empty state shows, then action runs. */
    public void showEmpty(@Nullable Runnable action) {
        hide(action);
    }

    /**
     * Sets the action the next hide runs.
     */
    public void setOnHideListener(@Nullable Runnable action) {
        hideAction = action;
    }

    /** Same as setOnHideListener. */
    public void setEmptyActionListener(@Nullable Runnable action) {
        setOnHideListener(action);
    }

    /** Same as setOnHideListener. */
    public void setOnEmptyAction(@Nullable Runnable action) {
        setOnHideListener(action);
    }
}
