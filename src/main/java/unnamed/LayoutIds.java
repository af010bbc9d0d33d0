// Holds the layout resource ids the code names as LayoutIds.x: each is R.layout.x of the same name.
package unnamed;

public final class LayoutIds {
    public static final int activityEraseDataSettings = R.layout.activityEraseDataSettings;
    public static final int item_header = R.layout.item_header;
    public static final int itemAppInfo = R.layout.itemAppInfo;
    public static final int itemFolder = R.layout.itemFolder;
    public static final int itemLockDelay = R.layout.itemLockDelay;
    public static final int view_card = R.layout.view_card;

    private LayoutIds() {
    }
}
