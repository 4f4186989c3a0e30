/*
 * Holds the pair of sockets an SSDP client needs: a multicast socket on port 1900 that joins the
 * search group on the interface owning the local address, and a unicast socket bound to that
 * address on an ephemeral port, which SearchTask sends from and receiveUnicast reads. close()
 * releases both and nulls them; the receive methods block until a datagram arrives.
 */
package ssdp

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MulticastSocket
import java.net.NetworkInterface

/**
 * Wrapper for multicast and unicast socket.
 *
 * @param localAddress Address to bind to.
 */
class SsdpSocket internal constructor(private val localAddress: InetAddress) {

    /**
     * Multicast listener.
     */
    private var multicastSocket: MulticastSocket? = MulticastSocket(1900)

    /**
     * Unicast sender.
     */
    var unicastSocket: DatagramSocket? = DatagramSocket(null)

    /**
     * Multicast group to send on.
     */
    val multicastGroup: InetSocketAddress = searchAddress()

    private val networkInterface: NetworkInterface?

    init {
        var interf: NetworkInterface? = null
        try {
            // If no interface owns the address, neither the group join nor the bind below happens.
            interf = NetworkInterface.getByInetAddress(localAddress)
        } catch (ignored: Exception) {
        }
        networkInterface = interf
        if (networkInterface != null) {
            try {
                if (multicastGroup.address.isMulticastAddress) multicastSocket?.joinGroup(multicastGroup, networkInterface)
                // The unicast socket is created unbound so reuseAddress can be set before bind,
                // where it takes effect.
                unicastSocket?.reuseAddress = true
                unicastSocket?.bind(InetSocketAddress(localAddress, 0))
            } catch (e: Exception) {
                // On failure both sockets are closed before the exception is rethrown from the
                // constructor.
                multicastSocket?.close()
                unicastSocket?.close()
                throw e
            }
        }
    }

    fun close() {
        try {
            // A failed leave is ignored so the sockets below are still closed.
            multicastSocket?.leaveGroup(multicastGroup, networkInterface)
        } catch (ignored: Exception) {
        }
        multicastSocket?.close()
        multicastSocket = null
        val unicast = unicastSocket
        if (unicast != null) {
            if (!unicast.isClosed)
                unicast.close()
            unicast.disconnect()
            unicast.close()
        }
        unicastSocket = null
    }

    val isConnected: Boolean
        get() = unicastSocket?.isConnected == true && multicastSocket?.isConnected == true

    fun receiveMulticast(): DatagramPacket {
        // Datagrams longer than 1024 bytes are cut to fit the buffer.
        val buffer = ByteArray(1024)
        val response = DatagramPacket(buffer, buffer.size)
        multicastSocket?.receive(response)
        return response
    }

    fun receiveUnicast(): DatagramPacket {
        val buffer = ByteArray(1024)
        val response = DatagramPacket(buffer, buffer.size)
        unicastSocket?.receive(response)
        return response
    }

    companion object {
        /**
         * System property that points searches at "host:port" instead of the SSDP group, e.g. a local TV
         * stand-in in tests; unset, searches go to 239.255.255.250:1900.
         */
        const val ADDRESS_PROPERTY = "ssdp.address"

        fun searchAddress(): InetSocketAddress {
            val value = System.getProperty(ADDRESS_PROPERTY) ?: return InetSocketAddress("239.255.255.250", 1900)
            val colon = value.lastIndexOf(':')
            return InetSocketAddress(value.substring(0, colon), value.substring(colon + 1).toInt())
        }
    }

}
