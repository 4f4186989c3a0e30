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

/** The app finds [tv] (started here, answering the allow prompt) and connects it through DeviceManager, as the Connect screen does. */
fun connectApp(tv: SamsungTvStandIn) {
    val events = java.util.concurrent.CopyOnWriteArrayList<device3.DeviceEvent>()
    val listener = device3.DeviceEventListener { events.add(it) }
    device.control.DeviceManager.addEventListener(listener)
    tv.prompt = SamsungTvStandIn.Prompt.ALLOW
    tv.start()
    onWifi()
    System.setProperty(ssdp.SsdpSocket.ADDRESS_PROPERTY, "127.0.0.1:${tv.ssdpPort}")
    com.connectsdk.discovery.DiscoveryManager.getInstance().run { stop(); start() }
    val idle = { shadowOf(device.control.DeviceManager.controlThread.looper).idle() }
    val found = waitFor("the TV") {
        idle()
        events.filter { it.type == device3.DeviceEvent.DeviceEventType.DEVICE_LIST }
            .flatMap { (it.data as List<*>).filterIsInstance<device3.DeviceInfo>() }
            .firstOrNull { it.friendlyName == tv.name }
    }
    device.control.DeviceManager.notifyDeviceAdded(found)
    waitFor("connected") { idle(); device.control.DeviceManager.hasConnectedDevices().takeIf { it } }
    device.control.DeviceManager.removeEventListener(listener)
}
