package app.ui3

import android.view.View
import app.core.AnalyticsLogger
import androidx.core.os.bundleOf
import com.dalvevan.samsung.remote.ui.CastFragment
import com.dalvevan.samsung.remote.ui.CastImageActivity
import com.dalvevan.samsung.remote.ui.FragmentSetting
import com.dalvevan.samsung.remote.ui.VipActivity
import util.MarketLauncher
import app.billing.CastSettings

/**
 * action picks both the target type and the behaviour. Codes above 4 open the terms page from
 * VipActivity. A target of the wrong type throws ClassCastException.
 */
class ActionClickListener(private val target: Any?, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> (target as AutoConnectTipsDialog).dismiss()
            1 -> (target as PermissionTipsDialog).let {
                AnalyticsLogger.logEvent("click_notification_supplement", bundleOf("source" to "allow"))
                // The result is delivered before dismissing. If no callback is set, the dialog is
                // still dismissed.
                it.resultCallback?.invoke(true)
                it.dismiss()
            }
            2 -> (target as CastImageActivity).stopCasting(true)
            3 -> (target as CastFragment).let {
                val activity = it.activity
                it.getViewModel()
                // The source label depends on CastSettings.isRemoteLimited at click time.
                VipActivity.launch(activity, if (CastSettings.isRemoteLimited) "Cast_page" else "cast", null)
            }
            4 -> (target as FragmentSetting).let {
                AnalyticsLogger.logEvent("rate_us", null)
                // Shown on the setting fragment's child manager under the tag "rate_us".
                RateUsDialog().show(it.childFragmentManager, "rate_us")
            }
            else -> MarketLauncher.openUrl(target as VipActivity, "https://www.vendor.example/terms-of-use/")
        }
    }
}
