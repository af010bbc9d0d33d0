package unnamed

import io.reactivex.rxjava3.core.Observable

/**
 * Says whether the sync may use the network now and asks a running sync to stop when that changes
 * (NetworkStatusMonitor: Wi-Fi only, if so set).
 */
interface LoaderLaunchController {

    /**
     * Emits once each time the sync loses the network it may use: a running sync is cancelled.
     */
    fun observeConnectivity(): Observable<Any>

    fun canUseNetwork(): Boolean
}
