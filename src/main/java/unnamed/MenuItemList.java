package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Options-menu items a screen changes from its view-state methods (show, hide, enable). Those
 * methods may run before onCreateOptionsMenu: their changes are kept and applied once the menu
 * is bound, and the last one again when the menu is created anew.
 */
public final class MenuItemList {

    /**
     * Bound items by menu id, so that binding a re-created menu replaces the stale item.
     */
    private final Map<Integer, MenuItem> items = new LinkedHashMap<>();

    /**
     * Changes made while no item was bound, in order; each item bound before the next change
     * gets them all.
     */
    private final List<Consumer<MenuItem>> pending = new ArrayList<>();

    private Consumer<MenuItem> lastAction;

    /**
     * Ids not found in the menu are ignored.
     */
    public void bindMenu(Menu menu, int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item == null) {
            return;
        }
        items.put(itemId, item);
        if (!pending.isEmpty()) {
            for (Consumer<MenuItem> action : pending) {
                action.accept(item);
            }
        } else if (lastAction != null) {
            lastAction.accept(item);
        }
    }

    public void forEach(Consumer<MenuItem> action) {
        lastAction = action;
        if (items.isEmpty()) {
            pending.add(action);
            return;
        }
        pending.clear();
        for (MenuItem item : items.values()) {
            action.accept(item);
        }
    }
}
