package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

public final class BottomNavMenu extends androidx.appcompat.view.menu.e {

  @Override
  protected MenuItem a(
      int group,
      int id,
      int categoryOrder,
      CharSequence title) {
    // The limit is checked before any other step. With 5 items, 5 + 1 = 6 > 5 throws, so the menu
    // never exceeds 5.
    if (size() + 1 > 5) {
      throw new IllegalArgumentException(
          "Maximum number of items supported by BottomNavigationView is 5. Limit can be checked with BottomNavigationView#getMaxItemCount()");
    }
    h0();
    MenuItem item = super.a(group, id, categoryOrder, title);
    if (item instanceof androidx.appcompat.view.menu.g) {
      ((androidx.appcompat.view.menu.g) item).t(true);
    }
    g0();
    return item;
  }

  public BottomNavMenu(Context context) {
    super(context);
  }

  @Override
  public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
    // This always throws, so any submenu in menu XML fails to inflate.
    throw new UnsupportedOperationException("BottomNavigationView does not support submenus");
  }
}
