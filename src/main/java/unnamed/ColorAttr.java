// Holds the colour theme attribute ids the code names as ColorAttr.x: each is R.attr.x of the same name.
package unnamed;

public final class ColorAttr {
    public static final int surface = R.attr.surface;

    private ColorAttr() {
    }
}
