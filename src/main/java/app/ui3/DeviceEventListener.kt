/*
 * Forwards device-status events to the mini player by posting each, with the player view, in a
 * MultiArgRunnable on the main thread; every other event type is ignored.
 */
package app.ui3

import com.dalvevan.samsung.remote.customView.MiniPlayerView
import app.dispatch.MultiArgRunnable
import device3.DeviceEvent
import device3.DeviceEvent.DeviceEventType
import device.MainThreadExecutor

class DeviceEventListener(private val playerView: MiniPlayerView) :
    device3.DeviceEventListener {
    override fun onEvent(event: DeviceEvent) {
        if (event.type === DeviceEventType.DEVICE_STATUS) {
            MainThreadExecutor.post(MultiArgRunnable(10, event, playerView))
        }
    }
}
