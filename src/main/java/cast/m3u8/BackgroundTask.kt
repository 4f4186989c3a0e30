/*
 * Runs deferred work chosen by an integer kind. Kind 0 drives the live-playlist loop of
 * LooperM3u8Cast, kinds 1 to 5 hand the payload to static calls on other classes, 6 invokes a
 * lambda, 7 starts a reward ad, 8 hides a settings banner, and any other kind forwards a device
 * event. Each branch casts the payload without a check, so its type must match the kind or a
 * ClassCastException is thrown. Kind 0 posts a new instance of itself, so one start yields a chain
 * of passes on the looper's handler thread. downloadPlaylist is shared with the playlist classes,
 * which pass in their own opener and writer.
 */
package cast.m3u8

import android.util.Log
import android.view.View
import app.ads.AdManager
import app.ui3.RewardAd
import com.dalvevan.samsung.remote.databinding.FragmentSettingBinding
import com.dalvevan.samsung.remote.ui.FragmentSetting
import com.inmobi.media.E1_2
import com.inmobi.media.k_2
import com.inmobi.media.kf
import com.inmobi.media.lf
import com.inmobi.media.m6_2
import com.inmobi.media.t1_2
import com.inmobi.media.v6_2
import ad.mediation.AdTask
import androidx.activity.MultiKindRunnable
import device.control.DeviceManager
import device3.CustomEvent
import device3.DeviceEvent
import control.DeviceEntry
import remote.common.ui.LifecycleManager
import java.lang.ref.WeakReference
import java.io.InputStream
import java.net.HttpURLConnection

/** Runnable that performs one of several deferred actions on [payload], selected by [taskType]. */
class BackgroundTask(private val payload: Any?, private val taskType: Int) : Runnable {

    override fun run() {
        // Values 0 through 8 each pick their own branch; every other value, negative ones
        // included, goes to run9.
        when (taskType) {
            0 -> run0()
            1 -> run1()
            2 -> run2()
            3 -> run3()
            4 -> run4()
            5 -> run5()
            6 -> run6()
            7 -> run7()
            8 -> run8()
            else -> run9()
        }
    }

    // Downloads the live playlist once and reschedules itself while the looper is running.
    private fun run0() {
        val looper = payload as LooperM3u8Cast
        // This runs on the handler thread. A failed download is only logged, so the steps below
        // still run.
        downloadPlaylist(looper.url, looper::openHttpConnection, looper::writePlaylist)

        // finished is set once, so onUrlReady fires after the first pass whether or not that
        // download wrote anything, and never again.
        if (!looper.finished) {
            looper.finished = true
            looper.callback?.onUrlReady(looper.castUrl)
        }
        // Each pass schedules the next one 1000 ms later. After stop clears running the chain
        // ends, and a post to a looper that has quit is dropped.
        if (looper.running) {
            looper.handler.postDelayed(BackgroundTask(looper, 0), 1000)
        }
    }

    private fun run1() {
        E1_2.a(payload as E1_2)
    }

    private fun run2() {
        kf.a(payload as lf)
    }

    private fun run3() {
        m6_2.c(payload as m6_2)
    }

    private fun run4() {
        t1_2.b(payload as k_2)
    }

    private fun run5() {
        v6_2.a(payload as v6_2)
    }

    /**
     * A null payload is skipped by the safe call, and the lambda's result is discarded.
     */
    private fun run6() {
        (payload as (() -> Any?)?)?.invoke()
    }

    private fun run7() {
        val ad = payload as RewardAd
        // If the activity reference is cleared, the task ends with no logging and no fallback.
        val activity = ad.activity ?: return
        RewardAd.log("showStart_currentStage:" + ad.currentStage + " ")
        val stage = ad.currentStage
        // Only the two loading stages may show the ad; any other stage is just logged.
        if (stage == RewardAd.RewardStage.REWARD_LOADING_ONE_HOUR || stage == RewardAd.RewardStage.REWARD_LOADING_24_HOUR) {
            if (!activity.isFinishing) {
                if (AdManager.rewardInterstitialAd.ad != null) {
                    val session = AdManager.rewardInterstitialAd
                    // The ad is shown only in the foreground. A finishing activity, a missing ad
                    // or background state all post MultiKindRunnable(ad, 12) instead.
                    if (session.ad != null && !LifecycleManager.isInBackground) {
                        session.applicationRef = WeakReference(activity.application)
                        activity.application.registerActivityLifecycleCallbacks(session.lifecycleCallbacks)
                        activity.runOnUiThread(AdTask(0, session, activity))
                    } else {
                        activity.runOnUiThread(MultiKindRunnable(ad, 12))
                    }
                } else {
                    activity.runOnUiThread(MultiKindRunnable(ad, 12))
                }
            } else {
                activity.runOnUiThread(MultiKindRunnable(ad, 12))
            }
        } else {
            RewardAd.log("notShow_due_state_notSupport_currentStage:$stage")
        }
    }

    private fun run8() {
        val recommendedApps = FragmentSetting.recommendedAppsMap
        (payload as FragmentSettingBinding).settingBannerAdView.visibility = View.GONE
    }

    private fun run9() {
        var ev = payload as CustomEvent
        var value = ev.data
        // A DeviceEntry payload is replaced by the DeviceManager.devices element whose deviceId
        // equals its UUID. The loop does not break, so with duplicates the last match wins, and
        // with no match the entry itself is sent. Other data types pass through unchanged.
        if (value is DeviceEntry) {
            val deviceUuid = value.device.getUUID()
            for (info in DeviceManager.devices) {
                if (info.deviceId == deviceUuid) {
                    value = info
                }
            }
        }
        DeviceManager.dispatchEvent(DeviceEvent(DeviceEvent.DeviceEventType.DEVICE_CUSTOM_EVENT, ev.value, value))
    }
}

/**
 * One download of the playlist at [url], written through [write]; failures are only logged, so the
 * caller's callback always runs (LooperM3u8Cast's passes and ThreadM3u8Cast's single one).
 */
fun downloadPlaylist(url: String, open: (String) -> HttpURLConnection?, write: (InputStream, String) -> Unit) {
    var connection: HttpURLConnection? = null
    try {
        connection = open(url)
        // Only a 200 response is written. Any other status, or a null connection from the opener,
        // leaves the local playlist as it was.
        if (connection != null && connection.responseCode == 200) {
            write(connection.inputStream, url)
        }
    } catch (e: Exception) {
        Log.e("M3U8LiveLooperRemoteTs", "downloadM3U8File failed!!", e)
    } finally {
        try {
            // Close failures are swallowed so the callback and rescheduling after it always run.
            connection?.inputStream?.close()
            connection?.disconnect()
        } catch (_: Exception) {}
    }
}
