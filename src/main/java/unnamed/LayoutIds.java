// Holds the layout resource ids the code names as LayoutIds.x: each is R.layout.x of the same name.
package unnamed;

public final class LayoutIds {
    // Members come with the layouts of their names (none exists yet).

    private LayoutIds() {
    }
}
