/*
 * Handles dialog dismiss buttons and cast player mute buttons; the action passed at construction
 * picks both the branch and the cast of the target, and any action outside 0 to 3 is treated as
 * CastWebMediaActivity. The dialog branches act before dismissing. The player branches animate the
 * button, log an event and send a volume command, but only while a device is connected.
 */
package app.ui3

import android.view.View
import app.actions.ButtonShrinkAnimListener
import app.actions.ViewShrinkAnimListener
import app.core.AnalyticsLogger
import com.dalvevan.samsung.remote.ui.CastVideoActivity
import com.dalvevan.samsung.remote.ui.CastWebMediaActivity
import device.ViewUtils

class PlayerClickListener(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // ConnectPairNoticeDialog
                val dialog = target as ConnectPairNoticeDialog
                val binding = dialog.binding
                if (binding != null) {
                    val connectDialogInput = binding.connectDialogInput
                    if (connectDialogInput != null) {
                        // Cancel clears the PIN input without calling onSubmit, unlike the OK
                        // branch in ControlClickListener.
                        connectDialogInput.text = null
                    }
                }
                dialog.dismiss()
            }
            1 -> {
                // RateUsDialog
                val dialog = target as RateUsDialog
                dialog.dismiss()
                AnalyticsLogger.logEvent("custom_rate_cancel", null)
            }
            2 -> {
                // SendTextDialog
                val dialog = target as SendTextDialog
                // OK reaches the handler before dismiss, and the input text is left as it is,
                // unlike the CANCEL branch in ActionClickListener2.
                dialog.resultHandler?.invoke(SendTextDialog.DialogResult.OK)
                dialog.dismiss()
            }
            3 -> {
                // CastVideoActivity
                val activity = target as CastVideoActivity
                ViewUtils.animateScale(v, 1.0f, 1.3f, 100L, ButtonShrinkAnimListener(v))
                // Without a current item the button still animates, but nothing is logged or sent.
                if (activity.viewModel.currentItem != null) {
                    AnalyticsLogger.logEvent("casting_video_player_mute", null)
                    val castPlayer = activity.viewModel.getCastPlayer()
                    if (castPlayer.getConnectedDevice() != null) {
                        val activeSessionId = castPlayer.activeSessionId!!
                        castPlayer.castImpl.setVolume(activeSessionId)
                    }
                }
            }
            else -> {
                // CastWebMediaActivity (default)
                val activity = target as CastWebMediaActivity
                // There is no current item check here: logging and the command depend only on a
                // connected device. That check is made again on a freshly fetched player before
                // sending.
                ViewUtils.animateScale(v, 1.0f, 1.3f, 100L, ViewShrinkAnimListener(v))
                val castPlayer = activity.viewModel.getCastPlayer()
                if (castPlayer.getConnectedDevice() != null) {
                    AnalyticsLogger.logEvent("casting_web_player_mute", null)
                    val castPlayer2 = activity.viewModel.getCastPlayer()
                    if (castPlayer2.getConnectedDevice() != null) {
                        val activeSessionId = castPlayer2.activeSessionId!!
                        castPlayer2.castImpl.setVolume(activeSessionId)
                    }
                }
            }
        }
    }
}
