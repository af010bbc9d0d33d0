/*
 * Keeps a foreground service alive for the length of a sync and turns the interactor's state,
 * progress and per-file status streams into notifications and intents. onCreate wires the
 * dependencies, goes foreground, then subscribes to sync state and remote-file errors into
 * compositeDisposable, with delivery on the main thread. Each UPLOAD or DOWNLOAD state replaces
 * stateDisposable with a combined progress and status stream that feeds notifications,
 * broadcastProgress and the running loadedSize. A terminal state tears both down and sends one
 * last intent.
 */
package com.cysavio.secureapp.infrastructure.services.sync

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.ComponentRegistry
import unnamed.FileProgress
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.SealedBase
import unnamed.StringRes
import unnamed.SyncNotifier
import unnamed.SyncProgress
import unnamed.SyncState
import unnamed.SyncViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Foreground service that mirrors sync state into notifications and
 * "com.cysavio.secureapp.SYNC_PROGRESS" broadcasts, and stops itself once the state reaches IDLE or
 * CANCELED.
 */
class SyncService : Service() {

    /**
     * Assigned in onCreate before any subscription starts, so every callback below sees it
     * initialised.
     */
    private lateinit var notificationsDisplayer: SyncNotifier
    private var stateDisposable: Disposable? = null
    lateinit var fileSyncInteractor: SyncViewModel<String>

    /**
     * Sum of s.size over every distinct FileProgress seen by this instance; it is never reset, so
     * the IDLE broadcast covers upload and download phases together.
     */
    private var loadedSize: Long = 0
    private var compositeDisposable = CompositeDisposable()

    /**
     * Highest current value already broadcast in the running phase; broadcastProgress sends only
     * when current goes above it.
     */
    private var lastProgress: Int = 0

    /**
     * FileProgress whose size was last added to loadedSize.
     */
    private var lastCountedStatus: FileProgress? = null

