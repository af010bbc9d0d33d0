// Holds the view ids the code names as ViewIds.x: each is R.id.x of the same name.
package unnamed;

public final class ViewIds {
    public static final int backgroundLayout = R.id.backgroundLayout;
    public static final int colorPicker = R.id.colorPicker;
    public static final int frameLayout = R.id.frameLayout;
    public static final int guideline = R.id.guideline;
    public static final int imageView = R.id.imageView;
    public static final int includedLayout = R.id.includedLayout;
    public static final int primaryRecyclerView = R.id.primaryRecyclerView;
    public static final int secondaryRecyclerView = R.id.secondaryRecyclerView;
    public static final int subtitleView = R.id.subtitleView;
    public static final int textHeaderTitle = R.id.textHeaderTitle;
    public static final int titleView = R.id.titleView;

    private ViewIds() {
    }
}
