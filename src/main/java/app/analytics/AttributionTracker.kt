/*
 * Turns Adjust attribution results into analytics events and, on its own path, writes task
 * failures to Logcat. The attribution callback sends the campaign, adgroup, network and creative
 * as separate events. It then reads the deeplink and re-attribution flag from the raw JSON
 * response and logs how long after app start the callback arrived. Both callbacks only log and
 * return nothing.
 */
package app.analytics

import app.core.AnalyticsLogger
import app.core.LogUtils
import com.dalvevan.samsung.remote.SamsungApplication
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.google.android.gms.tasks.OnFailureListener
import android.util.Log

import androidx.core.os.bundleOf

import org.json.JSONObject

/**
 * Adjust's attribution listener; it also logs task failures.
 */
class AttributionTracker() : OnFailureListener, OnAttributionChangedListener {
    // The kind argument is not used.
    constructor(kind: Int) : this()

    /**
     * Events are sent in a fixed order: the four attribution fields first, then the JSON-derived
     * ones, then the timing ones. An exception partway through stops the events after it.
     */
    override fun onAttributionChanged(attribution: AdjustAttribution) {
        LogUtils.d("full attribution:${attribution}")
        LogUtils.d("attribution campaign:${attribution.campaign}; attribution adgroup:${attribution.adgroup}; attribution jsonResponse:${attribution.jsonResponse}")
        AnalyticsLogger.logEvent("attribution_change_listener_campaign",
            bundleOf(Pair<String, String>("source", attribution.campaign)))
        AnalyticsLogger.logEvent("attribution_change_listener_adgroup",
            bundleOf(Pair<String, String>("source", attribution.adgroup)))
        AnalyticsLogger.logEvent("attribution_change_listener_network",
            bundleOf(Pair<String, String>("source", attribution.network)))
        AnalyticsLogger.logEvent("attribution_change_listener_creative",
            bundleOf(Pair<String, String>("source", attribution.creative)))
        // jsonResponse is parsed here and again on the next statement. A missing "deeplink" key
        // gives optString's default instead of throwing, but a response that is not valid JSON
        // makes the constructor throw.
        val url: String = JSONObject(attribution.jsonResponse).optString("deeplink") ?: ""
        val isReattribution: Boolean =
            JSONObject(attribution.jsonResponse).optBoolean("is_reattributed")
        AnalyticsLogger.logEvent("attribution_change_listener_url",
            bundleOf(Pair("source", url)))
        // The status is inverted from the flag: "0" means reattributed and "1" means not
        // reattributed, including when the key is absent.
        val isNewValue = if (isReattribution) "0" else "1"
        AnalyticsLogger.logEvent("is_reattribution", bundleOf(Pair("status", isNewValue)))
        // Milliseconds since the application recorded startTime. For example, a start at 1000 and
        // a callback at 6000 gives 5000.
        val elapsed = System.currentTimeMillis() - SamsungApplication.instance.startTime
        AnalyticsLogger.logEvent("acquire_attribution_change_listener_time",
            bundleOf(Pair("source", AnalyticsLogger.interval(elapsed))))
        // Arrived within the first 8 seconds after start
        if (elapsed in 0L..8000L) {
            // This reuses the event name above, so an early callback is logged twice: once with
            // the interval bucket and once with this label. The range is inclusive, so elapsed 0
            // and 8000 both count.
            AnalyticsLogger.logEvent("acquire_attribution_change_listener_time",
                bundleOf(Pair("source", "0<x<=8")))
        }
    }

    /**
     * The failure is logged with a fixed tag and message and is not rethrown, so the task's caller
     * sees no further effect.
     */
    override fun onFailure(e: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e)
    }
}
