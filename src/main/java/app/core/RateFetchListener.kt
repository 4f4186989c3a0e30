package app.core

import kotlin.jvm.internal.l_2
import remote.market.config.OnFetchResultListener

class RateFetchListener : OnFetchResultListener {
    override fun onFetchResult(success: Boolean) {
        // A failed fetch keeps the previous value, which defaults to true.
        if (success) {
            JobConfigProvider.isGooglePlayRateEnable = RateManager.isPlanAble()
            l_2.f("----init onFetchResult isGooglePlayRateEnable : " + JobConfigProvider.isGooglePlayRateEnable, "msg")
        }
    }

}
