package unnamed

import java.io.File

/** Gives a file tree walk which traverses this directory provided [direction]. */
public fun File.walk(direction: TraversalOrder):
        FileTreeWalk =
    FileTreeWalk(this, direction)

/**
 * Utility function for calling [walk] with [TraversalOrder.BOTTOM_UP] direction
 */
public fun File.walkBottomUp() = walk(TraversalOrder.BOTTOM_UP)
