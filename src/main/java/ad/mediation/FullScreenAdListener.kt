/*
 * Relays ad SDK events into a FullScreenAdSession and its AdCallback. A show consumes the stored
 * ad and marks the session undismissed; a dismissal or failed show marks it dismissed and
 * unregisters the session's ActivityTracker from the weakly held Application. The dismissed flag,
 * shared with ActivityTracker, makes onAdClosed fire once, whichever path sees the close first.
 * Clicks and paid events are logged only while a callback is set.
 */
package ad.mediation

import ad.AdEventCallback
import adsdk.AdError2
import adsdk.AdResponseInfo
import adsdk.AdValue
import app.ads.AdRevenueTracker
import app.core.AnalyticsLogger
import app.ui3.AdLoadHandler
import app.ui3.RewardAd
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

class FullScreenAdListener(
    private val session: FullScreenAdSession,
    private val adInfo: AdResponseInfo
) : AdEventCallback {
    override fun onAdImpression() {}

    // 广告显示
    override fun onAdShowed() {
        // Resetting the flag lets the close paths here and in ActivityTracker report onAdClosed
        // for this showing; the ad is removed from the session once shown.
        session.dismissed = false
        session.ad = null
        session.callback?.onAdShowResult(true)
    }

    // 广告关闭
    override fun onAdDismissed() {
        if (!session.dismissed) {
            session.dismissed = true
            session.currentActivity = null
            session.callback?.onAdClosed() // 通知页面广告关闭
        }

        session.applicationRef?.get()?.unregisterActivityLifecycleCallbacks(session.lifecycleCallbacks)
    }

    // 广告显示失败
    override fun onAdFailedToShow(error: AdError2) {

        // For APP_NOT_FOREGROUND the loaded ad stays in session.ad; any other error drops it.
        if (error.code != AdError2.AdErrorCode.APP_NOT_FOREGROUND) {

            session.ad = null
        }
        session.dismissed = true

        /* failed to show */
        session.callback?.onAdShowResult(false)

        session.applicationRef?.get()?.unregisterActivityLifecycleCallbacks(session.lifecycleCallbacks)
    }

    // 广告点击
    override fun onAdClicked() {
        // Nothing is logged without a callback; its listener must be an AdLoadHandler, or the cast
        // throws.
        session.callback?.let { cb ->
            val fragment = (cb.listener as AdLoadHandler).fragment
            RewardAd.log("onAdClicked_currentStage:${fragment.currentStage}")

            val adjustEvent = AdjustEvent("ADJUST_EVENT_TOKEN")
            Adjust.trackEvent(adjustEvent)

            AnalyticsLogger.logEvent("reward_interstitial_user_click", null)
        }
    }

    override fun onPaidEvent(adValue: AdValue) {
        // Like onAdClicked, this casts the callback's listener to AdLoadHandler.
        session.callback?.let { cb ->
            val fragment = (cb.listener as AdLoadHandler).fragment
            RewardAd.log("onAdPaid_currentStage:${fragment.currentStage} adValue:" + adValue.valueMicros)

            var sceneTemp = ""
            // Only REWARD_LOADING_24_HOUR maps to "second 24 hour"; every other stage gives the
            // label "reward loading first 1 hour".
            when (fragment.currentStage) {
                RewardAd.RewardStage.REWARD_LOADING_24_HOUR -> {
                    sceneTemp = "second 24 hour"
                }

                else -> {
                    sceneTemp = "first 1 hour"
                }
            }
            AdRevenueTracker.trackImpressionRevenue(adValue, adInfo, "reward loading $sceneTemp")
        }
    }
}
