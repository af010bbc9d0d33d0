/*
 * Compares two crop sources on their corners only; any corner difference counts as a change.
 */
package unnamed

fun changesOf(first: CropImageSource, second: CropImageSource): List<DiffField> {
    val changes = arrayListOf<DiffField>()
    if (first.imageCorners != second.imageCorners) changes.add(DiffField.IMAGE_CORNERS)
    return changes
}

fun hasChanges(first: CropImageSource, second: CropImageSource): Boolean {
    return first.imageCorners != second.imageCorners
}
