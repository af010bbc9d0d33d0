/*
 * Runs a file sync as one Rx chain and publishes its progress. Each pass of startSync deletes
 * trashed files remotely, uploads selected files, deletes files locally and downloads those from
 * getAll, posting a SyncState before each non-empty stage, and repeats up to MAX_RETRIES_COUNT
 * passes. A connectivity event from the loader controller cancels a running sync, and the chain's
 * doFinally posts CANCELED or IDLE on every end. Upload and download go through the two
 * RxTaskQueue instances, which the per-file cancel and enqueue methods also reach.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject

class SyncViewModel<T : Any>(
    private val tasksRepository: FileSelectionStore<T>,
    private val remoteFilesRepository: FileRepository<T>,
    private val localFilesRepository: BatchCompletable<T>,
    private val loaderLaunchController: LoaderLaunchController,
    private val scheduler: Scheduler,
    private val fileUploader: RxTaskQueue<T>,
    private val fileDownloader: RxTaskQueue<T>
) {
    /**
     * BehaviorSubject replays the latest state to new subscribers; it starts at IDLE.
     */
    private val syncStateSubject = BehaviorSubject.createDefault(SyncState.IDLE)
    /**
     * Counts finished passes of the current sync; startSync resets it.
     */
    private var retryCount = 0

    private var loadDisposable: Disposable? = null

    private var launchDisposable: Disposable? = null

    /**
     * Set only by a connectivity event; onSyncFinished reads it to choose CANCELED over IDLE, and
     * startSync clears it.
     */
    private var isCanceled = false

    /**
     * Builds both queues on the given scheduler: the uploader from
     * remoteFilesRepository.updateFile and tasksRepository.select, the downloader from removeFile
     * and tasksRepository.toggle.
     */
    constructor(
        tasksRepository: FileSelectionStore<T>,
        remoteFilesRepository: FileRepository<T>,
        localFilesRepository: BatchCompletable<T>,
        loaderLaunchController: LoaderLaunchController,
        scheduler: Scheduler
    ) : this(
        tasksRepository = tasksRepository,
        remoteFilesRepository = remoteFilesRepository,
        localFilesRepository = localFilesRepository,
        loaderLaunchController = loaderLaunchController,
        scheduler = scheduler,
        fileUploader = RxTaskQueue(
            remoteFilesRepository::updateFile,
            tasksRepository::select,
            scheduler
        ),
        fileDownloader = RxTaskQueue(
            remoteFilesRepository::removeFile,
            tasksRepository::toggle,
            scheduler
        )
    )

    /**
     * distinctUntilChanged keeps a repeated action from restarting the inner stream, switchMap
     * drops the old one when the action changes, and EmptyState shows before the repository's
     * first emission.
     */
    fun observeFileTaskState(file: T): Observable<FileTaskUiState> =
        tasksRepository.observeFile(file)
            .distinctUntilChanged()
            .switchMap { fileTaskTypeAr ->
                mapTaskState(fileTaskTypeAr, file)
            }
            .startWithItem(EmptyState)

    fun observeSyncState(): Observable<SyncState> = syncStateSubject.distinctUntilChanged()

    @Synchronized
    fun startSync() {
        // Together with @Synchronized, this makes a second call during a sync a no-op instead of a
        // parallel chain.
        if (isSyncActive()) {
            return
        }

        retryCount = 0
        isCanceled = false

        // onErrorComplete swallows errors, so success, failure and dispose all end in doFinally,
        // which posts the final state.
        loadDisposable = checkIfSyncNeeded()
            .flatMapCompletable { buildSyncChainFor(signal = it) }
            .onErrorComplete()
            .doOnSubscribe { onSyncStarted(disposable = it) }
            .doFinally {
                onSyncFinished()
            }
            .subscribeOn(scheduler)
            .subscribe()
    }

    // Emits only when the loader controller allows a launch.
    private fun checkIfLaunchAllowed(): Maybe<Any> =
        Maybe.create { emitter ->
            if (loaderLaunchController.canUseNetwork()) {
                emitter.onSuccess(Unit)
            } else {
                emitter.onComplete()
            }
        }

    // Completes without a value when there is nothing to sync.
    private fun checkIfSyncNeeded(): Maybe<Any> =
        Maybe.create { emitter ->
            if (tasksRepository.isSelectionMode()) {
                // In selection mode the Maybe is empty, no stage runs and doFinally posts IDLE.
                emitter.onComplete()
            } else {
                emitter.onSuccess(Unit)
            }
        }

    // No stage runs while the loader controller allows no launch (Wi-Fi only, on mobile data).
    private fun buildSyncChainFor(signal: Any) = checkIfLaunchAllowed().flatMapCompletable { buildSyncChain() }

    private fun onSyncStarted(disposable: Disposable) = observeLoaderLaunch()

    private fun onSyncFinished() {
        disposeLaunchSubscription()

        if (isCanceled) {
            syncStateSubject.onNext(SyncState.CANCELED)
        } else {
            syncStateSubject.onNext(SyncState.IDLE)
        }
    }

    /**
     * Runs only once a launch was allowed (buildSyncChainFor); a launch check that turns empty in a
     * later pass completes that pass's remote-delete stage without deleting anything.
     */
    private fun buildSyncChain(): Completable {
        // Each stage reads its list only when reached, through fromCallable, so it sees the
        // repository as changed by the stages before it.
        return checkIfLaunchAllowed()
            .flatMapSingle {
                createTasksSingle(it)
            }
            .doOnSuccess { postRemoteDeleteState(it) }
            .flatMapCompletable {
                deleteRemoteFiles(it)
            }
            .andThen(Single.fromCallable { tasksRepository.getSelected() })
            .doOnSuccess { postUploadState(it) }
            .flatMapCompletable {
                fileUploader.processTasks(it)
            }
            .andThen(Single.fromCallable {
                tasksRepository.getFiles()
            })
            .doOnSuccess { postLocalDeleteState(it) }
            .flatMapCompletable {
                deleteLocalFiles(it)
            }
            .andThen(Single.fromCallable { tasksRepository.getAll() })
            .doOnSuccess { postDownloadState(it) }
            .flatMapCompletable {
                fileDownloader.processTasks(it)
            }
            .repeatUntil {
                // The whole pass resubscribes until this returns true, e.g. three passes when
                // selection mode never starts.
                shouldStopRetrying()
            }
    }

    private fun postRemoteDeleteState(files: List<T>) {
        postSyncState(files, SyncState.REMOTE_DELETE)
    }

    /**
     * On success the files are restored in tasksRepository; a failure skips restore and is
     * swallowed, so the upload stage still runs.
     */
    private fun deleteRemoteFiles(files: List<T>): Completable {
        return remoteFilesRepository.deleteFiles(files)
            .doOnComplete { removeRemoteFilesTask(files) }
            .onErrorComplete()
    }

    private fun postUploadState(files: List<T>) {
        postSyncState(files, SyncState.UPLOAD)
    }

    private fun postLocalDeleteState(files: List<T>) {
        postSyncState(files, SyncState.LOCAL_DELETE)
    }

    /**
     * Same pattern as deleteRemoteFiles: move runs only after success, and errors do not stop the
     * download stage.
     */
    private fun deleteLocalFiles(files: List<T>): Completable {
        return localFilesRepository.execute(files)
            .doOnComplete { removeLocalFilesTask(files) }
            .onErrorComplete()
    }

    private fun postDownloadState(files: List<T>) {
        postSyncState(files, SyncState.DOWNLOAD)
    }

    private fun createTasksSingle(signal: Any): Single<List<T>> {
        return Single.fromCallable { tasksRepository.getTrash() }
    }

    /**
     * cancelDownloadTask only stops the queued task; this also toggles the file in
     * tasksRepository.
     */
    fun cancelDownload(file: T) {
        cancelDownloadTask(file)

        tasksRepository.toggle(file)
    }

    fun cancelDownloadTask(file: T) {
        fileDownloader.cancel(file)
    }

    private fun shouldStopRetrying(): Boolean {
        // Short-circuits, so retryCount is not incremented in selection mode. Otherwise passes 1
        // and 2 leave it at 1 and 2 and the chain repeats; pass 3 reaches 3 and stops.
        return tasksRepository.isSelectionMode() ||
                ++retryCount >= MAX_RETRIES_COUNT
    }

    private fun observeLoaderLaunch() {
        // Any connectivity emission, whatever its value, counts as a cancel.
        this.launchDisposable =
            loaderLaunchController.observeConnectivity()
                .subscribe { onLauncherCancelled(event = it) }
    }

    private fun onLauncherCancelled(event: Any) {
        isCanceled = true

        disposeSync()
    }

    /**
     * Disposing runs doFinally; when called from outside, isCanceled is still false, so IDLE is
     * posted rather than CANCELED.
     */
    fun disposeSync() {
        loadDisposable?.dispose()
    }

    private fun disposeLaunchSubscription() {
        launchDisposable?.dispose()
    }

    private fun postSyncState(files: List<T>, state: SyncState) {
        // An empty stage posts nothing, so the previous state stays visible through it.
        if (files.isNotEmpty()) {
            syncStateSubject.onNext(state)
        }
    }

    private fun mapTaskState(fileTaskTypeAr: Optional<SyncAction>, file: T): Observable<FileTaskUiState> =
        when (fileTaskTypeAr.value) {
            // Upload shows UploadFailed until the first progress value arrives, download shows
            // UnspecifiedContent first, and any other action or none yields one EmptyState and
            // completes.
            SyncAction.UPLOAD -> remoteFilesRepository.observeFile(file)
                .map<FileTaskUiState>(::UploadedState)
                .startWithItem(UploadFailed)

            SyncAction.DOWNLOAD -> remoteFilesRepository.getFile(file)
                .map<FileTaskUiState>(::DownloadedState)
                .startWithItem(UnspecifiedContent)
            else -> Observable.fromCallable { idleState() }
        }

    private fun idleState(): FileTaskUiState = EmptyState

    fun resetTasks() {
        disposeSync()

        tasksRepository.clearSelection()
    }

    /**
     * Clears the selection on scheduler without waiting; the result is not observed and an error
     * goes to RxJavaPlugins' global handler.
     */
    fun resetTasksInBackground() {
        disposeSync()

        Completable.fromAction {
            tasksRepository.clearSelection()
        }
            .subscribeOn(scheduler)
            .subscribe()
    }

    fun enqueueUploads(files: List<T>) {
        tasksRepository.selectAll(files)

        // Files always go to the repository; they reach the running queue directly only while it
        // is in progress.
        if (fileUploader.isInProgress) {
            fileUploader.enqueue(files)
        }
    }

    fun enqueueDownloads(files: List<T>) {
        tasksRepository.deselectAll(files)

        if (fileDownloader.isInProgress) {
            fileDownloader.enqueue(files)
        }
    }

    fun observeUploadStatus(file: T?): Observable<FileProgress> =
        remoteFilesRepository.observeFile(file)

    /**
     * The status value is ignored; every status is dropped while no sync is running.
     */
    fun observeUploadInProgress(): Observable<TaskStatus> =
        fileUploader.state
            .filter { isUploadActive(status = it) }

    private fun isUploadActive(status: TaskStatus): Boolean = isSyncActive()

    fun observeDownloadStatus(file: T?): Observable<FileProgress> =
        remoteFilesRepository.getFile(file)

    fun removeFromUploads(files: List<T>) {
        tasksRepository.restore(files)
    }

    fun removeFromDownloads(files: List<T>) {
        tasksRepository.move(files)
    }

    fun observeDownloadInProgress(): Observable<TaskStatus> {
        return fileDownloader.state
            .filter { isDownloadActive(it) }
    }

    fun cancelUploadTask(file: T) {
        fileUploader.cancel(file)
    }

    /**
     * After cancelling the queued task, the file is selected again in tasksRepository.
     */
    fun cancelUpload(file: T) {
        cancelUploadTask(file)

        tasksRepository.select(file)
    }

    private fun isDownloadActive(status: TaskStatus): Boolean = isSyncActive()

    /**
     * False before the first startSync (null) and once the chain's subscription is disposed.
     */
    private fun isSyncActive(): Boolean = loadDisposable?.isDisposed == false

    private fun removeRemoteFilesTask(files: List<T>) {
        tasksRepository.restore(files)
    }

    private fun removeLocalFilesTask(files: List<T>) {
        tasksRepository.move(files)
    }

    fun observeRemoteFilesInfo(): Observable<RemoteFilesInfo> {
        return remoteFilesRepository.observeFiles()
    }

    companion object {
        /**
         * Caps passes per startSync at three.
         */
        private const val MAX_RETRIES_COUNT = 3
    }
}
