// Holds the string resource ids the code names as StringIds.x: each is R.string.x of the same name.
package unnamed;

public final class StringIds {
    public static final int header_title = R.string.header_title;

    private StringIds() {
    }
}
