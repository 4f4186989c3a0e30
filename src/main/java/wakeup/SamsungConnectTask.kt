package wakeup

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * Sends a Wake-on-LAN packet (kind 0: the remote's power key with no TV connected) as a UDP
 * broadcast to port 9 of the local network.
 */
class SamsungConnectTask(private val data: ByteArray, private val kind: Int) : Runnable {
    override fun run() {
        try {
            val address = System.getProperty(ADDRESS_PROPERTY) ?: "255.255.255.255:9"
            val colon = address.lastIndexOf(':')
            DatagramSocket().use { socket ->
                socket.broadcast = true
                socket.send(DatagramPacket(data, data.size, InetAddress.getByName(address.substring(0, colon)), address.substring(colon + 1).toInt()))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * System property that points the packet at "host:port" instead of the broadcast address, e.g. a socket
         * on this machine in tests; unset, it goes to 255.255.255.255:9.
         */
        const val ADDRESS_PROPERTY = "wakeup.address"
    }
}
