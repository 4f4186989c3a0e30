/*
 * Both loads hand straight through. Any result reaches the caller only through the callbacks it
 * passes.
 */
package ads

import android.app.Activity
import android.widget.FrameLayout
import app.ads.AdManager

/**
 * The Connect page's native ad (over NativeAdManager, page "Connect"), and the retry of a
 * failed banner load (over BannerLoader).
 */
object AdLoader {
    enum class LoadOrigin { ORIGIN_LOAD, ORIGIN_TRIGGER }

    enum class LoadTrigger { FAILED_RETRY_TRIGGER }

    fun canShow(activity: Activity?, fromUser: Boolean): Boolean = NativeAdManager.canShow(activity, fromUser)

    /**
     * onResult is passed to NativeAdManager. That call reports false without loading when canShow
     * fails.
     */
    fun loadAd(activity: Activity, origin: LoadOrigin, onResult: ((Boolean) -> Any?)?) {
        NativeAdManager.load(activity, "Connect", AdManager.connectNativeAdFirst, onResult)
    }

    fun loadAd(
        activity: Activity,
        tlAdView: FrameLayout,
        trigger: LoadTrigger,
        adPosition: String?,
        loadListener: ((Int) -> Any?)?,
        loadAdState: (() -> Any?)?,
        onCloseAction: (() -> Any?)?
    ) {
        // A null adPosition is passed on as an empty string.
        BannerLoader.load(activity, tlAdView, BannerLoader.LoadOrigin.ORIGIN_RETRY, adPosition ?: "", loadListener, loadAdState, onCloseAction)
    }
}
