package actions

import com.dalvevan.samsung.remote.ui.FragmentApps

/**
 * The apps page's native-ad load ended (kind 1); the ad itself arrives through appState. Without
 * an ad the ad area is hidden.
 */
class NativeAdCallback(private val fragment: FragmentApps, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        if (!loaded) fragment.setAdVisibility(showNative = false, showBanner = false)
    }
}
