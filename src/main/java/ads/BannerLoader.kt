package ads

import ad.mediation.BannerAdController
import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ads.AdManager
import app.ads.ActionCallback
import app.ads.BannerLoadedCallback

/**
 * The Connect page's collapsible banner (AdManager.connectCollapseBanner) in its container:
 * loadListener gets the banner height in dp, loadAdState runs on the impression, onCloseAction
 * when the banner is closed.
 */
object BannerLoader {
    enum class LoadOrigin { ORIGIN_TRIGGER, ORIGIN_LOAD, ORIGIN_RETRY }

    fun load(
        activity: Activity,
        tlAdView: FrameLayout,
        loadOrigin: LoadOrigin,
        adPosition: String,
        loadListener: ((Int) -> Any?)?,
        loadAdState: (() -> Any?)?,
        onCloseAction: (() -> Any?)?
    ) {
        AdManager.connectCollapseBanner.load(
            activity,
            ActionCallback(adPosition, 0),
            true,
            object : BannerAdController.BannerListener() {
                override fun onClicked() {}
                override fun onFailed() {}
                override fun onClosed() {
                    onCloseAction?.invoke()
                }
                override fun onImpression() {
                    loadAdState?.invoke()
                }
            },
            BannerLoadedCallback(tlAdView, { loadListener?.invoke(it) }, activity as FragmentActivity)
        )
    }
}
