/*
 * Handles a paid-impression event for the cast-video banner. The three untyped arguments are cast
 * to the ad value, the nullable response info and the ad unit string. Revenue is then passed to
 * AdRevenueTracker, sent as an analytics event and stored through PamHelper.
 */
package app.actions

import androidx.core.os.bundleOf
import adsdk.AdResponseInfo
import adsdk.AdValue
import app.ads.AdRevenueTracker
import analytics.AdConfig
import app.core.AnalyticsLogger
import ad.mediation.PamHelper

/**
 * 投屏视频页 banner 广告的展示收益回调：记录收益、上报事件并更新 PamHelper。
 */
class CastVideoBannerRevenueCallback : (Any?, Any?, Any?) -> Unit {

	override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
		val adValue = p1 as AdValue
		val adInfo = p2 as AdResponseInfo?
		val unit = p3 as String
		AdRevenueTracker.trackImpressionRevenue(adValue, adInfo, "banner_cast_video")
		val micros = adValue.valueMicros
		// The micros amount is converted once, and that one value is used for both the event
		// bundle and PamHelper.updateLastValue.
		val value = PamHelper.paidRevenueInSeconds(micros)
		val currency = adValue.currencyCode
		val bundle = bundleOf(
			"source" to value.toString(),
			"currency" to currency,
			"value" to value
		)
		// The analytics event is sent only once AdConfig.config is set. The tracker call and the
		// PamHelper update run either way.
		if (AdConfig.config != null) {
			AnalyticsLogger.logEvent("ad_impression_revenue_other_banner", bundle)
		}
		PamHelper.updateLastValue(value, "banner", unit)
	}
}
