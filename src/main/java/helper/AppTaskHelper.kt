package helper

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.core.DeviceInfoReporter
import app.ui3.RateUsDialog
import remote.market.config.ConfigManager
import util.MarketLauncher

/**
 * The setting page's rows: the rate-us dialog, the terms and privacy pages, the contact link with
 * the device report, and the troubleshoot link (remote config; empty hides it).
 */
object AppTaskHelper {
    fun rateApp(activity: FragmentActivity) {
        RateUsDialog().show(activity.supportFragmentManager, "rate_us")
    }

    fun gotoTerms(context: Context) = MarketLauncher.openUrl(context, "https://www.vendor.example/terms-of-use/")

    fun gotoPrivacy(context: Context) = MarketLauncher.openLink(context, "https://www.remoteapp.example/privacy-policy/")

    fun contactUs(context: Context) = MarketLauncher.openLink(context, DeviceInfoReporter.getDeviceInfo())

    fun loadSettingKey(): String? = ConfigManager.getString("samsung_remote_troubleshoot_url").ifEmpty { null }
}
