package unnamed;

import android.view.MenuItem;

/**
 * Prepares the toolbar's search menu item: gives it the magnifier icon (the menu declares only
 * a title), shown as an action when there is room.
 */
public class SearchMenuHelper {

    public void bind(MenuItem searchItem) {
        if (searchItem == null) {
            return;
        }
        if (searchItem.getIcon() == null) {
            searchItem.setIcon(androidx.appcompat.R.drawable.abc_ic_search_api_material);
        }
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }
}
