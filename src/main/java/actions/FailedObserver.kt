package actions

import androidx.lifecycle.Observer
import com.dalvevan.samsung.remote.ui.ConnectActivity
import device.brand.DeviceBrand
import device.control.DeviceManager
import device3.ConnectionStatus
import device3.CustomEvent
import device3.DeviceEvent
import device3.DeviceInfo

/**
 * ConnectActivity's custom device events (kind 0): a TV that asks for pairing gets the pair
 * dialog, with the PIN entry for a legacy Samsung TV.
 */
class FailedObserver(private val activity: ConnectActivity, private val kind: Int) : Observer<DeviceEvent> {
    override fun onChanged(value: DeviceEvent) {
        if (value.value != CustomEvent.DeviceCustomEventType.REQUIRE_PAIRING) return
        val device = value.data as? DeviceInfo
            ?: DeviceManager.getDevicesWithStatus(ConnectionStatus.PAIRING).firstOrNull()
        activity.showPairDialog(device, device?.brand == DeviceBrand.SAMSUNG_LEGACY)
    }
}
