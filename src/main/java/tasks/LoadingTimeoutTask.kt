package tasks

import android.view.View
import com.dalvevan.samsung.remote.databinding.FragmentAppsBinding

/** Kind 11: the apps page was left a moment ago, so its banner is put away until the next resume. */
class LoadingTimeoutTask(private val binding: FragmentAppsBinding, private val kind: Int) : Runnable {
    override fun run() {
        binding.appsBannerAdView.visibility = View.GONE
    }
}
