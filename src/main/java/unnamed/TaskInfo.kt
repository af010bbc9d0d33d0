/*
 * Pairs a task id with its SyncAction type, both fixed at construction.
 */
package unnamed

class TaskInfo(val id: String, val taskType: SyncAction)
