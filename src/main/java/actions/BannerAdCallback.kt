package actions

import androidx.fragment.app.FragmentActivity
import app.core.AnalyticsLogger
import com.dalvevan.samsung.remote.databinding.FragmentAppsBinding
import com.dalvevan.samsung.remote.ui.FragmentApps

/** The apps page banner is in its container: the container takes the banner height, given in dp. */
class BannerAdCallback(
    private val binding: FragmentAppsBinding,
    private val activity: FragmentActivity,
    private val fragment: FragmentApps
) : (Int) -> Unit {
    override fun invoke(heightDp: Int) {
        AnalyticsLogger.logBannerRequestSuccess()
        binding.appsBannerAdView.layoutParams.height =
            (heightDp * activity.resources.displayMetrics.density + 0.5f).toInt()
    }
}
