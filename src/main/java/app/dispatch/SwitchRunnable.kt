/*
 * Runs one of sixteen deferred actions chosen by kind, with receiver cast to the type that branch
 * expects. Kind 3 keeps a RokuService task repeating every 800 ms. Kind 6, on API 33 and above,
 * carries app locales over to the system once and enables a locale metadata service. Kind 14
 * starts the Play in-app review flow. Any kind outside 0 to 14 removes a Fire TV device's player
 * from DeviceManager.
 */
package app.dispatch

import app.core.RateManager
import app.core.ReviewCompleteListener
import app.core.JobConfigProvider
import app.callbacks.FireTvDevice
import device.control.DeviceManager
import device3.ChannelInfo
import com.google.android.play.core.review.ReviewManagerFactory
import review.ReviewCallback

import ads_mobile_sdk.x63

import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Handler

import androidx.activity.n_2

import com.adjust.sdk.ActivityHandler
import com.dalvevan.samsung.remote.apps.AppsCacheControl
import com.dalvevan.samsung.remote.ui.ConnectActivity
import com.dalvevan.samsung.remote.ui.MainActivity
import com.connectsdk.service.RokuService
import com.inmobi.media.E6_2
import com.inmobi.media.J4_2
import com.inmobi.media.M1_2
import com.inmobi.media.o6_2
import com.inmobi.media.we
import com.vungle.ads.internal.util.q_2

/**
 * The argument order here is receiver then kind, which is the reverse of MultiArgRunnable.
 */
class SwitchRunnable(
    @JvmField val receiver: Any,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            // A new Success object is created for every run.
            0 -> (receiver as x63<CallResult?>).onSuccess(CallResults.Success())
            1 -> n_2.a(receiver as n_2)
            2 -> (receiver as ActivityHandler).sendReftagReferrer()
            3 -> {
                val svc = receiver as RokuService
                // With svc.j null, nothing runs and nothing is re-posted.
                if (svc.j == null) return
                svc.r(RokuService.c(svc))
                // svc.k, when set, is posted again 800 ms later on svc.j.
                svc.k?.let { svc.j!!.postDelayed(it, 800) }
            }
            4 -> com.vungle.ads.internal.presenter.e_2.d(receiver as com.vungle.ads.internal.presenter.e_2)
            5 -> q_2.b(receiver as Function0<*>)
            6 -> {
                // Per-app locale APIs exist only from API 33 onward.
                if (Build.VERSION.SDK_INT >= 33) {
                    val context = receiver as Context
                    val name = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    // In PackageManager, 1 is the enabled state. Once the component has been
                    // enabled below, later runs skip all of this work.
                    if (context.packageManager.getComponentEnabledSetting(name) != 1) {
                        i.f_2.a
                        val locales: M.j_2 = if (M.a_2.b()) {
                            // The first delegate that still has a context supplies the locale service
                            var localeService: Any? = null
                            val iterator = i.f_2.g.iterator()
                            while (iterator.hasNext()) {
                                // Entries whose get() returns null, or whose delegate has no
                                // context, are skipped. The loop stops at the first usable one.
                                val delegate = iterator.next().get() ?: continue
                                val delegateContext = delegate.f() ?: continue
                                localeService = delegateContext.getSystemService("locale")
                                break
                            }
                            if (localeService != null) M.j_2.b(i.f_2.b_2.a(localeService)) else M.j_2.b
                        } else {
                            i.f_2.c_4 ?: M.j_2.b
                        }
                        // If no locales were found, the stored ones from i.t_2.b are applied
                        // through the "locale" system service. Nothing is applied when that
                        // service is null.
                        if (locales.a.a.isEmpty()) {
                            val stored = i.t_2.b(context)
                            val localeService = context.getSystemService("locale")
                            if (localeService != null) {
                                i.f_2.b_2.b(localeService, i.f_2.a_2.a(stored))
                            }
                        }
                        // This enables the component with flag 1, which is DONT_KILL_APP, so the
                        // app process keeps running.
                        context.packageManager.setComponentEnabledSetting(name, 1, 1)
                    }
                }
                // This flag is set on every kind-6 run, including below API 33 and when the
                // component was already enabled.
                i.f_2.f = true
            }
            7 -> E6_2.a(receiver as E6_2)
            8 -> J4_2.a(receiver as J4_2)
            9 -> M1_2.f(receiver as M1_2)
            10 -> o6_2.B(receiver as o6_2)
            11 -> we.b(receiver as we)
            12 -> AppsCacheControl.updateAppItem(receiver as ChannelInfo)
            13 -> { ConnectActivity.CONNECT_TYPE_DEFAULT; (receiver as ConnectActivity).finish() }
            14 -> {
                val activity = receiver as MainActivity
                try {
                    // Any exception from preparing or starting the review is swallowed, so run
                    // never fails here.
                    RateManager.prepare()
                    val callback = ReviewCallback(0)
                    if (JobConfigProvider.isGooglePlayRateEnable) {
                        val reviewManager = ReviewManagerFactory.create(activity)
                        // requestReviewFlow completes asynchronously, and the listener continues
                        // the flow with the activity and callback.
                        val task = reviewManager.requestReviewFlow()
                        task.addOnCompleteListener(ReviewCompleteListener(reviewManager, activity, callback))
                    }
                } catch (e: Exception) {
                }
            }
            else -> { val handler: Handler = DeviceManager.handler; val id = (receiver as FireTvDevice).getPlayer()!!.getUniqueIdentifier(); DeviceManager.removeDevice(id) }
        }
    }
}
