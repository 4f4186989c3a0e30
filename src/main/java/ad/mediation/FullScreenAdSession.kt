/*
 * Holds the mutable state of one full-screen ad, which FullScreenAdListener and ActivityTracker
 * share and update.
 */
package ad.mediation

import ad.AdController
import android.app.Activity
import android.app.Application
import app.mintegral.AdCallback
import java.lang.ref.WeakReference

class FullScreenAdSession(
    val adUnitId: String
) {
    val label = ""
    var ad: AdController? = null
    var shown = false
    var currentActivity: Activity? = null

    val lifecycleCallbacks = ActivityTracker(this)

    var callback: AdCallback? = null

    // used to unregister the activity lifecycle callbacks
    var applicationRef: WeakReference<Application>? = null

    /**
     * Starts true; only onAdShowed sets it false, so close handling is skipped until an ad has
     * been shown.
     */
    var dismissed = true
}
