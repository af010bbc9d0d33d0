// Holds the drawable resource ids the code names as AppDrawables.x: each is R.drawable.x of the same name.
package unnamed;

public final class AppDrawables {
    public static final int ic_back = R.drawable.ic_back;

    private AppDrawables() {
    }
}
