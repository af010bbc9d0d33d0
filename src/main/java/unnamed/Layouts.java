// Holds the layout resource ids the code names as Layouts.x: each is R.layout.x of the same name.
package unnamed;

public final class Layouts {
    public static final int colorPickerLayout = R.layout.colorPickerLayout;

    private Layouts() {
    }
}
