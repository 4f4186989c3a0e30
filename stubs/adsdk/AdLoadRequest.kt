// Stand-in for the Google Mobile Ads SDK's ad request (not served): the ad unit id and its targeting.
package adsdk

class AdLoadRequest(val adUnitId: String, val targeting: Map<String, String>) {
    class Builder(private val adUnitId: String) {
        private val targeting = LinkedHashMap<String, String>()
        fun addTargeting(key: String, value: String) = apply { targeting[key] = value }
        fun build() = AdLoadRequest(adUnitId, targeting)
    }
}
