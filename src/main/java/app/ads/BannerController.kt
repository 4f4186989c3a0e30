package app.ads

import android.util.Log

/** Stops the connect page's collapsible banner: its loaded banner is dropped. */
object BannerController {
    fun stopBanner(from: String) {
        Log.d("BannerController", "stop banner from $from")
        AdManager.connectCollapseBanner.bannerAd = null
    }
}
