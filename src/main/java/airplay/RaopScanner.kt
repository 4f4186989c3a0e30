/*
 * The object holds the NsdManager and a single discovery listener. The listener keeps
 * isDiscovering in step with NSD callbacks and only logs services that are found or lost.
 */
package airplay

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.util.Log

/**
 * State of the AirPlay (RAOP, "_raop._tcp.") service discovery that AirPlayDiscoveryRunnable starts.
 */
object RaopScanner {
    var nsdManager: NsdManager? = null

    /**
     * This is volatile so that a write from the NSD callback thread is seen by every thread that
     * reads it.
     */
    @Volatile
    var isDiscovering: Boolean = false

    val discoveryListener: NsdManager.DiscoveryListener = object : NsdManager.DiscoveryListener {
        override fun onDiscoveryStarted(serviceType: String) {
            isDiscovering = true
        }

        override fun onDiscoveryStopped(serviceType: String) {
            isDiscovering = false
        }

        // A failed start clears the flag, as a stop does.
        override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
            isDiscovering = false
        }

        // A failed stop leaves isDiscovering as it was.
        override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
        }

        override fun onServiceFound(serviceInfo: NsdServiceInfo) {
            Log.d("RaopScanner", "found " + serviceInfo.serviceName)
        }

        override fun onServiceLost(serviceInfo: NsdServiceInfo) {
            Log.d("RaopScanner", "lost " + serviceInfo.serviceName)
        }
    }
}
