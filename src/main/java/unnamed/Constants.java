// Holds the theme attribute the code names as Constants.KEY: R.attr.KEY, the label of the app the
// settings texts name.
package unnamed;

public final class Constants {
    public static final int KEY = R.attr.KEY;

    private Constants() {
    }
}
