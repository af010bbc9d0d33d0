/*
 * Value holder for a thumbnail's optional data string.
 */
package unnamed

data class ThumbnailModel(val data : String?)
