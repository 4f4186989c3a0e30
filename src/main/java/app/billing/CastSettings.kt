package app.billing

import app.common.AppContextHolder
import java.util.concurrent.CopyOnWriteArrayList
import remote.market.iap.IAPManager

/**
 * The VIP state that decides the ads, the free-use limits and the paywall: whether the user has
 * bought a plan (from IAPManager, which only Google Play fills), the SKU of each plan, the
 * listeners of billing events, and the paywall switches.
 */
object CastSettings {
    const val TAG = "CastSettings"

    interface Listener {
        fun onEvent(type: BillingResultCode, data: Any)
    }

    /** Told by IAPManager of each billing event; StatusViewModel and the ads listen here. */
    val listeners = CopyOnWriteArrayList<Listener>()

    /** True when any plan of the app is bought and acknowledged. */
    @JvmStatic
    fun isVip(): Boolean = (IAPManager.inAppSkus + IAPManager.subsSkus).any { IAPManager.isPurchased(it) }

    /** True when a lifetime product is bought. */
    fun hasLifetime(): Boolean = IAPManager.inAppSkus.any { IAPManager.isPurchased(it) }

    fun isBillingReady(): Boolean = IAPManager.billing != null

    fun getSku(plan: PlanType): String = when (plan) {
        PlanType.AREA_SUB_WEEK -> "com.dalvevan.samsung.remote.sub.weekly"
        PlanType.AREA_SUB_WEEK_TRIAL -> "com.dalvevan.samsung.remote.sub.weekly.1"
        PlanType.AREA_SUB_MONTH -> "com.dalvevan.samsung.remote.sub.monthly"
        PlanType.AREA_SUB_MONTH_TRIAL -> "com.dalvevan.samsung.remote.sub.monthly.1"
        PlanType.AREA_SUB_YEAR -> "com.dalvevan.samsung.remote.sub.annual"
        PlanType.AREA_SUB_YEAR_TRIAL -> "com.dalvevan.samsung.remote.sub.annual.2"
        PlanType.AREA_LIFETIME -> "com.dalvevan.samsung.remote.lifetime.3"
        PlanType.ONETIME_LIFETIME -> "com.dalvevan.samsung.remote.lifetime"
    }

    /** The SKU of the purchase flow last started by the paywall. */
    var purchasingSku = ""

    val isTablet: Boolean
        get() = AppContextHolder.appContext.resources.configuration.smallestScreenWidthDp >= 600

    // The switches below come from remote config in the store build. No config sets them here,
    // so they hold the values that keep the paywall and every VIP gate on.

    /** VIP plans on: the gates ask for VIP and the paywall shows the subscription plans. */
    fun isVipRequired(): Boolean = true

    /** Launching TV apps and mirroring need VIP. */
    val vipBlocked = true

    /** Those features need a watched reward ad instead. */
    val rewardBlocked = false

    /** The paywall opens on the first video cast and the 4th photo cast of a non-VIP user. */
    val enableFullScreenInVideoPlayAndCast = true

    /** The VIP entry icon in the titles of the Apps, Cast and Mirror tabs. */
    fun isEntryEnabled(): Boolean = true
    val hideEntry = false
    val useAlternateIcon = false

    /** The VIP icon on the remote. */
    fun shouldShowVipIcon(): Boolean = true

    /** The limited version: number and touchpad keys need VIP, the remote has a free count. */
    @JvmField
    val isRemoteLimited = true
    val freeRemoteCount = 0

    /** Free time earned by reward ads instead of the remote's free count. */
    val isRewardMode = false

    /** Only Samsung TVs are listed. */
    val isSamsungOnly = true

    /** The trial button labels, "FREETRIAL" or "PRICE"; none gives the default label. */
    val trialButtonModes: List<String> = emptyList()

    /** The plans of the paywall; an order that does not start with a trial plan is not used. */
    val vipPlanOrder: List<PlanType> = emptyList()
}
