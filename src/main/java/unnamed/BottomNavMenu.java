/*
 * Keeps a bottom-navigation menu to at most five items and rejects every submenu. Each added item
 * that is a MenuItemImpl is made exclusively checkable, so checking one item unchecks the others.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

public final class BottomNavMenu extends MenuBuilder {

  @Override
  protected MenuItem addInternal(
      int group,
      int id,
      int categoryOrder,
      CharSequence title) {
    // The check runs before the item is added. With four items, 4 + 1 = 5 passes; with five items,
    // 6 > 5 throws and the menu is left unchanged.
    if (size() + 1 > 5) {
      throw new IllegalArgumentException(
          "Maximum number of items supported by BottomNavigationView is 5. Limit can be checked with BottomNavigationView#getMaxItemCount()");
    }
    // Item-change dispatch is held while the item is added and flagged, so listeners hear of it
    // once, after the flag is set.
    stopDispatchingItemsChanged();
    MenuItem item = super.addInternal(group, id, categoryOrder, title);
    if (item instanceof MenuItemImpl) {
      ((MenuItemImpl) item).setExclusiveCheckable(true);
    }
    startDispatchingItemsChanged();
    return item;
  }

  public BottomNavMenu(Context context) {
    super(context);
  }

  @Override
  public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
    throw new UnsupportedOperationException("BottomNavigationView does not support submenus");
  }
}
