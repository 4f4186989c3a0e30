package app.video.detect

import java.net.HttpURLConnection
import java.net.URL
import java.util.TreeMap

/** Asks a URL for its headers only (the body is not read), following redirects. */
object HttpFetcher {
    const val GET = "GET"
    private const val MAX_REDIRECTS = 5

    /** The URL the answer came from after redirects, and its headers (names in any case). */
    class Response(val url: String, val headers: Map<String, List<String>>?)

    fun fetch(url: String, method: String, redirects: Int): Response {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.instanceFollowRedirects = false
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            val code = connection.responseCode
            val location = connection.getHeaderField("Location")
            if (code in 300..399 && location != null && redirects < MAX_REDIRECTS) {
                return fetch(URL(URL(url), location).toString(), method, redirects + 1)
            }
            val headers = TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER)
            for ((name, values) in connection.headerFields) if (name != null) headers[name] = values
            return Response(url, headers)
        } finally {
            connection.disconnect()
        }
    }
}
