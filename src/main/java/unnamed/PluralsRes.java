// Holds the plurals resource ids the code names as PluralsRes.x: each is R.plurals.x of the same name.
package unnamed;

public final class PluralsRes {
    public static final int files_count = R.plurals.files_count;
    public static final int folderChildren = R.plurals.folderChildren;

    private PluralsRes() {
    }
}
