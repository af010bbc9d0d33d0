package unnamed

/**
 * A task queue's state while it works: current tasks done out of total queued.
 */
class TaskProgress(val current: Int, val total: Int) : SealedBase() {

    override fun toString(): String = "TaskProgress(current=$current, total=$total)"
}

/**
 * A task queue's state when it has nothing to do.
 */
object IdleState : SealedBase()

/**
 * The names the sync service and the sync view model give the task-queue states.
 */
typealias SyncProgress = TaskProgress

typealias TaskStatus = SealedBase
