// Holds the string resource ids the code names as AppStrings.x: each is R.string.x of the same name.
package unnamed;

public final class AppStrings {
    public static final int action_completed = R.string.action_completed;
    public static final int cancel = R.string.cancel;
    public static final int ok = R.string.ok;
    public static final int rename_file = R.string.rename_file;

    private AppStrings() {
    }
}
