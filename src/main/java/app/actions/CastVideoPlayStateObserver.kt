/*
 * Refreshes CastVideoActivity's progress UI on every cast playback event. When the event is
 * PLAY_STARTED, it also asks RateManager to show the "STAGE_ONE" rating prompt through the
 * activity's fragment manager.
 */
package app.actions

import androidx.lifecycle.Observer
import app.cast2.PlaybackEvent
import app.connect.ConnectSdkSession
import app.core.RateManager
import com.dalvevan.samsung.remote.ui.CastVideoActivity

/**
 * 观察投屏播放事件（PlaybackEvent），每次变化时刷新进度 UI，
 * 并在 PLAY_STARTED 时触发评分引导。
 */
class CastVideoPlayStateObserver(
	private val activity: CastVideoActivity
) : Observer<PlaybackEvent<ConnectSdkSession>> {

	override fun onChanged(p0: PlaybackEvent<ConnectSdkSession>) {
		activity.updateProgressUi()
		if (p0.type == PlaybackEvent.CastEventType.PLAY_STARTED) {
			val fm = activity.getSupportFragmentManager()
			RateManager.showCustomRate(activity, fm, true, "STAGE_ONE")
		}
	}
}
