// Stand-in for the Google Mobile Ads SDK's banner request (not served).
package banner

import android.os.Bundle

class BannerRequest(val adUnitId: String, val size: BannerSize, val targeting: Map<String, String>, val extras: Bundle?) {
    class Builder(private val adUnitId: String, private val size: BannerSize) {
        private val targeting = LinkedHashMap<String, String>()
        private var extras: Bundle? = null
        fun addTargeting(key: String, value: String) = apply { targeting[key] = value }
        fun setExtras(extras: Bundle) = apply { this.extras = extras }
        fun build() = BannerRequest(adUnitId, size, targeting, extras)
    }
}
