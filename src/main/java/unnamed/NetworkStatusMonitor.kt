/*
 * Reports whether network work may run under the Wi-Fi-only setting and emits a signal from the
 * Wi-Fi observable. observeConnectivity passes on only the false values of NetworkObserver's Wi-Fi
 * stream, each as the same TRIGGER object. canUseNetwork combines the setting from SyncRepository
 * with a direct check of the active network.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.core.Observable

internal class NetworkStatusMonitor(
    private val context: Context,
    private val settingsRepository: SyncRepository,
) : LoaderLaunchController {

    /**
     * A true value is dropped by invert; each false value becomes one TRIGGER emission.
     */
    override fun observeConnectivity(): Observable<Any> {
        return connectivityObservable()
                .filter(::invert)
                .map(::toTrigger)
    }

    /**
     * Returns false when ACCESS_NETWORK_STATE is not granted, when there is no
     * ConnectivityManager, no active network or no capabilities. It returns true only when the
     * active network has Wi-Fi transport.
     */
    private fun isNetworkAvailable(): Boolean {
        val permission = Manifest.permission.ACCESS_NETWORK_STATE
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return false
        }

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return false

        val network = cm.activeNetwork ?: return false
        val networkCapabilities = cm.getNetworkCapabilities(network) ?: return false

        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    private fun connectivityObservable() = NetworkObserver.observeNetwork(context, NetworkCapabilities.TRANSPORT_WIFI)

    private fun invert(value: Boolean) = !value

    private fun toTrigger(value: Boolean): Any = TRIGGER

    override fun canUseNetwork(): Boolean {
        // With Wi-Fi-only off, this returns true without checking the network. With it on and the
        // active network on mobile data, it returns false.
        return !settingsRepository.isWifiOnly() || isNetworkAvailable()
    }

    companion object {
        /**
         * The value observeConnectivity emits: only its arrival counts.
         */
        private val TRIGGER = Any()
    }
}
