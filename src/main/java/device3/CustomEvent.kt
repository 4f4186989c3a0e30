package device3

/**
 * An event between the device providers and DeviceManager: [type] says where it goes (DeviceManager routes by
 * its ordinal), [value] what happened (one of the enums below, a ConnectionStatus or a ConnectStatus) and
 * [data] what it carries.
 */
class CustomEvent(val type: EventType, val value: Any?, val data: Any?) {

    enum class EventType { DISCOVERY_EVENT, DEVICE_STATUS, DEVICE_CUSTOM_EVENT, ERROR }

    enum class DiscoveryEventType { NEW_DEVICE, UPDATE_DEVICE, LOST_DEVICE, ERROR }

    /** What the app asks a device to do. */
    enum class CommandType { KEY_EVENT, SEND_TEXT, SEND_PAIR_KEY, FETCH_CHANNEL, LAUNCH_CHANNEL, INPUT_SOURCE_LIST, SWITCH_INPUT_SOURCE }

    /** What a device reports besides its status. */
    enum class DeviceCustomEventType { REQUIRE_PAIRING, CHANNEL_LIST, VOLUME_CAPABILITY, INPUT_SOURCE_LIST, SWITCH_INPUT_SOURCE }

    enum class VendorCommand { LG_MOUSE }

    override fun toString(): String = "CustomEvent $type $value $data"
}
