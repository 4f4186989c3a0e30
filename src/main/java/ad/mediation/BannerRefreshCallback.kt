/*
 * Maps a banner's automatic refreshes onto the controller's current listener: success counts as an
 * impression, and failure calls onFailed.
 */
package ad.mediation

import adsdk.AdLoadError
import banner.BannerRefreshListener

class BannerRefreshCallback(
    private val controller: BannerAdController
) : BannerRefreshListener {

    override fun onAdRefreshed() {
        controller.listener?.onImpression()
    }

    override fun onAdFailedToRefresh(adError: AdLoadError) {
        controller.listener?.onFailed()
    }
}
