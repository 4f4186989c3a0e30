package app.video.detect

/** The media formats the page sniffer looks for: the URL extension and the MIME types of each. */
object VideoFormats {
    class VideoFormat(val name: String, val mimeTypes: List<String>)

    private val all = listOf(
        VideoFormat("m3u8", listOf("application/vnd.apple.mpegurl", "application/x-mpegurl", "audio/mpegurl", "audio/x-mpegurl")),
        VideoFormat("mp4", listOf("video/mp4")),
        VideoFormat("webm", listOf("video/webm")),
        VideoFormat("mkv", listOf("video/x-matroska")),
        VideoFormat("mov", listOf("video/quicktime")),
        VideoFormat("flv", listOf("video/x-flv")),
        VideoFormat("3gp", listOf("video/3gpp")),
    )

    /** The extensions, e.g. "mp4". */
    val formats: List<String> = all.map { it.name }

    /** The MIME type of an extension, e.g. "video/mp4" for "mp4"; an unknown one is given back as it is. */
    fun mimeTypeFor(extension: String): String = all.firstOrNull { it.name == extension }?.mimeTypes?.first() ?: extension

    /** The format that the Content-Type names, else the one the URL's path ends with; null if neither. */
    fun find(url: String, contentType: String): VideoFormat? {
        val type = contentType.lowercase()
        all.firstOrNull { format -> format.mimeTypes.any { type.contains(it) } }?.let { return it }
        val path = url.substringBefore('?').lowercase()
        return all.firstOrNull { path.endsWith("." + it.name) }
    }
}
