package device3

/**
 * An event from DeviceManager to the screens: [type] (routed by ordinal), [value] what happened (a
 * ConnectionStatus, a CustomEvent.DeviceCustomEventType, a ConnectStatus) and [data] what it carries.
 */
class DeviceEvent(val type: DeviceEventType, val value: Any?, val data: Any?) {

    // Order as the view models route by ordinal: 3 (WIFI) refreshes banners, 4 (ERROR) carries ConnectStatus.
    enum class DeviceEventType { DEVICE_LIST, DEVICE_STATUS, DEVICE_CUSTOM_EVENT, WIFI, ERROR, NETWORK }

    override fun toString(): String = "DeviceEvent $type $value $data"
}
