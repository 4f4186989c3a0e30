/*
 * Holds the load and show state of one open-ad unit, which AdLoadCallback and FullScreenCallback
 * share.
 */
package ad.mediation

import appopen.OpenAd
import device.isDestroyedCompat
import remote.common.ui.LifecycleManager

class AdState(val unitId: String) {
    var loadedAd: OpenAd? = null
    var isShowing: Boolean = false
    var isLoading: Boolean = false
    var loadCount: Int = 0

    /**
     * True only when an ad is held, none is on screen, and a live activity is in the foreground.
     */
    fun canShow(): Boolean {
        val activity = LifecycleManager.currentActivity()
        return loadedAd != null
                && !isShowing
                && activity != null && !activity.isDestroyedCompat && !LifecycleManager.isInBackground
    }
}
