// Holds the theme attribute the code names as FileConstants.descriptionTextId: R.attr.descriptionTextId,
// the text the face-down lock description ends with.
package unnamed;

public final class FileConstants {
    public static final int descriptionTextId = R.attr.descriptionTextId;

    private FileConstants() {
    }
}
