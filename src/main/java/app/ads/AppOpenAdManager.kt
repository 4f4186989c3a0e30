package app.ads

import ad.mediation.AdLoadCallback
import ad.mediation.FullScreenCallback
import ad.mediation.PamHelper
import adsdk.AdLoadRequest
import adsdk.AdResponseInfo
import adsdk.AdValue
import android.app.Activity
import android.util.Log
import appopen.OpenAd

/** The app-open ad over AdManager.appOpenAd: one load at a time, shown at most once per load. */
object AppOpenAdManager {
    /** Set while a loading overlay is up, so no open ad shows over it. */
    var forceDisabled = false
    var showCount = 0
    private val pendingOnLoaded = mutableListOf<(Any?) -> Any?>()

    fun initialize() {
        AdManager.appOpenAd.isShowing = false
    }

    fun isAdReady(): Boolean = AdManager.appOpenAd.loadedAd != null

    /** From the background, a second show needs the remote "repeatedly" switch. */
    fun canShowAd(from: String, fromBackground: Boolean): Boolean {
        if (forceDisabled || !AdManager.shouldShowAppOpenAd()) return false
        if (fromBackground && showCount > 0 && !AdManager.adOpenRepeatedlySwitch) return false
        Log.d("AppOpenAdManager", "canShowAd from $from")
        return AdManager.appOpenAd.canShow()
    }

    /** onLoaded gets true once an ad is held, false when the load fails or ads are off. */
    fun requestAd(fromBackground: Boolean, activity: Activity, onLoaded: ((Any?) -> Any?)?, code: Int) {
        val state = AdManager.appOpenAd
        if (!AdManager.shouldShowAppOpenAd()) {
            onLoaded?.invoke(false)
            return
        }
        if (state.loadedAd != null) {
            onLoaded?.invoke(true)
            return
        }
        if (state.isLoading) {
            onLoaded?.let { pendingOnLoaded.add(it) }
            return
        }
        Log.d("AppOpenAdManager", "requestAd $code background=$fromBackground in ${activity.localClassName}")
        state.isLoading = true
        val group = PamHelper.getTargetMediationGroup("open_app", state.unitId)
        val builder = AdLoadRequest.Builder(state.unitId)
        if (group.first.isNotEmpty()) builder.addTargeting(group.first, group.second)
        OpenAd.load(builder.build(), AdLoadCallback(state) {
            val ok = it == true
            onLoaded?.invoke(ok)
            val waiting = pendingOnLoaded.toList()
            pendingOnLoaded.clear()
            waiting.forEach { cb -> cb.invoke(ok) }
        })
    }

    /**
     * Shows the held ad. onResult and onClosed get true on dismiss or the show error; onShowStarted gets
     * whether a show was started at all.
     */
    @JvmStatic
    fun showAd(
        activity: Activity,
        onPaid: ((AdValue, AdResponseInfo?, String) -> Unit)?,
        onResult: ((Any?) -> Any?)?,
        onShown: (() -> Any?)?,
        onClosed: ((Any?) -> Any?)?,
        onShowStarted: ((Any?) -> Any?)?
    ) {
        val state = AdManager.appOpenAd
        val ad = state.loadedAd
        if (ad == null || !state.canShow()) {
            onShowStarted?.invoke(false)
            return
        }
        ad.setAdEventCallback(
            FullScreenCallback(state, { onResult?.invoke(it); onClosed?.invoke(it) }, { showCount++; onShown?.invoke() }, {}, onPaid)
        )
        ad.show(activity)
        onShowStarted?.invoke(true)
    }
}
