package app.tasks

/** An AirPlay receiver found on the network. */
class AppleDeviceInfo(private val id: String, private val address: String, private val name: String) {
    fun deviceId() = id

    fun ipAddress() = address

    fun friendlyName() = name
}
