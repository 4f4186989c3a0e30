package device.provider

import device.brand.DeviceBrand
import device3.CustomEvent

/** A source of TVs of some brands for DeviceManager: finds them, connects to them and sends them commands. */
interface DeviceProvider {
    fun supportedBrands(): ArrayList<DeviceBrand>

    fun start() {}

    fun stop() {}

    fun connect(rawDevice: Any)

    fun disconnect(device: Any?)

    fun sendCommand(rawDevice: Any, cmd: CustomEvent.CommandType?, param: Any?)
}
