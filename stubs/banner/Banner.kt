// Stand-in for the Google Mobile Ads SDK's banner ad (not served): loads at once, its view is a plain "Ad"
// placeholder; putting the view on screen fires the impression and a paid event of 0. No network, no earnings.
package banner

import adsdk.AdLoadListener
import adsdk.AdResponseInfo
import adsdk.StandIn
import android.app.Activity
import android.view.View

class Banner private constructor(val request: BannerRequest) {
    val responseInfo = AdResponseInfo()
    private var eventCallback: BannerEventCallback? = null
    private var refreshCallback: BannerRefreshListener? = null
    private var view: View? = null

    fun setAdEventCallback(callback: BannerEventCallback?) { eventCallback = callback }

    fun setBannerAdRefreshCallback(callback: BannerRefreshListener?) { refreshCallback = callback }

    fun getAdSize() = request.size

    fun getView(activity: Activity): View = view ?: StandIn.placeholder(activity).also {
        view = it
        // As the SDK does, the impression waits until the view is on screen (attached to a window).
        it.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                eventCallback?.onAdImpression()
                eventCallback?.onAdPaid(StandIn.zeroValue())
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }

    companion object {
        @JvmStatic
        fun load(request: BannerRequest, listener: AdLoadListener) = listener.onAdLoaded(Banner(request))
    }
}
