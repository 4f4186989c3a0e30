package ssdp

/**
 * Reads the unicast replies to the searches sent from the socket's unicast (sending) side and hands each one
 * to [onResponse] as an [SsdpResponse]. Runs until its thread is interrupted or the socket fails or closes.
 */
class SsdpSender(
    private val socket: () -> SsdpSocket?,
    private val onResponse: (SsdpResponse) -> Unit
) : Runnable {
    override fun run() = receiveLoop(socket, onResponse) { it.receiveUnicast() }
}
