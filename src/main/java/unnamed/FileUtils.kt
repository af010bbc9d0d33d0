/*
 * Top-level function wrappers over java.io.File helpers for recursive deletion and base names.
 */
package unnamed

import java.io.File

fun deleteRecursively(file: File): Boolean = file.deleteRecursively()

fun nameWithoutExtension(file: File): String = file.nameWithoutExtension()
