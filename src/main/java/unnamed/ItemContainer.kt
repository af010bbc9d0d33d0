/*
 * Groups a container's keys, info, plain items and file items into one value with generated
 * equality.
 */
package unnamed

data class ItemContainer(
        val keys: ContainerKeys,
        val info: ContainerInfo,
        val items: List<ContainerItem>,
        val fileItems: List<FileContainerItem>) {

    override fun toString(): String =
            "Container(keys=$keys, info=$info, items=$items, fileItems=$fileItems)"
}
