package listener

import app.core.AnalyticsLogger
import com.dalvevan.samsung.remote.databinding.FragmentSettingBinding

/** The setting page's banner was clicked: logged as its click event. */
class BannerClickCallback(private val bind: FragmentSettingBinding) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logEvent("setting_banner_user_click")
    }
}
