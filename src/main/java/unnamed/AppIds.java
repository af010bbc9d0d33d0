// Holds the menu item ids the code names as AppIds.x: each is R.id.x of the same name.
package unnamed;

public final class AppIds {
    public static final int action_delete = R.id.action_delete;
    public static final int action_move = R.id.action_move;
    public static final int action_properties = R.id.action_properties;
    public static final int action_rename = R.id.action_rename;
    public static final int action_share = R.id.action_share;

    private AppIds() {
    }
}
