/*
 * Serves two screens, chosen by switchCode. With code 0 it watches a Long tick and reloads
 * CastVideoActivity's banner when the VIP flag has changed. Otherwise it handles billing Pair
 * events for VipActivity. A successful purchase logs a plan-specific event, clears the selection
 * and locks the screen behind a spinner. A failed or other result goes to handlePurchaseCanceled,
 * and a product fetch refreshes pricing.
 */
package app.actions

import androidx.lifecycle.Observer
import android.view.View
import app.billing.BillingResultCode
import app.billing.CastSettings
import app.billing.PlanType
import app.core.AnalyticsLogger
import device.ViewUtils
import com.dalvevan.samsung.remote.ui.CastVideoActivity
import com.dalvevan.samsung.remote.ui.VipActivity
import remote.market.iap.PurchaseResult

/**
 * 轻量 Observer 实现，通过原始类型字段将实际处理逻辑委托给外部对象。
 * 同一类覆盖多个场景，通过 switchCode 区分分支。
 *
 * 场景 switchCode=0：
 *   持有 CastVideoActivity，状态变化时刷新 Banner 广告
 * 其他 switchCode：
 *   持有 VipActivity 并处理 Pair<BillingResultCode, Object> 购买事件
 */
internal class VipAndCastObserver(
	private val target: Any,
	private val switchCode: Int
) : Observer<Any> {

	override fun onChanged(value: Any) {
		if (switchCode == 0) {
			// The Long itself is not used; each emission only triggers a fresh check of
			// CastSettings.isVip().
			value as Long
			val setEnabled = CastSettings.isVip()
			val activity = target as CastVideoActivity
			// The banner reloads only when the VIP state differs from the stored one, so
			// repeated emissions without a change do nothing.
			if (activity.isVipUser != setEnabled) {
				activity.isVipUser = setEnabled
				activity.updateBannerAd()
				return
			}
			return
		}

		@Suppress("UNCHECKED_CAST")
		val permissionResult = value as Pair<BillingResultCode, Any?>
		val vipActivity = target as VipActivity
		val code = BillingResultCode.entries.getOrNull(permissionResult.first.ordinal)
		if (code == null) return
		// Billing codes other than SUCCESS and FETCH_PRODUCTS are ignored.
		when (code) {
			BillingResultCode.SUCCESS -> {
				val purchaseResult = permissionResult.second
				if (purchaseResult == PurchaseResult.SUCCESS) {
					vipActivity.refreshCards(vipActivity.productList, false)
					// The event name depends on the selected product's ordinal. Ordinals 0 to 1
					// map to week, 2 to 3 to monthly, 4 to 5 to annual, and 6 and 7 to the two
					// lifetime names. A null or other ordinal gives an empty name, and then no
					// event is sent.
					val trigger = when (vipActivity.selectedProduct?.ordinal) {
						0, 1 -> "vip_activated_week_subscription"
						2, 3 -> "vip_activated_monthly_subscription"
						4, 5 -> "vip_activated_annual_subscription"
						6 -> "vip_activated_lifetime_subscription"
						7 -> "pro_lifetime_purchase_activated"
						else -> ""
					}
					if (trigger.length > 0) {
						val bundle = vipActivity.createBundle()
						val prefs = AnalyticsLogger.spUtils.prefs
						val firstOpen = prefs.getInt("SP_FIRST_OPEN_DAY", -1)
						// Days are counted as whole days since the epoch, dividing milliseconds by
						// 86400000. If today is day 20000 and the stored first-open day is 19990,
						// first_open_days is 10. A missing key reads as -1.
						val daysSince = (System.currentTimeMillis() / 86400000).toInt()
						bundle.putInt("first_open_days", daysSince - firstOpen)
						// ONETIME_LIFETIME adds only the app-open count. Any other selected
						// product also adds the remote count and last_days_logon.
						if (PlanType.ONETIME_LIFETIME == vipActivity.selectedProduct) {
							bundle.putInt("total_open_app_count", AnalyticsLogger.getAppOpenCount())
						} else if (vipActivity.selectedProduct != null) {
							val prefs2 = AnalyticsLogger.spUtils.prefs
							bundle.putInt("total_remote_count", prefs2.getInt("SP_REMOTE_COUNT", 0))
							bundle.putInt("total_open_app_count", AnalyticsLogger.getAppOpenCount())
							bundle.putInt("last_days_logon", AnalyticsLogger.lastStatus)
						}
						vipActivity.trackEvent(bundle, trigger)
					}
					// The selection is cleared only after the event name and bundle have read it.
					// The close and buy buttons are then disabled while the spinner rotates every
					// 800 ms.
					vipActivity.selectedProduct = null
					vipActivity.binding.vipSubRestoreLoading.setVisibility(View.VISIBLE)
					ViewUtils.startRotation(vipActivity.binding.vipSubRestoreLoading, 800L)
					vipActivity.binding.ivClose.setEnabled(false)
					vipActivity.binding.vipBuyBtn.setEnabled(false)
				} else if (purchaseResult == PurchaseResult.FAILED) {
					vipActivity.handlePurchaseCanceled(false)
				} else {
					vipActivity.handlePurchaseCanceled(true)
				}
			}
			BillingResultCode.FETCH_PRODUCTS -> {
				vipActivity.updatePricing()
			}
			else -> {}
		}
	}
}
