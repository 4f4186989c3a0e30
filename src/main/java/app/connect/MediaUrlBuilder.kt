/*
 * Builds a stream URL for a target by registering it with StreamUrls as a remote URL or local
 * path, tagged OTHER. It then joins the resolver's base address and the returned path with a
 * slash.
 */
package app.connect

import com.dalvevan.samsung.remote.SamsungApplication
import app.mediaserver.StreamUrls

class MediaUrlBuilder : (String, String, Boolean) -> String {
    override fun invoke(targetUrl: String, ext: String, remote: Boolean) = run {
        val source = if (remote) StreamUrls.UrlType.remoteUrL else StreamUrls.UrlType.localPath
        val registry = StreamUrls.pathFor(StreamUrls.Entry(targetUrl, source, StreamUrls.Source.OTHER, ""), ext)
        val r = PlaybackManager.urlResolver?.resolve(SamsungApplication.instance)
        "$r/$registry"
    }
}
