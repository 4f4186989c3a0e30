/*
 * Sends one SSDP search message as a single UDP datagram from the shared client's unicast socket
 * to its multicast group; SsdpClient schedules several of these on its timer.
 */
package ssdp

import kotlin.text.toByteArray
import java.net.DatagramPacket
import java.util.TimerTask

/**
 * Task for sending search message on multicast socket.
 */
internal class SearchTask(
    /**
     * Get the SSDP message for this Task.
     */
    val message: String
) : TimerTask() {

    override fun run() {
        try {
            // Reads SsdpClient.socket at run time, so a task fired after stop() finds null and
            // sends nothing; send errors are swallowed.
            if (SsdpClient.socket != null && message.isNotEmpty()) {
                val ssdpRequestData = message
                val ssdpRequestDataLen = ssdpRequestData.length
                if (ssdpRequestDataLen > 0) {
                    SsdpClient.socket?.unicastSocket?.send(
                        DatagramPacket(
                            ssdpRequestData.toByteArray(),
                            ssdpRequestData.length,
                            SsdpClient.socket?.multicastGroup
                        )
                    )
                }
            }
        } catch (ignored: Exception) {
        }
    }
}
