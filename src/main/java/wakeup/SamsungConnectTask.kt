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
            DatagramSocket().use { socket ->
                socket.broadcast = true
                socket.send(DatagramPacket(data, data.size, InetAddress.getByName("255.255.255.255"), 9))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
