package actions

import androidx.lifecycle.Observer
import com.dalvevan.samsung.remote.ui.RemoteFragment

/** RemoteFragment's ad-switch ticks (kind 1): the banner and the VIP icon follow the new state. */
class LastUpdateObserver(private val fragment: RemoteFragment, private val kind: Int) : Observer<Long> {
    override fun onChanged(value: Long) {
        fragment.updateBannerAd()
        fragment.updateVip()
    }
}
