package unnamed;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Typed reference to the layout included into the colour picker layout (ColorPickerBinding's
 * includedLayout); it has no child views of its own to look up.
 */
public final class IncludedBinding {

    private final FrameLayout rootView;

    private IncludedBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    // The included view is the root itself; one that is not a FrameLayout throws ClassCastException.
    public static IncludedBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new IncludedBinding((FrameLayout) view);
    }
}
