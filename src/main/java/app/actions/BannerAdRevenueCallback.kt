package app.actions

import androidx.core.os.bundleOf
import adsdk.AdResponseInfo
import adsdk.AdValue
import app.ads.AdRevenueTracker
import analytics.AdConfig
import app.core.AnalyticsLogger
import ad.mediation.PamHelper

/**
 * 通用三参数回调实现，用于两个横幅广告场景的 ad revenue 记录，
 * 通过 switchCode 区分来源。
 *
 * 分支说明：
 *   switchCode=0: CastWebMediaActivity 中的 banner 广告 -> 记录 "banner_cast_web"
 *   其他 switchCode: FragmentSetting 中的 banner 广告 -> 记录 "banner_tab_setting"
 */
class BannerAdRevenueCallback(private val switchCode: Int) : (Any?, Any?, Any?) -> Unit {

	/**
	 * A non-String third argument throws before anything is tracked. The response info may be
	 * null.
	 */
	override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
		val adValue = p1 as AdValue
		val adInfo = p2 as AdResponseInfo?
		val unit = p3 as String
		// Only code 0 reports "banner_cast_web". Every other value, not just 1, reports
		// "banner_tab_setting".
		val source = if (switchCode == 0) "banner_cast_web" else "banner_tab_setting"
		AdRevenueTracker.trackImpressionRevenue(adValue, adInfo, source)
		val micros = adValue.valueMicros
		val value = PamHelper.paidRevenueInSeconds(micros)
		val currency = adValue.currencyCode
		val bundle = bundleOf(
			"source" to value.toString(),
			"currency" to currency,
			"value" to value
		)
		// The analytics event needs an AdConfig config. The tracking above and the PamHelper
		// update below run regardless.
		if (AdConfig.config != null) {
			AnalyticsLogger.logEvent("ad_impression_revenue_other_banner", bundle)
		}
		PamHelper.updateLastValue(value, "banner", unit)
	}
}
