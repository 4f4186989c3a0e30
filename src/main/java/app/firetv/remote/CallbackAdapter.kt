/*
 * Wraps one untyped target and implements four callback interfaces; each callback casts target to
 * the type it expects, so an instance fits only the role it was created for. OkHttp results reach
 * a (Response?, IOException?) function with exactly one argument non-null. An activity result
 * reports the billing response code to the proxy activity's receiver, logs unsuccessful outcomes
 * and finishes the activity. Ad-load results update a FullScreenAdSession, and failures are
 * retried before giving up.
 */
package app.firetv.remote

import ad.mediation.FullScreenAdListener
import ad.mediation.FullScreenAdSession
import android.os.ResultReceiver
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ui3.AdLoadHandler
import app.ui3.RewardAd
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zzc
import java.io.IOException

internal class CallbackAdapter(val target: Any?) : okhttp3.Callback, X5.b_2<Any>,
    adsdk.AdLoadListener, ActivityResultCallback<ActivityResult> {
    /**
     * Failure arrives as (null, e), success below as (response, null).
     */
    override fun onFailure(call: okhttp3.Call, e: IOException) {
        (target as (okhttp3.Response?, IOException?) -> Unit).invoke(null, e)
    }

    override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
        (target as (okhttp3.Response?, IOException?) -> Unit).invoke(response, null)
    }

    override fun onActivityResult(result: ActivityResult) {
        val activity = target as ProxyBillingActivityV2
        val data = result.data
        // The response code is read from the returned intent, which may be null.
        val responseCode = zzc.zzh(data, "ProxyBillingActivityV2").responseCode
        // Read reflectively through the extension property defined at the end of this file.
        val receiver = activity.d
        if (receiver != null) {
            receiver.send(responseCode, data?.extras)
        }
        val resultCode = result.resultCode
        // A resultCode of -1 is Activity.RESULT_OK; any other resultCode, or any non-zero billing
        // responseCode, is only logged. For example, resultCode 0 with responseCode 0 is still
        // logged.
        if (resultCode != -1 || responseCode != 0) {
            zzc.zzn(
                "ProxyBillingActivityV2",
                "Alternative billing only dialog finished with resultCode " + resultCode +
                    " and billing's responseCode: " + responseCode
            )
        }
        // The proxy activity finishes on every path, whether or not the receiver exists.
        activity.finish()
    }

    override fun onAdLoaded(loadedAd: Any?) {
        val ad = loadedAd as ad.AdController
        val session = target as FullScreenAdSession
        val responseInfo = ad.getResponseInfo()
        // The event callback is attached before the ad is published into the session.
        ad.setAdEventCallback(FullScreenAdListener(session, responseInfo))
        session.ad = ad
        // Resets shown so the newly loaded ad counts as not yet shown.
        session.shown = false
        val callback = session.callback
        if (callback != null) {
            (callback.listener as AdLoadHandler).onAdLoaded(false)
        }
    }

    override fun onAdFailedToLoad(error: adsdk.AdLoadError) {
        val session = target as FullScreenAdSession
        // Drops any earlier ad so the session never holds a stale one after a failure.
        session.ad = null
        session.shown = false
        val callback = session.callback
        if (callback != null) {
            val loadHandler = callback.listener as AdLoadHandler
            val rewardAd = loadHandler.fragment
            RewardAd.log("onAdLoadFailed_currentStage:" + rewardAd.currentStage + " error:" + error.message)
            // Retry loading a limited number of times before giving up
            if (++rewardAd.retryCount < 3) {
                // Because of the pre-increment, if retryCount starts at 0, the first and second
                // failures schedule a new InterstitialAdLoader after delayMs, and the third falls
                // through.
                rewardAd.getMainHandler().postDelayed(
                    app.ui3.InterstitialAdLoader(rewardAd, true, loadHandler.context),
                    rewardAd.delayMs
                )
                return
            }
            // Once retries run out, an attached fragment shows the error dialog on the UI thread
            // and closes; a detached one only logs.
            if (rewardAd.isAdded) {
                RewardAd.log("onAdLoadFailed_currentStage:" + rewardAd.currentStage + " show error dialog isAdded true")
                val activity = rewardAd.activity
                if (activity != null) {
                    activity.runOnUiThread(androidx.activity.MultiKindRunnable(rewardAd, 12))
                }
                rewardAd.closeWithReason("onAdLoadFailed")
                return
            }
            RewardAd.log("onAdLoadFailed_currentStage:" + rewardAd.currentStage + " show error dialog isAdded false")
        }
    }

    /**
     * Builds a V5.l_2 from the a field of target, which must be an X5.c_2.
     */
    override fun get(): Any {
        return V5.l_2((target as X5.c_2).a as I5.b_2)
    }
}

/** The billing library's private result receiver (zzd), which the alternative-billing branch answers. */
private val ProxyBillingActivityV2.d: ResultReceiver?
    get() = ProxyBillingActivityV2::class.java.getDeclaredField("zzd").also { it.isAccessible = true }.get(this) as ResultReceiver?
