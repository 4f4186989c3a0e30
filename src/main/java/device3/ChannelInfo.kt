/*
 * Holds one channel of a device: ids and name are set at construction, and display and state
 * fields start at default values.
 */
package device3

import android.graphics.Bitmap

class ChannelInfo(
    var deviceId: String,
    var channelId: String,
    val channelName: String,
    val iconInfo: String = ""
) {
    var enabled = false
    var priority: Int = 0
    var iconBitmap: Bitmap? = null
    var timestamp = -1L
    var retryCount = -1

    var subtitle: String = ""

    override fun toString(): String {
        return "deviceId: $deviceId channelName: $channelName iconInfo: $iconInfo"
    }

}
