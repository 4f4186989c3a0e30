/*
 * Drives the cast-video seek bar drag. Each progress change hides the playback controls and shows
 * a floating thumb plus "current/total" text. Release hides those and sends one seekTo to the view
 * model. Both methods read durationMs from the activity and treat the progress as a fraction of
 * it.
 */
package app.actions

import android.view.View
import app.core.AnalyticsLogger
import com.dalvevan.samsung.remote.customView.SeekBar
import com.dalvevan.samsung.remote.ui.CastVideoActivity

/**
 * SeekBar 的进度变化监听器。
 * 作用：处理手动拖拽进度条时的交互，调用 ViewModel 执行实际的 seek 操作。
 */
class CastVideoSeekListener(
	private val activity: CastVideoActivity
) : SeekBar.ProgressChangeListener {

	override fun onProgressChanged(p0: Double) {
		// This flag is set to true on every drag step and reset to false on release.
		activity.isInitialized = true
		activity.binding.mediaControlVolContent.setVisibility(View.GONE)
		activity.binding.mediaControlContent.setVisibility(View.GONE)
		activity.binding.ivLoading.setVisibility(View.GONE)
		activity.binding.mediaMlv.setVisibility(View.GONE)
		activity.binding.mediaSeekProgressInfo.setVisibility(View.VISIBLE)
		activity.binding.mediaControlSeekBarThumb.setVisibility(View.VISIBLE)
		// A negative duration counts as zero, so with no known length no time text is shown here
		// and no seek is sent on release.
		val duration = maxOf(activity.durationMs, 0L)
		if (duration > 0) {
			// With durationMs 120000 and p0 0.25, the target is 30000 ms.
			val first = (duration * p0).toLong()
			val current = CastVideoActivity.formatTime(first)
			val total = CastVideoActivity.formatTime(activity.durationMs)
			val text = "$current/$total"
			activity.binding.mediaSeekProgressInfo.setText(text)
		}
		// The thumb moves the same fraction of the bar's pixel width: 0.25 of 800 px is 200 px.
		activity.binding.mediaControlSeekBarThumb.setTranslationX((activity.binding.mediaControlSeekBar.getWidth() * p0).toFloat())
	}

	override fun onProgressEnded(p0: Double) {
		val duration = maxOf(activity.durationMs, 0L)
		activity.isInitialized = false
		AnalyticsLogger.logEvent("casting_video_player_progress_control", null)
		activity.binding.mediaControlSeekBarThumb.setVisibility(View.GONE)
		activity.binding.mediaSeekProgressInfo.setVisibility(View.GONE)
		if (duration > 0) {
			// The loading indicator only appears when a seek is actually issued. The controls
			// hidden during the drag are not shown again here.
			activity.binding.ivLoading.setVisibility(View.VISIBLE)
			activity.viewModel.seekTo((p0 * duration).toLong())
		}
	}
}
