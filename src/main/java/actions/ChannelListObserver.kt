package actions

import androidx.lifecycle.Observer
import com.dalvevan.samsung.remote.ui.FragmentApps
import device3.DeviceEvent

/** The TV's app list arrived (kind 1): the apps page shows it for its device and logs the count. */
class ChannelListObserver(private val fragment: FragmentApps, private val kind: Int) : Observer<DeviceEvent> {
    override fun onChanged(value: DeviceEvent) {
        val device = fragment.device ?: fragment.viewModel.getConnectedDevice() ?: return
        fragment.updateAppList(device, true)
        fragment.updateViewVisibility()
    }
}
