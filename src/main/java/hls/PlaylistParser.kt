package hls

import browse.HistoryEntry
import java.net.URL

/**
 * Reads HLS playlists for the page sniffer. A main index lists the variant streams; a TS index
 * (media playlist) lists the segments of one stream and is live while it has no #EXT-X-ENDLIST.
 * Entries are marked downloadable (starred) so the cast re-hosts the playlist, and live (pinned).
 */
object PlaylistParser {
    enum class PlaylistKind { MainIndex, TsIndex }

    /** Downloads the playlist text and hands it over; a download that fails throws IOException. */
    fun parse(url: String, block: (String) -> Unit) {
        val text = URL(url).openStream().use { it.readBytes().toString(Charsets.UTF_8) }
        if (text.trimStart().startsWith("#EXTM3U")) block(text)
    }

    fun kindOf(playlist: String): PlaylistKind =
        if (playlist.contains("#EXT-X-STREAM-INF")) PlaylistKind.MainIndex else PlaylistKind.TsIndex

    /** One entry per variant stream, with its resolution when the playlist gives it. */
    fun parseMainIndex(url: String, playlist: String): List<HistoryEntry> {
        val entries = ArrayList<HistoryEntry>()
        val lines = playlist.lines().map { it.trim() }
        for ((index, line) in lines.withIndex()) {
            if (!line.startsWith("#EXT-X-STREAM-INF")) continue
            val uri = lines.drop(index + 1).firstOrNull { it.isNotEmpty() && !it.startsWith("#") } ?: continue
            val streamUrl = URL(URL(url), uri).toString()
            val resolution = Regex("RESOLUTION=(\\d+)x(\\d+)").find(line)
            val width = resolution?.groupValues?.get(1)?.toInt() ?: 0
            val height = resolution?.groupValues?.get(2)?.toInt() ?: 0
            entries.add(entry(streamUrl, url, 0L, width, height, if (height > 0) "${height}p" else "", false))
        }
        return entries
    }

    /** The stream itself, with its length (ms, 0 when live); null when it lists no segment. */
    fun parseTsIndex(url: String, playlist: String): HistoryEntry? {
        var seconds = 0.0
        var segments = 0
        for (line in playlist.lines()) {
            if (line.startsWith("#EXTINF:")) {
                seconds += line.removePrefix("#EXTINF:").substringBefore(',').trim().toDoubleOrNull() ?: 0.0
                segments++
            }
        }
        if (segments == 0) return null
        val live = !playlist.contains("#EXT-X-ENDLIST")
        return entry(url, url, if (live) 0L else (seconds * 1000).toLong(), 0, 0, "", live)
    }

    private fun entry(url: String, pageUrl: String, duration: Long, width: Int, height: Int, quality: String, live: Boolean) =
        HistoryEntry(
            url.hashCode().toLong(),
            url.substringBefore('?').substringBeforeLast(".m3u8").substringAfterLast('/'),
            "application/x-mpegurl",
            0,
            url,
            pageUrl,
            duration,
            width,
            height,
            quality,
            "",
            "m3u8",
            true,
            live
        )
}
