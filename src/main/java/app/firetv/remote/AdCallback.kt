package app.firetv.remote

import android.util.Log
import android.view.View
import com.dalvevan.samsung.remote.ui.CastImageActivity

/**
 * Kind 1: CastImageActivity's banner was closed, so its wrapper is hidden. Kind 2: the connect
 * page's interstitial load has ended; the ad, if any, waits in AdManager.connectInterstitialAd for
 * the connect success (actions.ConnectingObserver).
 */
class AdCallback(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> (target as CastImageActivity).binding.imageBannerWrapper.visibility = View.GONE
            else -> Log.d("AdCallback", "connect interstitial load finished")
        }
    }
}
