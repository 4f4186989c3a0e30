/*
 * Runs one of eleven deferred actions chosen by kind, casting receiver and arg0 to whatever that
 * branch needs. A mismatched pair throws ClassCastException only when run executes, not at
 * construction. Kind 3 performs a blocking HTTP request for a SonyService command, reports the
 * result to the command's listener and may capture an auth cookie on the service. Kind 9 reports
 * an exception from a wrapped Runnable before rethrowing it. Any kind outside 0 to 9 resets the
 * cast player when a disconnect event arrives while the mini player is visible.
 */
package app.dispatch

import app.connect.CastManager
import device3.DeviceEvent
import device3.ConnectionStatus

import ads_mobile_sdk.x63

import android.app.job.JobParameters
import android.content.Context
import android.view.View

import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.OnIsEnabledListener
import com.dalvevan.samsung.remote.customView.MiniPlayerView
import com.connectsdk.core.Util
import com.connectsdk.etc.helper.HttpConnection
import com.connectsdk.service.SonyService
import com.connectsdk.service.command.ExtendFromServiceCommand
import com.connectsdk.service.command.ServiceCommandError
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.F6_2
import com.inmobi.media.J6
import com.inmobi.media.R1_2
import com.inmobi.media.U3_2
import com.inmobi.media.o6_2
import com.inmobi.media.we

import java.io.IOException
import java.net.URI

import k5.h_2

/**
 * All three fields are fixed at construction, so one instance always repeats the same action.
 */
class MultiArgRunnable(
    @JvmField val kind: Int,
    @JvmField val receiver: Any,
    @JvmField val arg0: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (receiver as x63<CallResult?>).onSuccess(arg0 as CallResult)
            // false asks JobScheduler not to reschedule the finished job.
            1 -> { JobInfoSchedulerService.a; (receiver as JobInfoSchedulerService).jobFinished(arg0 as JobParameters, false) }
            2 -> (receiver as ActivityHandler).isEnabled(arg0 as OnIsEnabledListener)
            3 -> {
                val svc = receiver as SonyService
                val inf = arg0 as ExtendFromServiceCommand<*>
                val body = inf.payload
                try {
                    val conn = HttpConnection.newInstance(URI.create(inf.target))
                    // When svc.i is non-empty, it is sent as the Cookie header before any
                    // command-specific headers are set.
                    if (svc.i.isNotEmpty()) conn.setHeader("Cookie", svc.i)
                    if (inf.headers.isNotEmpty()) inf.headers.forEach { conn.setHeader(it.key, it.value) }
                    // POST is used only when there is a body and the method matches "post" in any
                    // case. Otherwise the connection keeps its default method and the body is not
                    // sent.
                    if (body != null && inf.httpMethod.equals("POST", ignoreCase = true)) {
                        conn.setMethod(HttpConnection.Method.POST)
                        conn.setPayload(body.toString())
                    }
                    conn.execute()
                    val resp = conn.responseCode
                    // Capture happens only while svc.i is still empty. For example, "auth=xyz;
                    // Path=/; HttpOnly" is split on ";" and the whole "auth=xyz" segment is
                    // stored. Any parsing exception is ignored.
                    if (svc.i.isEmpty()) {
                        val cd = conn.getResponseHeader("Set-Cookie")
                        if (cd != null && cd.contains(";")) {
                            try { for (c in cd.split(";")) { if (c.contains("auth=")) { svc.i = c; break } } } catch (e: Exception) {}
                        }
                    }
                    // Only status 200 counts as success. Other codes go to the listener with the
                    // status and error text, and an IOException is reported with code 0.
                    if (resp == 200) Util.postSuccess(inf.responseListener, conn.responseString)
                    else Util.postError(inf.responseListener, ServiceCommandError(resp, conn.errorString))
                } catch (err: IOException) { err.printStackTrace(); Util.postError(inf.responseListener, ServiceCommandError(0, err.message, null)) }
            }
            4 -> J6.a(receiver as LinkedHashMap<Long, F6_2>, arg0 as F6_2)
            5 -> R1_2.z(receiver as R1_2, arg0 as AdMetaInfo)
            6 -> U3_2.a(receiver as Int, arg0 as Context)
            7 -> o6_2.x(receiver as o6_2, arg0 as AdMetaInfo)
            8 -> we.a(receiver as we, arg0 as MutableMap<String, String>)
            // The exception is handed to arg0 first and then rethrown, so the thread running this
            // still fails.
            9 -> { val r = receiver as Runnable; try { r.run() } catch (e: Exception) { (arg0 as h_2.a).b(e); throw e } }
            else -> { val evt = receiver as DeviceEvent; if ((evt.value as ConnectionStatus) == ConnectionStatus.DISCONNECTED && (arg0 as MiniPlayerView).visibility == View.VISIBLE) CastManager.getPlayer().reset(true) }
        }
    }
}
