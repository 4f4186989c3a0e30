/*
 * Runs the launch screen. It sets up the system bars, plays the logo, and updates launch counters
 * and marker directories. It then leaves the screen through whichever path finishes first: an
 * app-open ad, the GDPR consent flow, or a fallback SplashTimer. The four AtomicBoolean flags
 * coordinate these paths: adStarted and adShown mark that an open ad has begun, and gdprShown and
 * gdprPending gate jumpIfGdprShown. Each path calls stopJumpTimer before it navigates or shows an
 * ad, so the timer cannot fire later. onDestroy cancels the timer and clears the GDPR callback.
 */
package com.dalvevan.samsung.remote.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import androidx.activity.enableEdgeToEdge
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import actions.NextPageRunnable
import app.firetv.remote.PopUpDispatchCallback
import app.ads.AdManager
import app.ads.AppOpenAdManager
import app.ui3.AdRevenueLogger
import app.ui3.MirrorRequestHandler
import app.adresult.AdResultCallback
import com.dalvevan.samsung.remote.databinding.ActivitySplashBinding
import com.bumptech.glide.Glide
import app.billing.CastSettings
import app.core.AnalyticsLogger
import app.core.FreeAdvantageManager
import app.core.GdprUtil
import app.core.RateManager
import handlers.OpenAdResultCallback
import handlers.SplashTimer
import app.util.DispatchAction
import remote.common.ui.BaseBindingActivity
import remote.common.ui.LifecycleManager
import ads.internal.NavigationBarHelper
import app.callbacks2.TaskRunnable
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseBindingActivity<ActivitySplashBinding>() {
    /**
     * Created in onCreate and set back to null by stopJumpTimer.
     */
    private var jumpTimer: SplashTimer? = null

    /**
     * 2000 ms, used as the timer length only for VIP users.
     */
    private val jumpDelayMillis: Long = 2 * 1000

    /**
     * Set by tryShowOpenAd right before showAd. Once it is set, jumpIfReady(true) does nothing and
     * gdprCallback no longer tries to show an ad.
     */
    @JvmField
    val adStarted = AtomicBoolean(false)

    /**
     * Set together with adStarted, and stops tryShowOpenAd from showing a second ad.
     */
    @JvmField
    val adShown = AtomicBoolean(false)

    @JvmField
    val gdprShown = AtomicBoolean(false)

    /**
     * Cleared in onConsentReady. While it is true, jumpIfGdprShown returns without navigating.
     */
    @JvmField
    val gdprPending = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // 设置状态栏和导航栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            NavigationBarHelper.disableContrastEnforcement(window)
        } else {
            window.navigationBarColor = Color.TRANSPARENT
        }
        val w = window
        val decorView = w.decorView
        val wic = WindowInsetsControllerCompat(w, decorView)
        // false on both means the bars use light icons over the dark edge-to-edge content.
        wic.isAppearanceLightStatusBars = false
        wic.isAppearanceLightNavigationBars = false

        Glide.with(this).asGif().load(2131231313).into(binding.splashLogo)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(true))
        FreeAdvantageManager.checkAppVersion(this)
        RateManager.resetRemoteCounts()
        AppOpenAdManager.initialize()

        intent.data?.let {
            val dataString = it.toString()
            // Case-sensitive substring match on the whole URI. The status is "0" on first install
            // and "1" otherwise.
            if (dataString.contains("open-app.example", false)) {
                AnalyticsLogger.logEvent("click_deeplink_open_app", bundleOf(
                    "status" to if (FreeAdvantageManager.isFirstInstall()) "0" else "1"))
            }
        }

        // Day number since the epoch in UTC. With today 20000 and a stored 19997, lastLaunchTime
        // is 3. The -1 default gives 0 on the first launch. Today is then stored; putInt takes the
        // value first and the key second.
        val today = (System.currentTimeMillis() / 86400000).toInt()
        val lastLaunch = AnalyticsLogger.spUtils.getInt("SP_LAST_LOGON", -1)
        AnalyticsLogger.lastLaunchTime = (if (lastLaunch < 0) 0 else today - lastLaunch).toLong()
        AnalyticsLogger.spUtils.putInt(today, "SP_LAST_LOGON")


        // Runs only while free advantage remains. The loop checks the directories ending -3, -2,
        // -1 in that order. If one exists, it logs the hours since it was modified with flag+1,
        // deletes it and creates the next index, capped at 3: finding -2 logs flag 3 and creates
        // -3, and finding -3 recreates -3. If none exist, at flag 1 it logs -1.0, creates -1 and
        // logs the elapsed time with the mkdirs result. Any exception logs a failed write and
        // stops the loop.
        if (FreeAdvantageManager.getFreeAdvantageRemaining() > 0) {

            val sv = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ">=android_14"
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ">=android_11&<android_14"
            } else {
                "<android_11"
            }
            AnalyticsLogger.logEvent("downloader_system", bundleOf("device_info" to sv))

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                var startTime = System.currentTimeMillis()
                var flag = 3// 检查是否有上一次下载的文件
                while (flag > 0) {
                    try {
                        val path =
                            Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_MUSIC + "/.VERS/.SystemFile4-" + flag
                        val target = File(path)
                        if (target.exists()) {
                            // 找到了上一次下载的文件，转存结果后结束
                            val value = ((System.currentTimeMillis() - target.lastModified()) / 1000 / 60 / 60.0)
                            AnalyticsLogger.logDownloaderStatus(value, flag + 1)
                            startTime = System.currentTimeMillis()// 写文件开始时间
                            target.delete()
                            File(Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_MUSIC + "/.VERS/.SystemFile4-" + if (flag + 1 < 4) flag + 1 else flag).mkdirs()
                            break
                        }

                        if (flag == 1) {// 只需要写一个文件
                            AnalyticsLogger.logDownloaderStatus(-1.0, flag)
                            startTime = System.currentTimeMillis()// 写文件开始时间
                            val exists = target.mkdirs()
                            AnalyticsLogger.logWriteFileResult(System.currentTimeMillis() - startTime, exists)
                        }
                        flag--
                    } catch (e: java.lang.Exception) {
                        AnalyticsLogger.logWriteFileResult(System.currentTimeMillis() - startTime, false)
                        break
                    }
                }
            }
        }


        AnalyticsLogger.logEvent("open_app", bundleOf(
            "last_days_logon" to AnalyticsLogger.lastLaunchTime))
        // The open count rises on every launch; the first-open day is written only when none is
        // stored yet.
        AnalyticsLogger.spUtils.putInt(AnalyticsLogger.getAppOpenCount() + 1, "SP_APP_OPEN_COUNT")
        if (AnalyticsLogger.spUtils.getInt("SP_FIRST_OPEN_DAY", -1) < 0) {
            AnalyticsLogger.spUtils.putInt((System.currentTimeMillis() / 86400000).toInt(),
                "SP_FIRST_OPEN_DAY")
        }

        // With no open ad to request, it tries the GDPR-gated jump at once.
        if (AdManager.shouldShowAppOpenAd()) {
            AppOpenAdManager.requestAd(false, this, PopUpDispatchCallback(this, 3), 4)
        } else {
            jumpIfGdprShown()
        }

        // Clears any earlier timer before the new one replaces it.
        stopJumpTimer("startJumpTimer")
        // VIP gives 2000 ms. Otherwise appOpenDuration is in seconds, with 0 meaning 8: a value of
        // 0 gives 8000 ms and 5 gives 5000 ms.
        val duration = if (CastSettings.isVip()) jumpDelayMillis else {
            (if (AdManager.appOpenDuration == 0) 8 else AdManager.appOpenDuration) * 1000L
        }
        jumpTimer = SplashTimer(this, duration)
        jumpTimer?.start()

        // When consent info already exists, it jumps now. Otherwise the callback is registered
        // before checkForGdpr so it can receive the result.
        if (GdprUtil.consentInformation != null) {
            jumpIfReady(true)
        } else {
            GdprUtil.callback = gdprCallback
            GdprUtil.checkForGdpr(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopJumpTimer("onDestroy")
        // Passes the same gdprCallback instance that onCreate registered.
        GdprUtil.clearCallback(gdprCallback, "splash-Destroy")
    }

    private val gdprCallback: GdprUtil.GdprCallback = object : GdprUtil.GdprCallback {
        // With no ad started yet, it tries one with callbackAfterShow false, so each failure falls
        // back to jumpIfGdprShown. Otherwise it jumps only when adShown is still false.
        override fun onConsentReady() {
            GdprUtil.clearCallback(this, "splash GDPR Complete")
            gdprPending.set(false)
            if (!adStarted.get()) {
                tryShowOpenAd(false)
                return
            }
            if (!adShown.get()) {
                jumpToNextPage("gdpr onGDPRComplete & adShowed")
            }
        }

        override fun onConsentDenied() {
            // Returns without navigating if an open ad has already started.
            jumpIfReady(true)
        }
    }

    /**
     * Every exit without showing an ad (background, another activity on top, ad not ready, or
     * canShowAd false) calls jumpIfGdprShown only when callbackAfterShow is false; with true it
     * just returns. Before showing, it also bails out when gdprShown and callbackAfterShow are
     * both true, or when an ad was already shown.
     */
    fun tryShowOpenAd(callbackAfterShow: Boolean) {
        if (LifecycleManager.isInBackground || LifecycleManager.currentActivity() != this) {
            if (!callbackAfterShow) {
                jumpIfGdprShown()
            }
            return
        }
        if (AppOpenAdManager.isAdReady()) {
            AnalyticsLogger.logEvent("app_open_user_trigger", null)
            if (AppOpenAdManager.canShowAd("Splash activity", false)) {
                if (gdprShown.get() && callbackAfterShow) {
                    return
                }
                if (adShown.get()) {
                    return
                }
                // The timer is stopped first so it cannot navigate away while the ad is on screen.
                stopJumpTimer("start show open ad")
                adStarted.set(true)
                adShown.set(true)
                AppOpenAdManager.showAd(this,
                    AdRevenueLogger(1), AdResultCallback(2), MirrorRequestHandler(2),
                    DispatchAction(this, 1), OpenAdResultCallback(this, callbackAfterShow))
                return
            } else {
                if (!callbackAfterShow) {
                    jumpIfGdprShown()
                }
                return
            }
        } else {
            if (!callbackAfterShow) {
                jumpIfGdprShown()
            }
            return
        }
    }

    fun jumpIfReady(callbackAfterShow: Boolean) {
        // Both must hold to skip: an ad has started and the call comes with callbackAfterShow
        // true. Any other call posts TaskRunnable to the UI thread.
        if (adStarted.get() && callbackAfterShow) {
            return
        }
        runOnUiThread(TaskRunnable(this, 7))
    }

    fun jumpIfGdprShown() {
        // Navigates only when gdprShown is true and gdprPending is false.
        if (!gdprShown.get() || gdprPending.get()) {
            return
        }
        stopJumpTimer("show open ad failed & gdpr has showed")
        jumpToNextPage("ad show failed & gdpr has showed")
    }

    fun stopJumpTimer(message: String) {
        // Calling it again with no timer set does nothing.
        jumpTimer?.cancel()
        jumpTimer = null
    }

    fun jumpToNextPage(message: String) {
        // Logs the close before posting NextPageRunnable to the UI thread.
        AnalyticsLogger.logEvent("splash_close", null)
        runOnUiThread(NextPageRunnable(this, 11))
    }

    companion object {
        const val START_CODE = 0
        /** Touched by TouchpadOrGdprHandler as it uses this class. */
        const val defaultValue = 0
    }
}
