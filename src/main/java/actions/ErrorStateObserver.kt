package actions

import androidx.lifecycle.Observer
import com.dalvevan.samsung.remote.ui.FragmentApps

/** Fetching the TV's app list failed (kind 1): the apps page shows what it has for its state. */
class ErrorStateObserver(private val fragment: FragmentApps, private val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.updateViewVisibility()
    }
}
