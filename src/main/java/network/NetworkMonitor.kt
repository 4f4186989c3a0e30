/*
 * Tracks the default network through the callback that init registers, and answers connectivity
 * questions from that network's capabilities. The query methods return false until init has run.
 * On loss, listeners get onNetworkLost and then onNetworkChanged; when a network becomes available
 * they get only onNetworkChanged.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import java.util.concurrent.CopyOnWriteArrayList

/** Follows the default network and tells the listeners when it changes or is lost. */
object NetworkMonitor {
    interface NetworkListener {
        fun onNetworkLost()
        fun onNetworkChanged()
    }

    var connectivityManager: ConnectivityManager? = null
    var network: Network? = null
    /**
     * Copy-on-write, so a callback can iterate the list while another thread registers a listener.
     */
    private val listeners = CopyOnWriteArrayList<NetworkListener>()

    fun init(context: Context) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager = cm
        network = cm.activeNetwork
        cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(net: Network) {
                network = net
                listeners.forEach { it.onNetworkChanged() }
            }

            override fun onLost(net: Network) {
                // Clears the field only when the lost network is the tracked one, so a late loss
                // of an old network keeps a newer default.
                if (network == net) network = null
                listeners.forEach { it.onNetworkLost() }
                listeners.forEach { it.onNetworkChanged() }
            }
        })
    }

    fun registerListener(listener: NetworkListener) {
        // A listener added twice is still told only once.
        listeners.addIfAbsent(listener)
    }

    private fun capabilities() = network?.let { connectivityManager?.getNetworkCapabilities(it) }

    fun isConnected() = capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    fun isNetworkAvailable() = isConnected()

    fun isWifiConnected() = capabilities()?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
}