    private fun onSyncStateChanged(filesSyncState: SyncState) {
        when (filesSyncState) {
            SyncState.IDLE -> {
                stateDisposable?.dispose()
                // Disposing the composite also ends the state subscription that delivered this
                // call, so no later state reaches this method.
                compositeDisposable.dispose()
                stopForeground(true)
                stopSelf()
                val progressIntent = Intent("com.cysavio.secureapp.SYNC_PROGRESS")
                progressIntent.putExtra("loadingFinished", true)
                // Divides by 2^20, so a loadedSize of 3145728 is sent as 3.0.
                progressIntent.putExtra("imagesLoadedSize", loadedSize / 1048576.0)
                sendBroadcast(progressIntent)
            }
            SyncState.CANCELED -> {
                stateDisposable?.dispose()
                compositeDisposable.dispose()
                stopForeground(true)
                stopSelf()
                val progressIntent = Intent("com.cysavio.secureapp.SYNC_PROGRESS")
                progressIntent.putExtra("loadingCanceled", true)
                sendBroadcast(progressIntent)
            }
            else -> {
                notificationsDisplayer.showSyncNotification(filesSyncState)
                // Other non-terminal states only refresh the notification and leave any running
                // stateDisposable in place.
                if (filesSyncState == SyncState.UPLOAD || filesSyncState == SyncState.DOWNLOAD) {
                    stateDisposable?.dispose()
                    // Reset so the new phase's first file, with current 1, is broadcast even if
                    // the previous phase reached a higher count.
                    lastProgress = 0
                    val progress = when(filesSyncState) {
                        SyncState.UPLOAD -> fileSyncInteractor.observeUploadInProgress()
                        SyncState.DOWNLOAD -> fileSyncInteractor.observeDownloadInProgress()
                        else -> throw IllegalStateException("unexpected state $filesSyncState")
                    }
                    val fileProgress = when(filesSyncState) {
                        SyncState.UPLOAD -> fileSyncInteractor.observeUploadStatus(null)
                        SyncState.DOWNLOAD -> fileSyncInteractor.observeDownloadStatus(null)
                        else -> throw IllegalStateException("unexpected state $filesSyncState")
                    }
                    // combineLatest emits only after both streams have emitted, then pairs each
                    // new item with the latest from the other, so one FileProgress can arrive with
                    // many progress values.
                    val progressWithStatus =  Observable.combineLatest(
                            progress.subscribeOn(Schedulers.io()),
                            fileProgress.subscribeOn(Schedulers.io()),
                            ::Pair
                    )
                    stateDisposable?.dispose()
                    stateDisposable = progressWithStatus
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { (p: SealedBase, s: FileProgress) ->
                                if (p is SyncProgress) {
                                    notificationsDisplayer.showSyncNotification(filesSyncState, p.current, p.total, s)
                                }
                            }
                    stateDisposable?.dispose()
                    stateDisposable = progressWithStatus
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { (p: SealedBase, s: FileProgress) ->
                                if (p is SyncProgress) {
                                    notificationsDisplayer.showSyncNotification(filesSyncState, p.current, p.total, s)
                                    broadcastProgress(p, s, filesSyncState)
                                    // Reference comparison, so a status repeated by combineLatest
                                    // adds its size once, while a new status object adds it again
                                    // even with equal contents.
                                    if (s !== lastCountedStatus) {
                                        lastCountedStatus = s
                                        loadedSize += s.size
                                    }
                                }
                            }
                }
            }
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun broadcastProgress(progress: SealedBase, s: FileProgress, syncState: SyncState) {
        val progressIntent = Intent("com.cysavio.secureapp.SYNC_PROGRESS")
        // Items that are not SyncProgress count as 0 and so never pass the check below.
        val current = (progress as? SyncProgress)?.current ?: 0
        val total = (progress as? SyncProgress)?.total ?: 0
        if (current > lastProgress) {
            lastProgress = current
            if (syncState == SyncState.UPLOAD) {
                progressIntent.putExtra("filesSyncState", getString(StringRes.uploadProgressFormat, current, total))
            } else if (syncState == SyncState.DOWNLOAD) {
                progressIntent.putExtra("filesSyncState", getString(StringRes.downloadProgressFormat, current, total))
            }
            // current 3 of total 12 gives 3.0 / 12.0 * 100 = 25.
            val loadingPercentage = (current.toDouble() / total.toDouble() * 100).toInt()
            progressIntent.putExtra("loadingPercentage", loadingPercentage)
            sendBroadcast(progressIntent)
        }

    }

    @SuppressLint("ForegroundServiceType")
    override fun onCreate() {
        super.onCreate()
        ComponentRegistry.apply {
            notificationsDisplayer = appComponentInstance.notificationsDisplayer()
            fileSyncInteractor = appComponentInstance.fileSyncInteractor()
        }

        // From API 29 the foreground type is passed explicitly as data sync; older versions use
        // the two-argument overload.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            startForeground(1,
                    notificationsDisplayer.createForegroundNotification(SyncState.IDLE), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(1,
                    notificationsDisplayer.createForegroundNotification(SyncState.IDLE))
        }
        // Observed on the main thread, so onSyncStateChanged, the stop calls and the
        // broadcasts run there.
        compositeDisposable.add(fileSyncInteractor.observeSyncState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            .subscribe{ onSyncStateChanged(it) })
        // Each emitted remote-file item is shown as an error notification on the main thread.
        val cloudImagesErrorDisposable = fileSyncInteractor
                .observeRemoteFilesInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(cloudImagesErrorDisposable.subscribe {
            notificationsDisplayer.showErrorNotification(it)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers destruction without a terminal state; a second dispose after IDLE or CANCELED has
        // no effect in RxJava.
        stateDisposable?.dispose()
        compositeDisposable.dispose()
    }

    /**
     * Used only as a started service; binding returns no interface.
     */
    override fun onBind(p0: Intent?): IBinder? = null


}
