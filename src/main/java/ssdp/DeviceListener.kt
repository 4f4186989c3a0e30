package ssdp

/**
 * Device events.
 */
interface DeviceListener {

    /**
     * Emits a [DeviceDescription] when found.
     *
     * @param description DeviceDescription.
     */
    fun onDeviceFound(description: DeviceDescription)

}
