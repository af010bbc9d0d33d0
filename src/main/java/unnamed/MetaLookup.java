package unnamed;

import java.util.List;

/**
 * Finds the files vault's meta record of one kind (its sort order or its trash) among META rows.
 */
public final class MetaLookup {

    private MetaLookup() {
    }

    /**
     * The first row that decrypts to a record of this type, or null when there is none. A row that
     * does not open with these keys throws, as FileMetaCodec does.
     */
    public static FileMeta find(List<FileContainerItem> items, FileMeta.MetaType type, FileMetaCodec codec, SecureKeys keys) {
        for (FileContainerItem item : items) {
            if (item.getType() != FileContainerItem.ItemType.META) {
                continue;
            }
            FileMeta meta = codec.toFileMeta(item, keys);
            if (meta.getType() == type) {
                return meta;
            }
        }
        return null;
    }
}
