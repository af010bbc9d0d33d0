package unnamed

import java.io.File

/** Gives a file tree walk which traverses this directory provided [direction]. */
public fun File.walk(direction: FileTreeWalk.Direction):
        FileTreeWalk =
    FileTreeWalk(this, direction)

/**
 * Utility function for calling [walk] with [FileTreeWalk.Direction.BOTTOM_UP] direction
 */
public fun File.walkBottomUp() = walk(FileTreeWalk.Direction.BOTTOM_UP)
