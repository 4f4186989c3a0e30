/*
 * On a successful config fetch, recomputes JobConfigProvider.isGooglePlayRateEnable from
 * RateManager.isPlanAble. A failed fetch keeps the previous value.
 */
package app.core

import remote.market.config.OnFetchResultListener

class RateFetchListener : OnFetchResultListener {
    override fun onFetchResult(success: Boolean) {
        if (success) {
            JobConfigProvider.isGooglePlayRateEnable = RateManager.isPlanAble()
            LogUtils.i("----init onFetchResult isGooglePlayRateEnable : " + JobConfigProvider.isGooglePlayRateEnable, "msg")
        }
    }

}
