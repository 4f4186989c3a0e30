/*
 * Checks how SsdpResponse splits a datagram's text into a start line and a header map keyed by
 * upper-case names, accepting CRLF or bare LF line ends.
 */
package ssdp

import java.net.DatagramPacket
import org.junit.Assert.assertEquals
import org.junit.Test

class SsdpResponseTest {
    /**
     * Wraps the text's bytes in a DatagramPacket whose length spans the whole array, as a received
     * packet's would.
     */
    private fun parse(text: String) = SsdpResponse(text.toByteArray().let { DatagramPacket(it, it.size) })

    @Test
    fun readsTheStartLineAndHeadersOfASearchAnswer() {
        // The lower-case location is found under LOCATION, and the blank line ending the message
        // adds no header, leaving three.
        val r = parse("HTTP/1.1 200 OK\r\nCache-Control: max-age=1800\r\nlocation: http://127.0.0.1:8080/dmr.xml\r\nST: urn:samsung.com:device:RemoteControlReceiver:1\r\n\r\n")
        assertEquals("HTTP/1.1 200 OK", r.startLine)
        assertEquals("http://127.0.0.1:8080/dmr.xml", r.headers["LOCATION"])
        assertEquals("urn:samsung.com:device:RemoteControlReceiver:1", r.headers["ST"])
        assertEquals(3, r.headers.size)
    }

    @Test
    fun bareLineFeedsRepeatedKeysAndLinesWithoutAColon() {
        val r = parse("NOTIFY * HTTP/1.1\nNTS: ssdp:alive\nno colon here\nnts: ssdp:byebye\nUSN: uuid:1")
        assertEquals("NOTIFY * HTTP/1.1", r.startLine)
        // The repeated key keeps its last value, byebye, and the line with no colon is skipped.
        assertEquals("ssdp:byebye", r.headers["NTS"])
        // the trailing fragment without a line end is not a header
        assertEquals(setOf("NTS"), r.headers.keys)
    }

    @Test
    fun aPacketWithoutALineEndHasNoStartLine() {
        // Text with no line end at all gives an empty start line and no headers.
        val r = parse("HTTP/1.1 200 OK")
        assertEquals("", r.startLine)
        assertEquals(0, r.headers.size)
    }
}
