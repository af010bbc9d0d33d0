// Holds the menu item ids the code names as AppIds.x: the items of the file tile's menu (photo_menu), which
// the files tab names IdRes.menu_edit (rename), menu_open_photo (move), menu_share, menu_properties and
// menu_open (delete).
package unnamed;

public final class AppIds {
    public static final int action_delete = R.id.menu_open;
    public static final int action_move = R.id.menu_open_photo;
    public static final int action_properties = R.id.menu_properties;
    public static final int action_rename = R.id.menu_edit;
    public static final int action_share = R.id.menu_share;

    private AppIds() {
    }
}
