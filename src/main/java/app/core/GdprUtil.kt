/*
 * Runs the consent check through the User Messaging Platform and passes the user's choice to the
 * ad SDKs. checkForGdpr resets the per-check state and starts an asynchronous consent info update.
 * If ads can already be requested, it reports the timing, applies the stored consent and calls
 * notifyCallback at once. notifyCallback starts Mobile Ads at most once per process and calls the
 * registered GdprCallback at most once per check.
 */
package app.core

import android.app.Activity
import android.content.SharedPreferences
import androidx.core.os.bundleOf
import app.actions.TouchpadOrGdprHandler
import app.ads.AdTestDevices
import com.dalvevan.samsung.remote.SamsungApplication
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.inmobi.sdk.InMobiSdk
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.vungle.ads.VunglePrivacySettings
import kotlin.math.ceil
import org.json.JSONObject
import remote.common.ui.BaseBindingActivity
import java.util.concurrent.atomic.AtomicBoolean

object GdprUtil {
    /**
     * Reset by each checkForGdpr, so onConsentReady fires at most once per check, however many
     * paths call notifyCallback.
     */
    val callbackNotified = AtomicBoolean()
    var consentForm: ConsentForm? = null
    var consentInformation: ConsentInformation? = null
    var prefs: SharedPreferences? = null
    var callback: GdprCallback? = null
    /**
     * Stays -1 until the first checkForGdpr. Until then reportLoadResult does nothing.
     */
    var checkStartTime = -1L

    interface GdprCallback {
        fun onConsentReady()
        fun onConsentDenied()
    }


    /**
     * Code 1 reports milliseconds; every other code reports seconds rounded up, so 1500 ms becomes
     * 2. Codes outside 0 to 4 write only the log line and send no event.
     */
    fun reportLoadResult(i: Int) {
        if (checkStartTime > 0) {
            val duration = if (1 == i) {
                (System.currentTimeMillis() - checkStartTime).toInt()
            } else {
                ceil(1.0 * (System.currentTimeMillis() - checkStartTime) / 1000).toInt()
            }
            LogUtils.i("  GDPRUtil -- onConsentLoadComplete: $duration", "info")
            val event = when (i) {
                0 -> "gdpr_request_success_loading_success"
                3 -> "gdpr_request_success_no_gdpr_failed"
                4 -> "gdpr_request_success_loading_failed"
                2 -> "gdpr_request_failed"
                1 -> "gdpr_first_check"
                else -> ""
            }
            if (event.isNotEmpty()) {
                AnalyticsLogger.logEvent(event, bundleOf("duration" to duration))
            }
        }
    }

    /** Set once Mobile Ads were started, which waits until consent lets ads be requested. */
    private val mobileAdsInitializeCalled = AtomicBoolean()

    fun isMobileAdsInitializeCalled(): Boolean = mobileAdsInitializeCalled.get()

    fun notifyCallback() {
        if (consentInformation?.canRequestAds() == true && !mobileAdsInitializeCalled.getAndSet(true)) {
            AdTestDevices.initMobileAds(SamsungApplication.instance)
        }
        if (!callbackNotified.getAndSet(true)) {
            callback?.onConsentReady()
        }
    }

    /**
     * Reads the IAB TCF purpose consents string, whose first character is purpose 1. Only a
     * leading 1 counts, and a missing string or missing prefs gives false.
     */
    fun hasUserConsent(): Boolean {
        val str = prefs?.getString("IABTCF_PurposeConsents", "") ?: ""
        return if (str.isNotEmpty()) {
            '1' == str.first()
        } else {
            false
        }
    }

    /**
     * Pushes the same consent flag into each ad SDK. InMobi is only updated once its SDK is
     * initialized. A JSON error is swallowed, which can leave obj partly filled.
     */
    fun applyConsent(hasConsent: Boolean) {
        val obj = JSONObject()
        try {
            obj.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, hasConsent)
            obj.put("gdpr", "1")
        } catch (e: Exception) {
        }
        if (InMobiSdk.isSDKInitialized()) {
            InMobiSdk.updateGDPRConsent(obj)
        }
        w3.h_2.a = obj
        VunglePrivacySettings.setCCPAStatus(hasConsent)
        PAGConfig.setGDPRConsent(if (hasConsent) 1 else 0)
        MBridgeSDKFactory.getMBridgeSDK()
            ?.setConsentStatus(SamsungApplication.instance, if (hasConsent) 1 else 0)
        InneractiveAdManager.setGdprConsent(true)
        InneractiveAdManager.setGdprConsentString("myGdprConsentString")
    }

    /**
     * The update result arrives later through GDPRListener and ConsentRequestHandler. The check
     * below uses the consent state the platform already holds, so an earlier consent lets ads
     * start without waiting.
     */
    fun checkForGdpr(activity: BaseBindingActivity<*>) {
        callbackNotified.set(false)
        checkStartTime = System.currentTimeMillis()
        val gdprConsent = hasUserConsent()
        LogUtils.i("GDPRUtil -- checkForGDPR hasUserEnableConsent: $gdprConsent", "info")
        val newConsentInformation =
            UserMessagingPlatform.getConsentInformation(SamsungApplication.instance)
        consentInformation = newConsentInformation
        newConsentInformation?.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            GDPRListener,
            ConsentRequestHandler
        )
        LogUtils.i(
            "GDPRUtil -- first check: can = ${consentInformation?.canRequestAds()}, user: $gdprConsent",
            "info"
        )
        if (true == consentInformation?.canRequestAds()) {
            reportLoadResult(1)
            applyConsent(gdprConsent)
            notifyCallback()
        }
    }

    @JvmStatic
    fun showForm(
        activity: Activity,
        onResult: TouchpadOrGdprHandler?
    ) {
        val simpleName = activity::class.java.simpleName
        LogUtils.i(
            "GDPRUtil -- showForm: $simpleName, ${consentForm?.hashCode()}",
            "info"
        )
        // onResult gets false when the activity is finishing or destroyed, or when no form is
        // held. It gets true just before the form is shown.
        if (activity.isFinishing || activity.isDestroyed) {
            onResult?.invoke(false)
        } else {
            consentForm?.let {
                onResult?.invoke(true)
                it.show(activity, ConsentFormDismissHandler)
            } ?: onResult?.invoke(false)
        }
    }


    /**
     * Clears only when the passed callback is the current one, so a stale caller cannot remove a
     * newer registration. str is used only in the log line.
     */
    fun clearCallback(gdprCallback: GdprCallback, str: String) {
        val current = callback
        if (current != null) {
            LogUtils.i("clearGDPRCallback: this= $current, $gdprCallback", "msg")
            if (gdprCallback == callback) {
                LogUtils.i("GDPRUtil -- clear GDPR Callback from $str", "info")
                callback = null
            }
        }
    }
}
