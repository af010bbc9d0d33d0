/*
 * Runs a batch of items one at a time through a task function and reports progress as
 * TaskProgress(completed, total) on a BehaviorSubject that starts and ends at IdleState.
 * processTasks fills a shared deque, and TaskEmitter hands out one item each time a task finishes.
 * While a batch runs, enqueue and cancel change that same deque and the totals. Failed tasks still
 * count as completed but skip the completion callback.
 */
package unnamed

import java.util.Deque
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingDeque
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

open class RxTaskQueue<T : Any>(private val taskRunner: (T) -> Completable,
                          private val taskOnTaskCompleted: (T) -> Unit,
                          private val scheduler: Scheduler) {

  private var totalCount = 0
  private var completedCount = 0
  private val stateSubject: BehaviorSubject<SealedBase> = BehaviorSubject.createDefault<SealedBase>(IdleState)
  /**
   * This is the same deque instance that TaskEmitter polls, so enqueue and cancel change what runs
   * next.
   */
  private var pendingTasks: Deque<T> = LinkedBlockingDeque()
  /**
   * Holds the subscription of the task now running, keyed by item, so cancel can dispose it.
   */
  private var activeTasks: MutableMap<T, Disposable> = ConcurrentHashMap()

  private fun createTaskObservable(file: T): Completable {
    // Holds the running task's subscription so that disposing the returned Completable disposes it too
    val disposable = Ref.ObjectRef<Disposable?>()
    return Completable
      .create { emitter: CompletableEmitter ->
        runTask(
          disposable,
          file,
          emitter
        )
      }
      .doOnDispose {
        disposeTask(disposable)
      }
  }

  private fun runTask(disposable: Ref.ObjectRef<Disposable?>, file: T, emitter: CompletableEmitter) {
    // Order matters here. The callback fires only on success, and onErrorComplete turns errors
    // into completion so the count still rises. Disposing completes the outer emitter, so the
    // queue moves on without counting the cancelled item.
    val taskDisposable = taskRunner.invoke(file)
      .doOnComplete { notifyCompleted(file) }
      .onErrorComplete()
      .doOnComplete { incrementCompleted() }
      .doFinally { removeActive(file) }
      .doOnDispose { completeEmitter(emitter) }
      .subscribeOn(scheduler)
      // Registered before the task is scheduled so cancel can dispose this running task.
      .doOnSubscribe { activeTasks[file] = it }
      .subscribe { emitter.onComplete() }
    disposable.element = taskDisposable
  }

  private fun reset() {
    pendingTasks.clear()
    totalCount = 0
    completedCount = 0
    stateSubject.onNext(IdleState)
  }

  fun enqueue(files: List<T>) {
    // Adds only while a batch runs. Items already pending or running are skipped, and each new
    // item raises the total.
    if (!isInProgress) return
    for (file in files) {
      if (!pendingTasks.contains(file) && !activeTasks.containsKey(file)) {
        pendingTasks.add(file)
        stateSubject.onNext(TaskProgress(completedCount, ++totalCount))
      }
    }
  }

  fun cancel(file: T) {
    val removed = pendingTasks.remove(file)
    val activeDisposable = activeTasks[file]
    // Example: batch [a, b, c] reaches (1, 3) after a finishes. Cancelling pending c gives (1, 2),
    // and b finishing gives (2, 2), which ends progress.
    if (removed || activeDisposable != null) {
      stateSubject.onNext(TaskProgress(completedCount, --totalCount))
    }
    activeDisposable?.dispose()
  }

  open fun processTasks(files: List<T>): Completable {
    // A second call while items are still pending completes at once rather than starting a
    // parallel batch.
    return if (files.isEmpty() || !pendingTasks.isEmpty()) {
      Completable.complete()
    } else {
      pendingTasks.addAll(files)
      totalCount = files.size
      completedCount = 0
      val taskEmitter = TaskEmitter(pendingTasks)
      taskEmitter.observable
        .concatMapCompletable { task: T ->
          nextTask(
            taskEmitter,
            task
          )
        }
        .doOnSubscribe { disposable: Disposable ->
          updateProgress(
            disposable
          )
        }
        .doFinally { reset() }
    }
  }

  private fun notifyCompleted(file: T) {
    taskOnTaskCompleted.invoke(file)
  }

  private fun incrementCompleted() {
    stateSubject.onNext(TaskProgress(++completedCount, totalCount))
  }

  private fun removeActive(file: T) {
    activeTasks.remove(file)
  }

  private fun completeEmitter(emitter: CompletableEmitter) {
    emitter.onComplete()
  }

  private fun disposeTask(disposable: Ref.ObjectRef<Disposable?>) {
    disposable.element?.dispose()
  }

  private fun nextTask(taskEmitter: TaskEmitter<T>, task: T): CompletableSource {
    return createTaskObservable(task)
      .doFinally { triggerNext(taskEmitter) }
  }

  private fun triggerNext(taskEmitter: TaskEmitter<T>) {
    taskEmitter.triggerNextTask()
  }

  private fun updateProgress(disposable: Disposable) {
    stateSubject.onNext(TaskProgress(completedCount, totalCount))
  }

  val state: Observable<SealedBase>
    get() = stateSubject

  /**
   * False before any batch (0 == 0) and again once every counted item has finished.
   */
  val isInProgress: Boolean
    get() = totalCount != completedCount

  private class TaskEmitter<T : Any>(private val tasks: Queue<T>) {

    private val taskEmitter: BehaviorSubject<T> = BehaviorSubject.create()

    val observable: Observable<T>
      get() = taskEmitter
        .doOnSubscribe { onSubscribeTrigger(it) }

    private fun onSubscribeTrigger(disposable: Disposable) {
      triggerNextTask()
    }

    /**
     * Emits the next item, or completes the stream when the deque is empty, which lets
     * concatMapCompletable end.
     */
    fun triggerNextTask() {
      if (tasks.isEmpty()) {
        taskEmitter.onComplete()
      } else {
        tasks.poll()?.let { taskEmitter.onNext(it) }
      }
    }
  }
}
