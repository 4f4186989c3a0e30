/*
 * Runs SSDP discovery as a singleton: start() binds an SsdpSocket to the Wi-Fi link's IPv4
 * address, starts receiver and sender threads, and schedules repeated M-SEARCH messages for every
 * entry in searchTargets. Messages from both threads pass through handleResponse, which filters by
 * target type, extracts the UUID, records wake-up MACs and queues the first response per UUID.
 * stop() tears all of this down, and networkListener restarts discovery when the network changes.
 */
package ssdp

import app.firetv.remote.ActionTask
import network.NetworkMonitor
import android.net.NetworkCapabilities
import com.connectsdk.core.Util
import kotlin.text.contains
import java.net.Inet4Address
import java.net.InetAddress
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern

object SsdpClient {
    /**
     * Captures the text after "uuid:" up to the first "::" or the end, so
     * "uuid:abc-123::urn:schemas-upnp-org:device:MediaRenderer:1" and "uuid:abc-123" both yield
     * "abc-123".
     */
    private val uuidPattern = Pattern.compile("(?<=uuid:)(.+?)(?=(::)|\$)")

    /**
     * Search targets.
     */
    val searchTargets: MutableSet<String> = LinkedHashSet()


    /**
     * Device descriptions.
     */
    val deviceDescriptions = ConcurrentHashMap<String, DeviceDescription>()

    /**
     * SSDP responses mapped to UUID.
     */
    val pendingResponses = ConcurrentHashMap<String, SsdpResponse>()

    /**
     * List of [DeviceListener] objects.
     */
    val listeners = CopyOnWriteArrayList<DeviceListener>()

    /**
     * Whether or not the SSDP client is enabled.
     */
    var enabled: Boolean = false

    var socket: SsdpSocket? = null
    private var searchTimer: Timer? = null
    private var receiverThread: Thread? = null
    private var senderThread: Thread? = null
    private var running: Boolean = false

    /**
     * Wake-up MAC addresses mapped to host address.
     */
    val wakeupMacs = ConcurrentHashMap<String, String>()

    /**
     * Given a lambda rather than the socket itself, so the current socket is read at each use;
     * parsed packets come back through handleResponse.
     */
    private val receiver: SsdpReceiver = SsdpReceiver({ socket }, ::handleResponse)

    private val sender: SsdpSender = SsdpSender({ socket }, ::handleResponse)

    /**
     * Restarts discovery when the network changes, stops it when there is no connection.
     */
    val networkListener = object : NetworkMonitor.NetworkListener {
        override fun onNetworkLost() {
        }

        // stop() must run first, because start() returns at once while running is still true.
        override fun onNetworkChanged() {
            if (NetworkMonitor.isConnected()) {
                stop()
                start()
                return
            }
            stop()
        }
    }


    /**
     * Called when an [SsdpResponse] is received.
     */
    internal fun handleResponse(response: SsdpResponse) {
        if (response.headers.isEmpty())
            return
        if (response.startLine.isEmpty())
            return

        // NOTIFY messages carry the target type in NT, search replies carry it in ST.
        val nt = if ("NOTIFY * HTTP/1.1" == response.startLine)
            "NT"
        else
            "ST"

        // Device or service
        val targetType = response.headers[nt] ?: return

        // Search requests are dropped rather than treated as device announcements.
        if ("M-SEARCH * HTTP/1.1" == response.startLine)
            return


        // Only types listed in searchTargets are accepted, so an empty set rejects every message.
        if (!searchTargets.contains(targetType))
            return

        // UUID
        val usn = response.headers["USN"]
        if (usn == null || usn.isEmpty())
            return

        val uuidMatcher = uuidPattern.matcher(usn)
        if (!uuidMatcher.find())
            return

        val uuid = uuidMatcher.group()

        // byebye?
        val nts = response.headers["NTS"]
        // A byebye notice returns before anything is stored or removed, so an existing
        // pendingResponses entry stays.
        if ("ssdp:byebye" == nts) {
            // Device is no longer available
            return
        }

        // Description location
        val location = response.headers["LOCATION"]
        if (location == null || location.isEmpty())
            return

        // Sender address
        val host = response.packet.address
        val ip = host?.hostAddress
        // Wake-up support
        val wakeup = response.headers["WAKEUP"]
        // Every MAC-shaped match is written under the sender IP, so the last one wins;
        // "MAC=AA:BB:CC:DD:EE:FF;Timeout=10" stores AA:BB:CC:DD:EE:FF.
        if (wakeup != null && ip != null) {
            val wakeUpMatcher =
                Pattern.compile("([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})").matcher(wakeup)
            while (wakeUpMatcher.find()) {
                val macAddress = wakeUpMatcher.group()
                if (macAddress.isEmpty())
                    break
                wakeupMacs[ip] = macAddress
            }
        }

        // Queue response to process
        if (pendingResponses[uuid] == null) {
            // Only the first response per UUID is stored and handed, with its location and target
            // type, to ActionTask in the background; later ones are ignored while the entry
            // remains.
            pendingResponses[uuid] = response
            Util.runInBackground(ActionTask(location, uuid, targetType, 1))
        }
    }


