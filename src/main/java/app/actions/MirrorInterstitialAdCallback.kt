/*
 * Records impression revenue for the mirror interstitial ad. It casts the two untyped arguments
 * and tags the revenue with a fixed source name.
 */
package app.actions

import adsdk.AdResponseInfo
import adsdk.AdValue
import app.ads.AdRevenueTracker

/**
 * 两参数回调实现。
 * 作用：投屏插页广告展示后记录收益。
 */
class MirrorInterstitialAdCallback : (Any?, Any?) -> Unit {

	override fun invoke(p1: Any?, p2: Any?) {
		val adValue = p1 as AdValue
		val responseInfo = p2 as AdResponseInfo?
		AdRevenueTracker.trackImpressionRevenue(adValue, responseInfo, "mirror_interstitial_ad")
	}
}
