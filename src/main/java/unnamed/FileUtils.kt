package unnamed

import java.io.File

/**
 * The Boolean result comes straight from FileFunctions.deleteRecursively without change.
 */
fun deleteRecursively(file: File): Boolean = FileFunctions.deleteRecursively(file)

fun nameWithoutExtension(file: File): String = FileFunctions.nameWithoutExtension(file)
