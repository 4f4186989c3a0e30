package handlers.secondary

import app.viewmodel.WebsiteResultCallback
import app.vimeo.VimeoListener
import app.vimeo.VimeoVideoCallback
import com.dalvevan.samsung.remote.SamsungApplication
import handlers.SnifferHandler
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Vimeo pages (the sniffer skips vimeo.com): the video's player config is fetched and its files
 * reported by [VimeoVideoCallback]. The system property vimeo.address (host:port) stands for
 * vimeo.com and player.vimeo.com: tests serve the pages and the config on this machine.
 */
class SecondarySnifferHandler(application: SamsungApplication, listener: WebsiteResultCallback) :
    SnifferHandler(application, listener) {
    private val address: String? = System.getProperty("vimeo.address")
    private val page = Regex(Regex.escape(address ?: "vimeo.com") + "/(video/)?(\\d+)")
    private val client = OkHttpClient()

    override fun matches(url: String): Boolean = page.containsMatchIn(url)

    override fun onUrl(url: String) {
        val id = page.find(url)!!.groupValues[2]
        val config = Request.Builder().url("https://${address ?: "player.vimeo.com"}/video/$id/config").build()
        client.newCall(config).enqueue(VimeoVideoCallback(VimeoListener(this, url)))
    }
}
