package app.actions

import androidx.lifecycle.Observer
import app.billing.CastSettings
import app.cast2.PlaybackEvent
import app.core.RateManager
import com.dalvevan.samsung.remote.ui.CastWebMediaActivity
import com.dalvevan.samsung.remote.ui.FragmentApps

/**
 * 通用 Observer 实现，通过 switchCode 区分场景。
 *
 * 场景 switchCode=0:
 *   持有 CastWebMediaActivity 并在 PlaybackEvent 变更时刷新播放状态，
 *   若事件类型为 PLAY_STARTED 则触发评分引导
 * 其他 switchCode:
 *   持有 FragmentApps 并在 Long value 变更时检查状态，
 *   若状态变化则重新加载广告并刷新右侧图标
 */
internal class CastWebAndAppsObserver(
	private val target: Any,
	private val switchCode: Int
) : Observer<Any> {

	override fun onChanged(value: Any) {
		if (switchCode == 0) {
			val event = value as PlaybackEvent<*>
			val context = target as CastWebMediaActivity
			// Every event refreshes playback. Only PLAY_STARTED also triggers the stage-one rating
			// prompt.
			context.refreshPlayback()
			if (event.type == PlaybackEvent.CastEventType.PLAY_STARTED) {
				val fm = context.getSupportFragmentManager()
				RateManager.showCustomRate(context, fm, true, "STAGE_ONE")
			}
			return
		}

		// The Long is only type-checked. Its value is unused.
		value as Long
		val setEnabled = CastSettings.isVip()
		val fragment = target as FragmentApps
		// Ads reload and the icon updates only when the VIP state changes from the last
		// seen value.
		if (fragment.connectedOnResume != setEnabled) {
			fragment.connectedOnResume = setEnabled
			fragment.refreshAds()
			fragment.updateRightImage()
		}
	}
}
