/*
 * Implements the FileSelectionStore contract on top of a FileTaskRepository, turning each call
 * into a repository read or write. Each list is read by filtering the stored tasks on one
 * SyncAction. Writes either add TaskInfo records with a fixed action or remove files, and
 * observeFile streams a file's task types as a single optional action.
 */
package unnamed

import unnamed.SyncAction.DELETE_LOCAL
import unnamed.SyncAction.DELETE_REMOTE
import unnamed.SyncAction.DOWNLOAD
import unnamed.SyncAction.UPLOAD
import io.reactivex.rxjava3.core.Observable

class FileTaskManager(private val tasksDao: FileTaskRepository) : FileSelectionStore<String> {

    override fun isSelectionMode(): Boolean {
        // Returns true only while the repository holds no tasks at all.
        return tasksDao.size == 0
    }


    override fun observeFile(file: String): Observable<Optional<SyncAction>> {
        return tasksDao.getTaskTypes(file).toObservable().map { array -> toFileState(array) }
    }

    override fun getAll(): List<String> {
        return tasksDao.getFiles(DOWNLOAD)
    }

    override fun getSelected(): List<String> {
        return tasksDao.getFiles(UPLOAD)
    }

    override fun getFiles(): List<String> {
        return tasksDao.getFiles(DELETE_LOCAL)
    }

    override fun getTrash(): List<String> {
        return tasksDao.getFiles(DELETE_REMOTE)
    }

    override fun clearSelection() {
        tasksDao.clear()
    }

    override fun toggle(file: String) {
        // toggle and select both call removeFile, so they behave identically here.
        tasksDao.removeFile(file)
    }

    override fun select(file: String) {
        tasksDao.removeFile(file)
    }

    override fun selectAll(files: List<String>) {
        tasksDao.addTasks(files.map { TaskInfo(it, UPLOAD) })
    }

    override fun deselectAll(files: List<String>) {
        tasksDao.addTasks(files.map { TaskInfo(it, DOWNLOAD) })
    }

    override fun restore(files: List<String>) {
        tasksDao.removeFiles(files)
    }

    override fun move(files: List<String>) {
        tasksDao.removeFiles(files)
    }

    override fun delete(files: List<String>) {
        tasksDao.addTasks(files.map { TaskInfo(it, DELETE_REMOTE) })
    }

    override fun share(files: List<String>) {
        tasksDao.addTasks(files.map { TaskInfo(it, DELETE_LOCAL) })
    }

    private fun toFileState(array: Array<SyncAction>): Optional<SyncAction> {
        // Keeps only the first task type; when the file has no tasks, the wrapped value is null.
        return Optional(array.firstOrNull())
    }
}
