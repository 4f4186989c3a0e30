package actions

import androidx.lifecycle.Observer
import app.firetv.remote.DispatchCallback
import app.viewmodel.ConnectViewModel
import com.dalvevan.samsung.remote.ui.ConnectActivity
import device3.ConnectionStatus
import device3.DeviceEvent

/**
 * ConnectActivity's device-status events (kind 0): the list shows each device's new status, and
 * once a device is CONNECTED the page closes and asks MainActivity to go on (DispatchCallback 1).
 */
class ConnectingObserver(private val activity: ConnectActivity, private val kind: Int) : Observer<DeviceEvent> {
    override fun onChanged(value: DeviceEvent) {
        activity.setDeviceList(ConnectViewModel.availableDevices)
        if (value.value == ConnectionStatus.CONNECTED && !activity.isFinishing) {
            DispatchCallback(activity, 1).invoke(false)
        }
    }
}
