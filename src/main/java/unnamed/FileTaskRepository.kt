/*
 * Declares a store linking file names to SyncAction tasks, queryable per file or per action, with
 * bulk removal.
 */
package unnamed

import io.reactivex.rxjava3.core.Flowable


interface FileTaskRepository {
    val size: Int

    fun getTaskTypes(file: String): Flowable<Array<SyncAction>>
    fun addTasks(tasks: List<TaskInfo>)
    fun removeFile(file: String)
    fun getFiles(taskType: SyncAction): List<String>
    fun clear()
    fun removeFiles(files: List<String>)
}
