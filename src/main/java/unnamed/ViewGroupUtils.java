/*
 * Static helper that forwards to ViewGroup.isTransitionGroup for the given group.
 */
package unnamed;

import android.view.ViewGroup;

public final class ViewGroupUtils {

    public static boolean isTransitionGroup(ViewGroup viewGroup) {
        return viewGroup.isTransitionGroup();
    }

}
