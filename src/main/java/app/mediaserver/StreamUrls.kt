package app.mediaserver

import fi.iki.elonen.NanoHTTPD
import java.io.File
import java.io.FileInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The phone's media server for casting: each local file or remote URL handed to pathFor gets a
 * path; the TV fetches it from this server, which sends the file or relays the remote stream.
 */
object StreamUrls {
    enum class UrlType { localPath, remoteUrL }
    enum class Source { DLNA, OTHER }

    class Entry(val target: String, val type: UrlType, val source: Source, val mime: String)

    val entries = ConcurrentHashMap<String, Entry>()
    private val counter = AtomicInteger()
    private var server: Server? = null

    /** Registers the entry and returns its path on the server (no leading slash). */
    fun pathFor(entry: Entry, ext: String): String {
        val path = "media/" + counter.incrementAndGet() + if (ext.isEmpty()) "" else ".$ext"
        entries[path] = entry
        return path
    }

    /** The extension of the last path segment, without query, or "". */
    fun extensionOf(path: String): String {
        val name = path.substringBefore('?').substringBefore('#').substringAfterLast('/')
        return if (name.contains('.')) name.substringAfterLast('.') else ""
    }

    /** Starts the server once and returns its port. */
    @Synchronized
    fun port(): Int {
        val running = server
        if (running != null && running.isAlive) return running.listeningPort
        val started = Server()
        started.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true)
        server = started
        return started.listeningPort
    }

    class Server : NanoHTTPD(0) {
        override fun serve(session: IHTTPSession): Response {
            val entry = entries[session.uri.removePrefix("/")]
                ?: return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "")
            return when (entry.type) {
                UrlType.localPath -> {
                    val file = File(entry.target)
                    if (!file.isFile) return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "")
                    val mime = entry.mime.ifEmpty { "application/octet-stream" }
                    // A TV that seeks asks for a byte range ("bytes=start-" or "bytes=start-end") and gets that part.
                    val range = Regex("bytes=(\\d+)-(\\d*)").find(session.headers["range"] ?: "")
                        ?: return newFixedLengthResponse(Response.Status.OK, mime, FileInputStream(file), file.length())
                    val start = range.groupValues[1].toLong()
                    if (start >= file.length()) return newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, MIME_PLAINTEXT, "")
                    val end = minOf(range.groupValues[2].toLongOrNull() ?: file.length(), file.length() - 1)
                    val input = FileInputStream(file).apply { skip(start) }
                    newFixedLengthResponse(Response.Status.PARTIAL_CONTENT, mime, input, end - start + 1)
                        .apply { addHeader("Content-Range", "bytes $start-$end/${file.length()}") }
                }
                UrlType.remoteUrL -> {
                    val connection = URL(entry.target).openConnection() as HttpURLConnection
                    // A seek's byte range is asked of the source, and the part it sends is relayed as such.
                    session.headers["range"]?.let { connection.setRequestProperty("Range", it) }
                    val mime = entry.mime.ifEmpty { connection.contentType ?: "application/octet-stream" }
                    val partial = connection.responseCode == HttpURLConnection.HTTP_PARTIAL
                    newChunkedResponse(if (partial) Response.Status.PARTIAL_CONTENT else Response.Status.OK, mime, connection.inputStream)
                        .apply { connection.getHeaderField("Content-Range")?.let { addHeader("Content-Range", it) } }
                }
            }
        }
    }
}
