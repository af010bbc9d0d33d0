// Holds the dimension resource ids the code names as DimenRes.x: each is R.dimen.x of the same name.
package unnamed;

public final class DimenRes {
    public static final int contentTopOffset = R.dimen.contentTopOffset;
    public static final int cornerRadius = R.dimen.cornerRadius;
    public static final int folderDecorationHeight = R.dimen.folderDecorationHeight;
    public static final int iconWidth = R.dimen.iconWidth;

    private DimenRes() {
    }
}
