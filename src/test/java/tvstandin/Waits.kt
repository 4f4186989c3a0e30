package tvstandin

import android.net.NetworkCapabilities
import android.os.Looper
import network.NetworkMonitor
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (Connect SDK posts its callbacks there) until [get] gives a value or time runs out. */
fun <T : Any> waitFor(what: String, timeoutMs: Long = 8000, get: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        get()?.let { return it }
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(20)
    }
}

/** Puts the app's default network on Wi-Fi with internet (Robolectric's default network has neither). */
fun onWifi() {
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(NetworkMonitor.connectivityManager).setNetworkCapabilities(NetworkMonitor.network, caps)
}
