package actions

import androidx.lifecycle.Observer
import com.dalvevan.samsung.remote.ui.RemoteFragment
import device.brand.DeviceBrand
import device3.DeviceEvent

/**
 * RemoteFragment's device-status events (kind 2): the connect icon shows whether a TV is
 * connected, the function row takes the layout for its brand, and the VIP icon is refreshed.
 */
class StatusObserver(private val fragment: RemoteFragment, private val kind: Int) : Observer<DeviceEvent> {
    override fun onChanged(value: DeviceEvent) {
        val binding = fragment.binding ?: return
        val device = fragment.viewModel.getConnectedDevice()
        binding.remoteConnectDevice.isSelected = device != null
        binding.remoteFunctionView.useWideLayout = device?.brand != DeviceBrand.SAMSUNG_LEGACY
        binding.remoteFunctionView.requestLayout()
        fragment.updateVip()
    }
}
