package com.cysavio.securex.ui.main.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.cysavio.securex.passwordmanager.R;

import unnamed.FileIntentUtil;
import unnamed.k30;
import unnamed.ResultCallback;
import unnamed.pg4;

/**
 * Bottom bar with a title and message, an optional click action on the whole container and an
 * optional action run on dismissal.
 */
public class SpecialSnackbar extends BaseTransientBottomBar<SpecialSnackbar> {
    @BindView(R.id.tv_snackbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_snackbar_message)
    TextView tvMessage;
    @BindView(R.id.cl_snackbar_container)
    View rootView;

    private Runnable dismissAction;

    private SpecialSnackbar(ViewGroup parent, View content,
                            k30 contentViewCallback) {
        super(parent, content, contentViewCallback);
        // Fields are bound inside the constructor, so the setters can be used right after create
        // returns.
        ButterKnife.bind(this, content);

        s(new BaseTransientBottomBar.BaseCallback<SpecialSnackbar>() {
            @Override
            public void onDismissed(SpecialSnackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);

                // dismissAction is read only at dismissal, so it may be set any time before then.
                // With none set, nothing extra runs.
                if (dismissAction != null) {
                    dismissAction.run();
                }
            }
        });
    }

    public static SpecialSnackbar create(ViewGroup root, int duration) {
        // Inflated against root for its layout parameters but not attached; the bar receives it as
        // its content.
        View content = LayoutInflater.from(root.getContext())
            .inflate(R.layout.partial_snackbar_notification, root, false);
        k30 contentViewCallback = new SpecialSnackbar.SlideAnimation(content);

        SpecialSnackbar snackbar = new SpecialSnackbar(root, content, contentViewCallback);
        snackbar.N(duration);

        // The color comes from the secondaryBackground theme attribute, so it follows the current
        // theme.
        snackbar.c.setBackgroundColor(FileIntentUtil.resolveColor(root.getContext(), R.attr.secondaryBackground));

        return snackbar;
    }

    private void onActionClick(ResultCallback action, View v) {
        action.onResult(this);
    }

    public SpecialSnackbar setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public SpecialSnackbar setAction(ResultCallback<SpecialSnackbar> action) {
        // The whole container is clickable, and a later call replaces the earlier listener.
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
    private static class SlideAnimation implements k30 {
        private final View view;

        SlideAnimation(View view) {
            this.view = view;
        }

        @Override
        public void a(int startDelay, int duration) {
            // Starts one full height below its place. Before the view is laid out its height is 0,
            // so it then starts in place.
            view.setTranslationY(view.getHeight());
            pg4.d(view)
                .k(0.0F)
                .d(duration)
                .h(startDelay);
        }

        @Override
        public void b(int delay, int duration) {
            view.setTranslationY(0);
            pg4.d(view)
                .k(view.getHeight())
                .d(duration)
                .h(delay);
        }
    }
}
