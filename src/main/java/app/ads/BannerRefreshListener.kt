/*
 * Forwards banner clicks and closes to optional callbacks, logs failed refreshes, and does nothing
 * on impressions.
 */
package app.ads

import ad.mediation.BannerAdController
import android.util.Log

internal class BannerRefreshListener(
    private val clickCallback: (() -> Unit)?,
    private val closeCallback: (() -> Unit)?
) : BannerAdController.BannerListener() {
    override fun onClicked() {
        clickCallback?.invoke()
    }

    override fun onClosed() {
        closeCallback?.invoke()
    }

    override fun onFailed() {
        Log.e("BannerAdManager", "Banner ad failed to refresh", null)
    }

    override fun onImpression() {

    }
}
