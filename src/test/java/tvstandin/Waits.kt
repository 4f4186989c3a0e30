package tvstandin

import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.os.Looper
import com.connectsdk.discovery.DiscoveryManager
import device.control.DeviceManager
import device3.ConnectionStatus
import device3.DeviceEvent
import device3.DeviceEventListener
import device3.DeviceInfo
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import network.NetworkMonitor
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.Shadows.shadowOf
import ssdp.SsdpSocket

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

/** Puts the app's default network on Wi-Fi with internet and an IPv4 address, this machine's (Robolectric's default network has none). */
fun onWifi() {
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(NetworkMonitor.connectivityManager).setNetworkCapabilities(NetworkMonitor.network, caps)
    val link = LinkProperties().apply { addLinkAddress(LinkAddress("127.0.0.1/8")) }
    shadowOf(NetworkMonitor.connectivityManager).setLinkProperties(NetworkMonitor.network, link)
}

/** Starts [tv] where the app looks for TVs: the network on Wi-Fi, SSDP at the stand-in, discovery started afresh. */
fun findable(tv: TvStandIn) {
    tv.start()
    onWifi()
    System.setProperty(SsdpSocket.ADDRESS_PROPERTY, "127.0.0.1:${tv.ssdpPort}")
    DiscoveryManager.getInstance().run { stop(); start() }
}

/** Stops [tv]; SSDP searches go back to the tests' address on this machine. */
fun forget(tv: TvStandIn) {
    System.setProperty(SsdpSocket.ADDRESS_PROPERTY, "127.0.0.1:1901")
    tv.stop()
}

/** The app lets [device] go, as when its TV leaves, and [tv] stops once nothing is connected. */
fun disconnectApp(device: DeviceInfo?, tv: TvStandIn) {
    device?.let { DeviceManager.notifyDeviceRemoved(it) }
    waitFor("disconnected") { pass(); DeviceManager.getDevicesWithStatus(ConnectionStatus.CONNECTED).isEmpty().takeIf { it } }
    forget(tv)
}

/** Moves the clock [ms] on for the screens, after DeviceManager's thread has run what it has. */
fun pass(ms: Long = 50) {
    shadowOf(DeviceManager.controlThread.looper).idle()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/** The app finds [tv] (started here, answering the allow prompt) and connects it through DeviceManager, as the Connect screen does; the clock moves meanwhile. */
fun connectApp(tv: SamsungTvStandIn): DeviceInfo {
    val events = CopyOnWriteArrayList<DeviceEvent>()
    val listener = DeviceEventListener { events.add(it) }
    DeviceManager.addEventListener(listener)
    tv.prompt = SamsungTvStandIn.Prompt.ALLOW
    findable(tv)
    val found = waitFor("the TV") {
        pass()
        events.filter { it.type == DeviceEvent.DeviceEventType.DEVICE_LIST }
            .flatMap { (it.data as List<*>).filterIsInstance<DeviceInfo>() }
            .firstOrNull { it.friendlyName == tv.name }
    }
    DeviceManager.notifyDeviceAdded(found)
    waitFor("connected") { pass(); DeviceManager.hasConnectedDevices().takeIf { it } }
    DeviceManager.removeEventListener(listener)
    return found
}