    fun start() {
        if (running)
            return

        running = true

        // On a non-Wi-Fi network or one without an IPv4 address, ip stays null and no socket is
        // created, yet the timer and threads still start.
        if (socket?.isConnected != true) {
            try {
                var ip: InetAddress? = null


                val net = NetworkMonitor.network

                if(net != null){
                    val wifiCaps = NetworkMonitor.connectivityManager?.getNetworkCapabilities(net)
                    if(wifiCaps != null){
                        if(wifiCaps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)){
                            val linkProps = NetworkMonitor.connectivityManager?.getLinkProperties(net)
                            if(linkProps != null){
                                // First IPv4 address of the Wi-Fi link
                                for (linkAddress in linkProps.linkAddresses) {
                                    if(linkAddress.address is Inet4Address){
                                        ip = linkAddress.address
                                        break
                                    }
                                }
                            }
                        }
                    }
                }

                if (ip != null)
                    socket = SsdpSocket(ip)

            } catch (ignored: Exception) {
            }
        }

        val timer = Timer()
        searchTimer = timer
        // First run after 100 ms, then every 10 s; each run schedules three copies of every
        // target's search at 0, 1 and 2 s, giving three searches per target per cycle.
        timer.schedule(object : TimerTask() {
            override fun run() {
                for (searchTarget in searchTargets) {
                    val udapAppend = if (searchTarget.contains("udap", true)) {
                        "USER-AGENT: UDAP/2.0\r\n"
                    } else {
                        ""
                    }

                    val message = "M-SEARCH * HTTP/1.1\r\n" +
                            "HOST: 239.255.255.250:1900\r\n" +
                            "MAN: \"ssdp:discover\"\r\n" +
                            "ST: $searchTarget\r\n" +
                            "MX: 5\r\n" +
                            udapAppend +
                            "\r\n"

                    val pollTimer = timer
                    val repeat = 3
                    for (i in 0 until repeat) {
                        try {
                            // schedule throws IllegalStateException once stop() has cancelled the
                            // timer, which ends this run.
                            pollTimer.schedule(SearchTask(message!!), (1000 * i).toLong())
                        } catch (ignored: IllegalStateException) {
                            return
                        }
                    }
                }
            }
        }, (100).toLong(), (10 * 1000).toLong())


        receiverThread = Thread(receiver)
        senderThread = Thread(sender)
        receiverThread?.start()
        senderThread?.start()

    }

    /**
     * Cancelling the timer first stops new SearchTasks being scheduled; nulling threads and socket
     * lets the next start() build fresh ones.
     */
    fun stop() {
        running = false

        searchTimer?.cancel()
        searchTimer = null

        receiverThread?.interrupt()
        receiverThread = null

        senderThread?.interrupt()
        senderThread = null

        socket?.close()
        socket = null
    }

}
