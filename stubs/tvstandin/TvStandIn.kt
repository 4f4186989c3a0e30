// What the TV stand-ins share (a test tool, not app code): SSDP answers on loopback, the description, the log.
package tvstandin

import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A TV on this machine (loopback only): it answers SSDP M-SEARCH for [searchTargets] with a unicast reply that
 * points at its description ([location]), and prints each thing it gets and keeps it in [received]. Its answers
 * carry a WAKEUP header with its own [mac]; stopped, it says byebye to those that searched it.
 */
abstract class TvStandIn(var ssdpPort: Int, val host: String, val name: String) {
    val uuid: String = UUID.randomUUID().toString()
    /** Its own (locally administered) MAC address, which its SSDP answers give for Wake-on-LAN. */
    val mac: String = uuid.replace("-", "").take(10).chunked(2).joinToString(":", "02:").uppercase()
    val received = CopyOnWriteArrayList<String>()
    private var ssdp: DatagramSocket? = null
    private val searchers: MutableSet<SocketAddress> = ConcurrentHashMap.newKeySet()

    protected abstract val searchTargets: List<String>
    protected abstract val location: String

    abstract fun start(): TvStandIn

    /** Going off, it says byebye to each address that searched it (a TV says it on the SSDP group). */
    open fun stop() {
        ssdp?.let { socket ->
            val byebye = "NOTIFY * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nNT: upnp:rootdevice\r\nNTS: ssdp:byebye\r\n" +
                "USN: uuid:$uuid::upnp:rootdevice\r\n\r\n"
            val bytes = byebye.toByteArray(Charsets.US_ASCII)
            searchers.forEach { runCatching { socket.send(DatagramPacket(bytes, bytes.size, it)) } }
            socket.close()
        }
    }

    protected fun startSsdp() {
        require(InetAddress.getByName(host).isLoopbackAddress) { "the stand-in listens on loopback only" }
        val socket = DatagramSocket(InetSocketAddress(host, ssdpPort))
        ssdp = socket
        ssdpPort = socket.localPort
        Thread({ answerSearches(socket) }, "tv ssdp").apply { isDaemon = true }.start()
    }

    protected fun record(line: String) {
        received += line
        println("[tv] $line")
    }

    /** Waits until a received line starts with [prefix]; returns it, or null after [timeoutMs]. */
    fun await(prefix: String, timeoutMs: Long = 5000): String? {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            received.firstOrNull { it.startsWith(prefix) }?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun answerSearches(socket: DatagramSocket) {
        val buffer = ByteArray(2048)
        while (!socket.isClosed) {
            val packet = DatagramPacket(buffer, buffer.size)
            try {
                socket.receive(packet)
            } catch (e: IOException) {
                return
            }
            val text = String(packet.data, 0, packet.length, Charsets.US_ASCII)
            if (!text.startsWith("M-SEARCH")) continue
            searchers += packet.socketAddress
            val st = text.lines().firstOrNull { it.startsWith("ST:", ignoreCase = true) }
                ?.substringAfter(':')?.trim() ?: continue
            val answers = if (st == "ssdp:all") searchTargets else searchTargets.filter { it == st }
            for (target in answers) {
                val usn = if (target.startsWith("uuid:")) target else "uuid:$uuid::$target"
                val reply = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\n" +
                    "LOCATION: $location\r\nSERVER: SHP, UPnP/1.0, Samsung UPnP SDK/1.0\r\n" +
                    "ST: $target\r\nUSN: $usn\r\nWAKEUP: MAC=$mac;Timeout=10\r\n\r\n"
                val bytes = reply.toByteArray(Charsets.US_ASCII)
                socket.send(DatagramPacket(bytes, bytes.size, packet.socketAddress))
            }
        }
    }

    /** The UPnP description of a Samsung device of [deviceType]; [more] goes after the UDN. */
    protected fun description(deviceType: String, modelName: String, more: String) = """<?xml version="1.0"?>
<root xmlns="urn:schemas-upnp-org:device-1-0" xmlns:sec="http://www.sec.co.kr/dlna">
<specVersion><major>1</major><minor>0</minor></specVersion>
<device>
<deviceType>$deviceType</deviceType>
<friendlyName>$name</friendlyName>
<manufacturer>Samsung Electronics</manufacturer>
<modelDescription>Samsung TV DMR</modelDescription>
<modelName>$modelName</modelName>
<modelNumber>AllShare1.0</modelNumber>
<serialNumber>STANDIN0001</serialNumber>
<UDN>uuid:$uuid</UDN>
$more
</device>
</root>
"""

    companion object {
        /** `--name=value` arguments of a stand-in's main. */
        fun options(args: Array<String>): Map<String, String> = args.filter { it.startsWith("--") && it.contains('=') }
            .associate { it.removePrefix("--").substringBefore('=') to it.substringAfter('=') }
    }
}
