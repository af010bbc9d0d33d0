/*
 * Generic contract for keeping a selection over items of type T. It covers selecting and toggling
 * them, moving them to trash and back, sharing and moving them, and observing each item's sync
 * state as an Observable of Optional SyncAction.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

interface FileSelectionStore<T> {

    fun select(file: T)
    fun selectAll(files: List<T>)
    fun deselectAll(files: List<T>)
    fun delete(files: List<T>)
    fun restore(files: List<T>)
    fun getSelected(): List<T>
    fun getAll(): List<T>
    fun isSelectionMode(): Boolean
    fun toggle(file: T)
    fun clearSelection()
    fun move(files: List<T>)
    fun getTrash(): List<T>
    fun getFiles(): List<T>
    fun share(files: List<T>)
    fun observeFile(file: T): Observable<Optional<SyncAction>>

}
