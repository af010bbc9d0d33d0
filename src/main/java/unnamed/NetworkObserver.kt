/*
 * Turns ConnectivityManager network callbacks for one transport type into an Observable that emits
 * true when a matching network becomes available and false when one is lost. Each subscriber
 * registers its own callback, and that callback is unregistered when its subscription is disposed.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.core.Observable

object NetworkObserver {

    fun observeNetwork(context: Context, transportType: Int): Observable<Boolean> {
        return Observable.create({ emitter ->
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
                return@create
            }

            // If the service is missing, the stream likewise stays silent and never ends.
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

            connectivityManager?.let {
                val request = NetworkRequest.Builder().apply {
                    addTransportType(transportType)
                }.build()

                val networkCallback = object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        super.onAvailable(network)

                        emitter.onNext(true)
                    }

                    override fun onLost(network: Network) {
                        super.onLost(network)

                        emitter.onNext(false)
                    }
                }
                connectivityManager.registerNetworkCallback(request, networkCallback)
                // Disposing the subscription unregisters this callback, so no registration
                // outlives its subscriber.
                emitter.setDisposable(DisposableCallback { connectivityManager.unregisterNetworkCallback(networkCallback) })
            }
        })
    }
}
