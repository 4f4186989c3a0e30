// Stand-in for the Google Mobile Ads SDK's banner refresh callback (not served).
package banner

import adsdk.AdLoadError

interface BannerRefreshListener {
    fun onAdRefreshed()
    fun onAdFailedToRefresh(adError: AdLoadError)
}
