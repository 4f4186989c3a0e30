/*
 * Parses an SSDP datagram as ASCII text into a start line and a header map when constructed;
 * SsdpClient.handleResponse reads startLine and the uppercased header keys.
 */
package ssdp

import java.net.DatagramPacket
import java.nio.charset.Charset

class SsdpResponse(
    val packet: DatagramPacket
) {
    val headers = HashMap<String, String>()
    var startLine = ""

    companion object {
        private val asciiCharset: Charset = Charset.forName("US-ASCII")
    }

    init {
        parse()
    }

    private fun parse() {
        if (packet.data == null || packet.data.isEmpty())
            return

        val respStr = String(packet.data, asciiCharset)

        // Skip to index after line break
        var index: Int
        val lineEnd: Int
        // CRLF is preferred and a bare LF accepted; data without any line break leaves startLine
        // empty and headers empty.
        if (-1 != respStr.indexOf("\r\n")) {
            lineEnd = respStr.indexOf("\r\n")
            index = lineEnd + 2
        } else if (-1 != respStr.indexOf("\n")) {
            lineEnd = respStr.indexOf("\n")
            index = lineEnd + 1
        } else {
            return
        }

        startLine = respStr.substring(0, lineEnd)
        while (index < respStr.length) {
            var header: String
            run {
                index = if (-1 != respStr.indexOf("\r\n", index)) {
                    val stid = respStr.indexOf("\r\n", index)
                    header = respStr.substring(index, stid)
                    stid + 2
                } else if (-1 != respStr.indexOf("\n", index)) {
                    val stid = respStr.indexOf("\n", index)
                    header = respStr.substring(index, stid)
                    stid + 1
                } else {
                    // This return leaves parse() itself, so trailing text without a line ending is
                    // dropped.
                    return
                }
            }
            val kvIndex = header.indexOf(":")
            if (-1 == kvIndex)
                continue

            val headerKey = header.substring(0, kvIndex).uppercase()
            headers[headerKey] = header.substring(kvIndex + 1).trim().toString()
        }
    }
}
