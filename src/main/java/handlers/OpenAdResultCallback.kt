package handlers

import com.dalvevan.samsung.remote.ui.SplashActivity

/**
 * Told whether the splash's app-open ad was shown. When it was not, and the splash did not ask for
 * the call only after a show, the splash moves on as on any other path without an ad.
 */
class OpenAdResultCallback(private val activity: SplashActivity, private val callbackAfterShow: Boolean) :
    (Any?) -> Unit {
    override fun invoke(shown: Any?) {
        if (shown != true) {
            activity.adShown.set(false)
            if (!callbackAfterShow) activity.jumpIfGdprShown()
        }
    }
}
