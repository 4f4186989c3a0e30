/*
 * Dispatches observer notifications to one of two screens according to kind. Kind 0 expects a
 * CastImageActivity target and PlaybackEvent values, and resyncs the cast state on every event.
 * Any other kind expects a ConnectActivity, ignores the value, and reloads the device list from
 * ConnectViewModel.
 */
package app.actions

import androidx.lifecycle.Observer
import app.cast2.PlaybackEvent
import app.core.RateManager
import app.window.InsetsAwareActivity
import com.dalvevan.samsung.remote.ui.CastImageActivity
import com.dalvevan.samsung.remote.ui.ConnectActivity

class ActivityEventObserver(val target: InsetsAwareActivity<*>, val kind: Int) : Observer<Any?> {
    override fun onChanged(event: Any?) {
        when (kind) {
            0 -> {
                val castEvent = event as PlaybackEvent<*>
                val activity = target as CastImageActivity
                activity.syncCastState()
                // Only the start of playback asks RateManager for the rating prompt.
                if (castEvent.type == PlaybackEvent.CastEventType.PLAY_STARTED) {
                    RateManager.showCustomRate(
                        activity,
                        activity.supportFragmentManager,
                        true,
                        "STAGE_ONE"
                    )
                }
            }
            else -> {
                val activity2 = target as ConnectActivity
                activity2.setDeviceList(app.viewmodel.ConnectViewModel.availableDevices)
            }
        }
    }
}
