package steps

import adsdk.AdResponseInfo
import adsdk.AdValue
import app.ads.AdRevenueTracker

/** The video album interstitial earned revenue (kind 1): it is recorded like the photo album's. */
class VideoAlbumAdStep(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(value: Any?, info: Any?): Any? {
        AdRevenueTracker.trackImpressionRevenue(value as AdValue, info as AdResponseInfo?, "cast_video_interstitial_ad")
        return Unit
    }
}
