/*
 * The kinds of media addFiles takes: image, video or text.
 */
package unnamed

enum class MediaType {

    IMAGE, VIDEO, TEXT
}
