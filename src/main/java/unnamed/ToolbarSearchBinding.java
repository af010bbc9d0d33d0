package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import com.cysavio.secureapp.ui.common.toolbar.AdvancedToolbar;

/**
 * The searchable toolbar (layout toolbar_search), as included in a screen: its root is the
 * AdvancedToolbar itself.
 */
public final class ToolbarSearchBinding {

    private final AdvancedToolbar rootView;

    private ToolbarSearchBinding(AdvancedToolbar rootView) {
        this.rootView = rootView;
    }

    public AdvancedToolbar getRoot() {
        return rootView;
    }

    public static ToolbarSearchBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false so that the returned view is the layout
        // root itself, and it is then added by hand. Passing true with a null parent throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.toolbar_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast throws a ClassCastException when the view is not an AdvancedToolbar, so bind only
     * accepts a toolbar_search root. A null view is reported by the name rootView.
     */
    public static ToolbarSearchBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ToolbarSearchBinding((AdvancedToolbar) view);
    }
}
