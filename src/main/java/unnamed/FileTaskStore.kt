package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The FileTaskRepository FileTaskManager runs on (AppComponent's ContainerDao): the vault files'
 * pending sync actions, kept as one JSON record in the container database's key/value table so
 * that a sync interrupted by a restart resumes. Room refuses the main thread, so the record is
 * read on first use off it and changes are written through at once.
 */
class FileTaskStore(private val containerDatabase: ContainerDatabase) : FileTaskRepository {

    private val gson = Gson()

    /**
     * File id to its actions in the order they were added; null until loaded.
     */
    private var tasks: LinkedHashMap<String, MutableList<SyncAction>>? = null

    private val changes = BehaviorProcessor.createDefault(Unit)

    override val size: Int
        get() = synchronized(this) { loaded().size }

    /**
     * The file's actions now and after every change; empty when it has none.
     */
    override fun getTaskTypes(file: String): Flowable<Array<SyncAction>> =
            changes.map { synchronized(this) { loaded()[file]?.toTypedArray() ?: emptyArray() } }
                    .subscribeOn(Schedulers.io())

    /**
     * Each action is recorded once per file.
     */
    override fun addTasks(tasks: List<TaskInfo>) = change {
        tasks.forEach { task ->
            val actions = it.getOrPut(task.id) { ArrayList() }
            if (task.taskType !in actions) actions.add(task.taskType)
        }
    }

    override fun removeFile(file: String) = change { it.remove(file) }

    override fun getFiles(taskType: SyncAction): List<String> = synchronized(this) {
        loaded().filterValues { taskType in it }.keys.toList()
    }

    override fun clear() = change { it.clear() }

    override fun removeFiles(files: List<String>) = change { map -> files.forEach { map.remove(it) } }

    private fun change(block: (MutableMap<String, MutableList<SyncAction>>) -> Unit) {
        synchronized(this) {
            val map = loaded()
            block(map)
            containerDatabase.metadataDao().put(SearchKeyValue(KEY_TASKS, gson.toJson(map)))
        }
        changes.onNext(Unit)
    }

    private fun loaded(): LinkedHashMap<String, MutableList<SyncAction>> =
            tasks ?: read().also { tasks = it }

    private fun read(): LinkedHashMap<String, MutableList<SyncAction>> {
        val json = containerDatabase.metadataDao().get(KEY_TASKS)?.value ?: return LinkedHashMap()
        return gson.fromJson(json, TASKS_TYPE) ?: LinkedHashMap()
    }

    companion object {
        private const val KEY_TASKS = "file_tasks"
        private val TASKS_TYPE = object : TypeToken<LinkedHashMap<String, MutableList<SyncAction>>>() {}.type
    }
}
