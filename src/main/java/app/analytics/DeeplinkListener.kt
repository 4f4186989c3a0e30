/*
 * Receives Adjust's deferred deeplink and records its arrival. It also implements several
 * interfaces whose methods pass their input straight to static helpers. launchReceivedDeeplink
 * sets a persisted flag, logs the URL, then logs how long after app start it arrived. It always
 * declines to let Adjust open the link. The companion holds two stateless static helpers.
 */
package app.analytics

import app.ads.AdjustTracker
import app.core.AnalyticsLogger
import app.core.LogUtils
import ads.internal.J8
import ads.internal.L9
import ads.internal.S1_2
import ads.internal.U5_2
import com.dalvevan.samsung.remote.SamsungApplication
import com.bytedance.sdk.component.adexpress.dynamic.pc.CjQ
import t5.a_2

import ads_mobile_sdk.e8_2
import ads_mobile_sdk.i72
import ads_mobile_sdk.j72
import ads_mobile_sdk.ka1
import ads_mobile_sdk.o8_2
import ads_mobile_sdk.wk2

import android.net.Uri
import android.text.TextUtils
import android.util.JsonReader

import androidx.core.os.bundleOf

import com.adjust.sdk.OnDeferredDeeplinkResponseListener

import java.security.GeneralSecurityException

class DeeplinkListener() : L9, U5_2, OnDeferredDeeplinkResponseListener, a_2.a_3 {
    // The kind argument is not used.
    constructor(kind: Int) : this()

    /**
     * Passes input straight to ka1.a. GeneralSecurityException from that call reaches the caller
     * unchanged.
     */
    @Throws(GeneralSecurityException::class)
    override fun a(input: j72): J8 = ka1.a(input)

    /**
     * input is downcast to e8_2, so any other S1_2 subtype throws ClassCastException before o8_2.a
     * runs.
     */
    @Throws(GeneralSecurityException::class)
    override fun b(input: S1_2, extra: wk2): i72 = o8_2.a(input as e8_2, extra)

    override fun d(reader: JsonReader): Any? = a_2.a(reader)

    /**
     * Returning false tells the Adjust SDK not to launch the deeplink itself.
     */
    override fun launchReceivedDeeplink(deeplink: Uri): Boolean {
        LogUtils.i("deferred deeplink callback! deeplink: $deeplink")
        // The flag is written as true on every callback and never cleared here.
        AdjustTracker.spUtils.putBoolean("KEY_DEFERRED_DEEPLINK_GOT", true)
        AnalyticsLogger.logEvent("adjust_deferred_deeplink_url",
            bundleOf(Pair("source", deeplink.toString())))
        // Same start-time baseline as the attribution listener. For example, a start at 2000 and a
        // callback at 9000 gives 7000.
        val elapsed = System.currentTimeMillis() - SamsungApplication.instance.startTime
        AnalyticsLogger.logEvent("acquire_adjust_deferred_deeplink_time",
            bundleOf(Pair("source", AnalyticsLogger.interval(elapsed))))
        // Arrived within the first 8 seconds after start
        if (elapsed in 0L..8000L) {
            // This duplicates the event name above, so arrivals within 0 to 8000 ms inclusive
            // produce two events.
            AnalyticsLogger.logEvent("acquire_adjust_deferred_deeplink_time",
                bundleOf(Pair("source", "0<x<=8")))
        }
        return false
    }

    companion object {
        @JvmStatic
        fun appendMessage(e: Throwable, builder: StringBuilder): String {
            builder.append(e.message)
            return builder.toString()
        }

        @JvmStatic
        fun isSameValue(target: CjQ, value: String): Boolean =
            TextUtils.equals(target.cMH().ed(), value)
    }
}
