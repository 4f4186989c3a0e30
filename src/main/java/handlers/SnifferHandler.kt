package handlers

import app.viewmodel.WebsiteResultCallback
import com.dalvevan.samsung.remote.SamsungApplication

/** A site whose videos the request sniffer cannot see: told of each page of the site the browser opens. */
abstract class SnifferHandler(val application: SamsungApplication, val listener: WebsiteResultCallback) {
    abstract fun matches(url: String): Boolean

    abstract fun onUrl(url: String)
}
