package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment transactions shared by the screens: swaps the fragment shown in a container.
 */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    /**
     * Replaces whatever the container holds with the given fragment. Not added to the back stack,
     * so back leaves the screen instead of returning to the previous fragment.
     */
    public static void replace(Fragment fragment, FragmentManager fragmentManager, int containerId) {
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .commit();
    }
}
