/*
 * Shows a custom bottom bar with a title and a message from partial_snackbar_notification, sliding
 * the content up from below when shown and back down when hidden. Instances come only from create,
 * because the constructor is private. The setters bind text and callbacks and return the bar for
 * chaining. A click anywhere on the container runs the action with the bar, and a swipe by the
 * user runs the dismiss action.
 */
package com.cysavio.securex.ui.main.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.ContentViewCallback;
import com.cysavio.securex.passwordmanager.R;

import unnamed.FileIntentUtil;
import unnamed.ResultCallback;

public class SpecialSnackbar extends BaseTransientBottomBar<SpecialSnackbar> {
    @BindView(R.id.tv_snackbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_snackbar_message)
    TextView tvMessage;
    @BindView(R.id.cl_snackbar_container)
    View rootView;

    /**
     * Runs on swipe dismissal; null means nothing extra runs.
     */
    private Runnable dismissAction;

    private SpecialSnackbar(ViewGroup parent, View content,
                            ContentViewCallback contentViewCallback) {
        super(parent, content, contentViewCallback);
        // Binds the annotated fields from the inflated content, so the setters work as soon as
        // create returns.
        ButterKnife.bind(this, content);

        addCallback(new BaseTransientBottomBar.BaseCallback<SpecialSnackbar>() {
            @Override
            public void onDismissed(SpecialSnackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);

                // dismissAction is read only at dismissal, so it may be set any time before then.
                // With none set, nothing extra runs. Only the user's swipe counts: a bar replaced
                // by the next one or dismissed by the app (after its action) is not reported.
                if (dismissAction != null && event == DISMISS_EVENT_SWIPE) {
                    dismissAction.run();
                }
            }
        });
    }

    /**
     * duration takes the base class's LENGTH_ constants or a time in milliseconds. The layout is
     * inflated without being attached to root, because the base class adds it when the bar is
     * shown.
     */
    public static SpecialSnackbar create(ViewGroup root, int duration) {
        View content = LayoutInflater.from(root.getContext())
            .inflate(R.layout.partial_snackbar_notification, root, false);
        ContentViewCallback contentViewCallback = new SpecialSnackbar.SlideAnimation(content);

        SpecialSnackbar snackbar = new SpecialSnackbar(root, content, contentViewCallback);
        snackbar.setDuration(duration);

        // view is the base class's wrapper around the content. Its background comes from the
        // secondaryBackground theme attribute of root's context.
        snackbar.view.setBackgroundColor(FileIntentUtil.getThemeColor(root.getContext(), R.attr.secondaryBackground));

        return snackbar;
    }

    /**
     * The callback receives this bar, not the clicked view.
     */
    private void onActionClick(ResultCallback action, View v) {
        action.onResult(this);
    }

    public SpecialSnackbar setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public SpecialSnackbar setAction(ResultCallback<SpecialSnackbar> action) {
        // Replaces any earlier click listener, so only the action set last runs.
        rootView.setOnClickListener(v -> onActionClick(action, v));
        return this;
    }

    public SpecialSnackbar setDismissAction(Runnable action) {
        this.dismissAction = action;
        return this;
    }

    public SpecialSnackbar setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    // slides the content in from below and back out again
    private static class SlideAnimation implements ContentViewCallback {
        private final View view;

        SlideAnimation(View view) {
            this.view = view;
        }

        @Override
        public void animateContentIn(int startDelay, int duration) {
            // The content starts one full height below its place and moves up to 0; a view 120 px
            // tall starts at +120. A view not yet laid out has height 0 and does not move.
            view.setTranslationY(view.getHeight());
            ViewCompat.animate(view)
                .translationY(0.0F)
                .setDuration(duration)
                .setStartDelay(startDelay);
        }

        @Override
        public void animateContentOut(int delay, int duration) {
            // Mirror of animateContentIn: the content starts in its place and ends one height
            // lower.
            view.setTranslationY(0);
            ViewCompat.animate(view)
                .translationY(view.getHeight())
                .setDuration(duration)
                .setStartDelay(delay);
        }
    }
}
