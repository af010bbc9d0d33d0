package unnamed

/**
 * Names two traversal orders, top-down and bottom-up.
 */
enum class TraversalOrder {
    TOP_DOWN, BOTTOM_UP
}
