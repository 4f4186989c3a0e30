package app.cast2

import android.view.View
import com.dalvevan.samsung.remote.ui.MirrorFragment

/**
 * The mirror page's native-ad load ended (kind 2); the ad itself arrives through the view model's
 * mirrorState. Without an ad the ad card is hidden.
 */
class PlayerListener(private val fragment: MirrorFragment, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        if (!loaded) fragment.binding?.cslMirrorNativeAd?.visibility = View.GONE
    }
}
