/*
 * Walks a file tree lazily as a Sequence, yielding files one at a time from a stack of
 * per-directory nodes. Each node hands out its own entries. When an entry is a directory the
 * iterator pushes a node for it, and a node that runs out is popped. Top-down order yields a
 * directory before its contents and bottom-up order yields it after them. Optional callbacks let a
 * caller skip a directory, react to leaving one, or hear of one that can't be listed, and each
 * iterator() call starts a fresh walk.
 */
package unnamed

import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import kotlin.io.AccessDeniedException

class FileTreeWalk private constructor(
        private val start: File,
        private val direction: TraversalOrder,
        private val onEnter: ((File) -> Boolean)?,
        private val onLeave: ((File) -> Unit)?,
        private val onFail: ((File, IOException) -> Unit)?,
        private val maxDepth: Int) : Sequence<File> {

    private inner class FileTreeIterator : AbstractIterator<File>() {

        /**
         * The stack size equals the current depth: the start node is depth 1, and each descent
         * adds one.
         */
        private val stack = ArrayDeque<FileNode>()

        init {
            if (start.isDirectory) {
                stack.push(directoryNode(start))
            } else if (start.isFile) {
                stack.push(SingleFileNode(start))
            } else {
                // A start that is neither a directory nor a file, such as a missing path, gives an
                // empty sequence.
                done()
            }
        }

        private fun directoryNode(root: File) = if (direction == TraversalOrder.TOP_DOWN) TopDownDirectoryNode(root) else BottomUpDirectoryNode(root)

        private fun gotoNext(): File? {
            // Loops until a file is found or the stack empties. A node returns its own root once,
            // and that root is returned rather than pushed again. With maxDepth 1, the start
            // directory's children come out without descent, because the stack already holds one
            // node.
            do {
                val state = stack.peek() ?: return null
                val nextFile = state.nextFile()
                if (nextFile == null)
                    stack.pop()
                else {
                    // Descend into a subdirectory only while the depth limit allows it
                    if (nextFile == state.root || !nextFile.isDirectory || stack.size >= maxDepth) {
                        return nextFile
                    } else {
                        stack.push(directoryNode(nextFile))
                    }
                }
            } while (true)
        }

        override fun computeNext() {
            val next = gotoNext()
            if (next != null)
                setNext(next)
            else
                done()
        }

        /**
         * Used only when the start is a plain file: yields it once, then null.
         */
        private inner class SingleFileNode(rootFile: File) : FileNode(rootFile) {
            private var visited = false

            override fun nextFile(): File? {
                if (visited) {
                    return null
                } else {
                    visited = true
                    return root
                }
            }
        }

        // Returns the directory itself before its children
        private inner class TopDownDirectoryNode(rootDir: File) : DirectoryNode(rootDir) {
            /**
             * The child list is read lazily, only after the directory itself has been yielded;
             * fileIndex points at the next child to hand out.
             */
            private var rootVisited = false
            private var fileList: Array<File>? = null
            private var fileIndex = 0

            override fun nextFile(): File? {
                if (!rootVisited) {
                    // A false from onEnter skips the whole directory: neither it nor its children
                    // are yielded, and onLeave isn't called.
                    if (onEnter?.invoke(root) == false)
                        return null
                    rootVisited = true
                    return root
                } else if (fileList == null || fileIndex < fileList!!.size) {
                    if (fileList == null) {
                        fileList = root.listFiles()
                        // A null list means the directory could not be read. onFail hears of it,
                        // and the directory is then left as if it were empty.
                        if (fileList == null)
                            onFail?.invoke(root, AccessDeniedException(root, reason = "Cannot list files in a directory"))
                        if (fileList == null || fileList!!.isEmpty()) {
                            onLeave?.invoke(root)
                            return null
                        }
                    }
                    return fileList!![fileIndex++]
                } else {
                    onLeave?.invoke(root)
                    return null
                }
            }
        }

        // Returns the children before the directory itself
        private inner class BottomUpDirectoryNode(rootDir: File) : DirectoryNode(rootDir) {

            private var rootVisited = false
            private var fileList: Array<File>? = null
            private var fileIndex = 0
            /**
             * Set after a failed listing so the read isn't retried; the directory itself is still
             * yielded after the failure.
             */
            private var failed = false

            override fun nextFile(): File? {
                if (!failed && fileList == null) {
                    if (onEnter?.invoke(root) == false)
                        return null
                    else {
                        fileList = root.listFiles()
                        if (fileList == null) {
                            onFail?.invoke(root, AccessDeniedException(root, reason = "Cannot list files in a directory"))
                            failed = true
                        }
                    }
                }
                if (fileList != null && fileIndex < fileList!!.size)
                    return fileList!![fileIndex++]
                else if (!rootVisited) {
                    rootVisited = true
                    return root
                } else {
                    onLeave?.invoke(root)
                    return null
                }
            }
        }
    }

    /**
     * Sets no callbacks and a depth of Int.MAX_VALUE, so the walk has no depth limit.
     */
    constructor(start: File, direction: TraversalOrder) : this(start, direction, null, null, null, Int.MAX_VALUE)

    override fun iterator(): Iterator<File> = FileTreeIterator()

    private abstract class FileNode(val root: File) {
        abstract fun nextFile(): File?
    }

    private abstract class DirectoryNode(rootDir: File) : FileNode(rootDir)
}
