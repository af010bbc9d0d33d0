/*
 * Converts between FileContainerItem and its entity form by copying each shared field as is;
 * @JvmStatic lets Java callers use toSnapshot and toRecord without going through INSTANCE.
 */
package unnamed

object ModelMapper {

    /**
     * Every field except childCount is copied; childCount is not passed here, which is why the
     * reverse mapping has to reset it.
     */
    @JvmStatic
    fun toSnapshot(src: FileContainerItem): FileContainerItemEntity =
        FileContainerItemEntity(
            id = src.id,
            parentId = src.parentId,
            type = src.type,
            creationTime = src.creationTime,
            updateTime = src.updateTime,
            weight = src.weight,
            key = src.key,
            data = src.data,
            signature = src.signature,
            isFavorite = src.isFavorite
        )

    /**
     * childCount always starts at 0, so a toSnapshot/toRecord round trip does not preserve it.
     */
    @JvmStatic
    fun toRecord(src: FileContainerItemEntity): FileContainerItem =
        FileContainerItem(
            id = src.id,
            parentId = src.parentId,
            type = src.type,
            creationTime = src.creationTime,
            updateTime = src.updateTime,
            weight = src.weight,
            key = src.key,
            data = src.data,
            signature = src.signature,
            isFavorite = src.isFavorite,
            childCount = 0
        )
}
