package app.connect

import com.dalvevan.samsung.remote.SamsungApplication
import mediaurl.UrlRegistry

class MediaUrlBuilder : (String, String, Boolean) -> String {
    override fun invoke(targetUrl: String, ext: String, remote: Boolean) = run {
        val source = if (remote) UrlRegistry.Source.remoteUrL else UrlRegistry.Source.localPath
        val registry = UrlRegistry.buildUrl(UrlRegistry.Entry(targetUrl, source, UrlRegistry.Category.OTHER, ""), ext)
        // The result is the resolver's value for the application, a slash, then the URL built for
        // this entry.
        val r = PlaybackManager.urlResolver?.resolve(SamsungApplication.instance)
        "$r/$registry"
    }
}
