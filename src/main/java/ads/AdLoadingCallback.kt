package ads

import androidx.fragment.app.Fragment
import com.dalvevan.samsung.remote.customView.LoadingAdView

/**
 * What the loading overlay runs when its wait is over (kind 1, the remote page): the ad action,
 * after which the overlay no longer follows the fragment's lifecycle.
 */
class AdLoadingCallback(
    private val action: () -> Unit,
    private val fragment: Fragment,
    private val view: LoadingAdView,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        action()
        fragment.lifecycle.removeObserver(view)
    }
}
