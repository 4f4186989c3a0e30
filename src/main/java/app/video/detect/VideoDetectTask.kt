/*
 * Fetches a URL and uses its final address and Content-Type to decide whether it is a known video
 * format. Whatever it finds is reported to a VideoCallbackHandler on behalf of the page it came
 * from. HLS playlists are expanded into entries through PlaylistParser, and any other format
 * yields one HistoryEntry built from the final URL. Missing headers, unknown formats and
 * IOException end the run without any callback.
 */
package app.video.detect

import android.util.Log
import browse.HistoryEntry
import hls.PlaylistParser
import text.StringSearchUtils
import java.io.IOException

class VideoDetectTask(
    val sourcePageUrl: String,
    val url: String,
    val listener: VideoCallbackHandler
) : Runnable {

    override fun run() {
        try {
            val response = app.video.detect.HttpFetcher.fetch(url, app.video.detect.HttpFetcher.GET, 0)
            // Detection, naming and the entry id all use response.url, not the requested url.
            val finalUrl = response.url
            val headers = response.headers ?: return
            if (!headers.containsKey("Content-Type")) {
                return
            }

            val format = VideoFormats.find(finalUrl, headers["Content-Type"].toString())
            // A null format, or one without a name, means the response is not a known video, so
            // nothing is reported.
            if (format?.name == null) {
                return
            }

            if ("m3u8" == format.name) {
                // HLS playlists are fetched and their entries reported one by one
                PlaylistParser.parse(finalUrl) { playlist ->
                    when (PlaylistParser.kindOf(playlist)) {
                        PlaylistParser.PlaylistKind.MainIndex -> {
                            val entries = PlaylistParser.parseMainIndex(finalUrl, playlist)
                            for (entry in entries) {
                                listener.onVideoFound(sourcePageUrl, entry)
                            }
                        }

                        PlaylistParser.PlaylistKind.TsIndex -> {
                            val entry = PlaylistParser.parseTsIndex(finalUrl, playlist)
                            if (entry != null) {
                                listener.onVideoFound(sourcePageUrl, entry)
                            }
                        }
                    }
                }
                // Return here so the playlist itself is not also reported as a plain file.
                return
            }

            var length = 0
            val contentLength = headers["Content-Length"]
            if ((contentLength?.size ?: 0) > 0) {
                try {
                    // length stays 0 if the header is absent or is not an integer.
                    length = (headers["Content-Length"]?.get(0) ?: "0").toInt()
                } catch (e: NumberFormatException) {
                    Log.e("VideoDetectTask", "NumberFormatException", e)
                }
            }

            // For example, a/b/clip.mp4 becomes a/b/clip and then clip.
            var name = StringSearchUtils.substringBeforeLast(finalUrl, "." + format.name)
            name = StringSearchUtils.substringAfterLast(name, "/")
            // The id is the hashCode of the final URL, so the same final URL always maps to the
            // same id, and the MIME type is the first one listed for the format.
            listener.onVideoFound(
                sourcePageUrl,
                HistoryEntry(
                    finalUrl.hashCode().toLong(),
                    name,
                    format.mimeTypes[0],
                    length,
                    finalUrl,
                    sourcePageUrl,
                    0L,
                    0,
                    0,
                    "",
                    "",
                    format.name,
                    false,
                    false
                )
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
