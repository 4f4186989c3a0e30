/*
 * Adapts two unrelated callbacks to one three-argument function type, chosen by what: 0 handles a
 * paid ad impression, and any other value handles a web source picked in a dialog. The meaning and
 * type of data depend on what, so each branch casts its arguments, and a caller that mixes them up
 * gets a ClassCastException.
 */
package app.ads

import ad.mediation.PamHelper
import androidx.core.os.bundleOf
import app.core.AnalyticsLogger
import adsdk.AdResponseInfo
import adsdk.AdValue
import com.dalvevan.samsung.remote.customView.WebSourceSelectorDialog
import remote.common.media.web.WebsiteMediaItem

class ActionCallback(val data: Any?, val what: Int) : (Any, Any?, Any?) -> Unit {


    override fun invoke(adValue: Any, adResponseInfo: Any?, adId: Any?) {
        when (what) {
            // On the impression path, revenue goes first to AdRevenueTracker with data as the
            // placement. The value converted by PamHelper is then logged and stored under the
            // banner type for adId.
            0 -> {
                adValue as AdValue
                adResponseInfo as AdResponseInfo?
                adId as String
                AdRevenueTracker.trackImpressionRevenue(adValue, adResponseInfo, data as String)

                val value = PamHelper.paidRevenueInSeconds(adValue.valueMicros)
                val currency = adValue.currencyCode
                val b = bundleOf(
                    "source" to value.toString(),
                    "currency" to currency,
                    "value" to value
                )


                if (AdManager.connectCollapseBanner != null) {
                    AnalyticsLogger.logEvent("ad_impression_revenue_search_col_banner", b)
                }

                PamHelper
                    .updateLastValue(value, "banner", adId)
            }

            else -> {
                adValue as Int
                // A selection that is not a WebsiteMediaItem leaves the dialog open. A match goes
                // to the dialog's selection callback, which may be null, and the dialog is then
                // dismissed.
                if (adId is WebsiteMediaItem) {
                    (data as WebSourceSelectorDialog).selectedSourceState?.invoke(adId)
                    data.dismiss()
                }

            }
        }
    }

}
