package unnamed

/**
 * Receives a click on a list row together with the row's item (or holder).
 */
fun interface ClickListener<T> {
    fun onClick(item: T)
}
