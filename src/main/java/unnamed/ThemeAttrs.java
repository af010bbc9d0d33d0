// Holds the theme attribute ids the code names as ThemeAttrs.x: each is R.attr.x of the same name.
package unnamed;

public final class ThemeAttrs {
    public static final int syncDescriptionArgument = R.attr.syncDescriptionArgument;

    private ThemeAttrs() {
    }
}
