/*
 * Output formats for an image export: one PDF or separate JPG files.
 */
package unnamed

enum class ExportFormat {
    JPG,
    PDF
}
