package mediaurl

import android.content.Context
import app.mediaserver.StreamUrls
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface

/** Gives the base URL ("http://phone-address:port") of the media server, starting it if needed. */
class UrlResolver {
    fun resolve(ctx: Context): String {
        val port = StreamUrls.port()
        return "http://" + localAddress() + ":" + port
    }

    /** The phone's first site-local IPv4 address, else the loopback address. */
    private fun localAddress(): String {
        for (nif in NetworkInterface.getNetworkInterfaces()?.toList() ?: emptyList()) {
            for (address in nif.inetAddresses.toList()) {
                if (address is Inet4Address && !address.isLoopbackAddress && address.isSiteLocalAddress) {
                    return address.hostAddress ?: continue
                }
            }
        }
        return InetAddress.getLoopbackAddress().hostAddress ?: ""
    }
}
