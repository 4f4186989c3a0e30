/*
 * Holds the website video results and a result limit for a browser-based fetcher. Init registers
 * an ad tick listener and a remote config fetch listener, and onCleared removes both. Init also
 * builds a BrowserWebClient whose callback fills websites and websiteLiveData. maxResults starts
 * at 10 and is updated from remote config after each successful fetch.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalvevan.samsung.remote.SamsungApplication
import java.util.ArrayList
import app.ads.AdManager
import browse.BrowserWebClient
import remote.common.media.web.WebsiteMediaItem
import remote.market.config.ConfigManager
import remote.market.config.OnFetchResultListener

class WebVideoViewModel : ViewModel() {
    val fetchListener: OnFetchResultListener = object : OnFetchResultListener {
        override fun onFetchResult(success: Boolean) {
            if (success) {
                // Only a successful fetch applies the limit again; a failed fetch keeps the
                // previous value.
                applyConfigLimit()
            }
        }
    }
    val websiteLiveData = MutableLiveData<List<WebsiteMediaItem>>()
    val websites = ArrayList<WebsiteMediaItem>()
    val lastUpdate = MutableLiveData<Long>()
    val timeListener: AdManager.Listener = object : AdManager.Listener {
        override fun onUpdate() {
            lastUpdate.postValue(System.currentTimeMillis())
        }
    }
    val websiteFetcher: BrowserWebClient
    val sourceName: String
    var maxResults: Int

    init {
        sourceName = ""
        AdManager.addListener(timeListener)

        ConfigManager.registerOnFetchResultListener(fetchListener)

        websiteFetcher = BrowserWebClient(
            SamsungApplication.instance,
            WebsiteResultCallback(this)
        )
        maxResults = 10
    }

    override fun onCleared() {
        AdManager.removeListener(timeListener)
        ConfigManager.unregisterOnFetchResultListener(fetchListener)
    }

    /**
     * A config value of 0 sets the limit to 0, and values from 1 to 99 are used as they are. Any
     * other value leaves the limit unchanged. For example, 150 or -5 keeps the current 10.
     */
    fun applyConfigLimit() {
        val limit = ConfigManager.getLong("samsung_add_web_video_website")
        if (0L == limit) {
            maxResults = 0
        } else if (1L <= limit && limit < 100L) {
            maxResults = limit.toInt()
        }
    }
}
