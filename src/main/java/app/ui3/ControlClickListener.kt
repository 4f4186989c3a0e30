/*
 * Handles clicks for five screens plus a fallback; the action passed at construction picks both
 * the branch and the cast of the target, and any action outside 0 to 4 is treated as VipActivity.
 * The branches cover the pairing dialog's OK button, submitting a rating, a cast video control,
 * opening the connect screen and two links. Most of them log an analytics event alongside the
 * work.
 */
package app.ui3

import android.view.View
import androidx.lifecycle.coroutineScope
import app.actions.ButtonShrinkAnimListener
import app.core.AnalyticsLogger
import util.MarketLauncher
import androidx.core.os.bundleOf
import com.dalvevan.samsung.remote.ui.CastFragment
import com.dalvevan.samsung.remote.ui.CastVideoActivity
import com.dalvevan.samsung.remote.ui.ConnectActivity
import com.dalvevan.samsung.remote.ui.FragmentSetting
import com.dalvevan.samsung.remote.ui.VipActivity
import device.ViewUtils
import kotlinx.coroutines.launch

class ControlClickListener(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // ConnectPairNoticeDialog
                val dialog = target as ConnectPairNoticeDialog
                // The typed text is read before the input is cleared below, so onSubmit gets what
                // was entered; a missing binding or input yields an empty string.
                val onSubmit = dialog.onSubmit
                if (onSubmit != null) {
                    val connectDialogInput = dialog.binding?.connectDialogInput
                    val text = connectDialogInput?.text?.toString() ?: ""
                    onSubmit.invoke(text)
                }
                val binding = dialog.binding
                if (binding != null) {
                    val connectDialogInput2 = binding.connectDialogInput
                    if (connectDialogInput2 != null) {
                        connectDialogInput2.text = null
                    }
                }
                dialog.dismiss()
            }
            1 -> {
                // RateUsDialog
                val dialog = target as RateUsDialog
                // submitRating runs in the coroutine scope of the dialog's lifecycle, which is
                // cancelled on destroy. The event below is logged without waiting for it, and
                // rating is read as a string at once.
                dialog.lifecycle.coroutineScope.launch {
                    dialog.submitRating()
                }
                AnalyticsLogger.logEvent("custom_rate_submit", bundleOf(Pair("star_count", dialog.rating.toString())))
            }
            2 -> {
                // CastVideoActivity
                val activity = target as CastVideoActivity
                // The button scales from 1.0 to 1.3 over 100 ms even when no item is playing.
                ViewUtils.animateScale(v, 1.0f, 1.3f, 100L, ButtonShrinkAnimListener(v))
                if (activity.viewModel.currentItem != null) {
                    AnalyticsLogger.logEvent("casting_video_player_volume_down", null)
                    val castPlayer = activity.viewModel.getCastPlayer()
                    if (castPlayer.getConnectedDevice() != null) {
                        // The !! requires an active session id whenever a device is connected.
                        val activeSessionId = castPlayer.activeSessionId!!
                        castPlayer.castImpl.setMuted(activeSessionId)
                    }
                }
            }
            3 -> {
                // CastFragment
                ConnectActivity.Launcher2.launch(0, (target as CastFragment).activity)
            }
            4 -> {
                // FragmentSetting
                val setting = target as FragmentSetting
                // With a null settingKey no link opens, but the event is still logged.
                setting.settingKey?.let {
                    MarketLauncher.openLink(setting.activity, it)
                }
                AnalyticsLogger.logEvent("troubleshoot", bundleOf(Pair("source", "setting")))
            }
            else -> {
                // VipActivity (privacy policy)
                val activity = target as VipActivity
                MarketLauncher.openLink(activity, "https://www.remoteapp.example/privacy-policy/")
            }
        }
    }
}
