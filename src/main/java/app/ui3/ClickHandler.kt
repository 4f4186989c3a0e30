/*
 * Routes a click to one of several screens, with actionType choosing how target is cast and what
 * is done with it. Type 0 sets a rating of 1 and type 1 dismisses a dialog. Type 2 animates the
 * button and sends a volume change to the cast session. Any other value refreshes a channel list.
 */
package app.ui3

import android.view.View
import androidx.core.os.bundleOf
import com.dalvevan.samsung.remote.ui.CastVideoActivity
import com.dalvevan.samsung.remote.ui.FragmentApps
import app.core.AnalyticsLogger
import app.actions.ButtonShrinkAnimListener
import app.connect.CastManager
import device.ViewUtils

class ClickHandler(val target: Any, val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // A target whose class does not match its actionType makes the cast throw, and a null
        // target fails at the following non-null assertion.
        when (actionType) {
            0 -> (target as RateUsDialog).setRating(1)
            1 -> (target as AddShortcutDialog?)!!.dismiss()
            2 -> {
                val castVideoActivity = target as CastVideoActivity?
                ViewUtils.animateScale(v,1f,1.3f,100L,ButtonShrinkAnimListener(v))
                if(castVideoActivity!!.viewModel.castState!=null) {
                    AnalyticsLogger.logEvent("casting_video_player_volume_up", null)
                    val session = CastManager.getPlayer()
                    // Volume is sent only when the player has a current session, whose id is then
                    // assumed non-null.
                    if( session.currentSession != null ) {
                        val id = session.sessionId!!
                        session.castImpl.setVolume(id)
                    }
                }
            }
            else -> {
                val fragmentApps = target as FragmentApps?
                fragmentApps!!.hideKeyboard()
                val deviceInfo = fragmentApps.device
                if (deviceInfo != null) {
                    AnalyticsLogger.logEvent(
                        "click_channel_refresh",
                        bundleOf(AnalyticsLogger.deviceSource(deviceInfo))
                    )
                }
                fragmentApps.fetchChannels()
            }
        }
    }
}
