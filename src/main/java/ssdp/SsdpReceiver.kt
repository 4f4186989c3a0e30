package ssdp

import java.net.DatagramPacket

/**
 * Reads what arrives on the multicast group (NOTIFY announcements, other searches) and hands each datagram to
 * [onResponse] as an [SsdpResponse]. Runs until its thread is interrupted or the socket fails or closes.
 */
class SsdpReceiver(
    private val socket: () -> SsdpSocket?,
    private val onResponse: (SsdpResponse) -> Unit
) : Runnable {
    override fun run() = receiveLoop(socket, onResponse) { it.receiveMulticast() }
}

/**
 * Shared loop of [SsdpReceiver] and [SsdpSender]. A datagram without a sender address means the socket had
 * nothing to read from (not bound or already closed), so the loop ends then too.
 */
internal fun receiveLoop(
    socket: () -> SsdpSocket?,
    onResponse: (SsdpResponse) -> Unit,
    receive: (SsdpSocket) -> DatagramPacket
) {
    while (!Thread.currentThread().isInterrupted) {
        val current = socket() ?: return
        val packet = try {
            receive(current)
        } catch (e: Exception) {
            return
        }
        if (packet.address == null) return
        try {
            onResponse(SsdpResponse(packet))
        } catch (ignored: Exception) {
        }
    }
}
