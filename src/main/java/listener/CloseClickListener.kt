package listener

import android.view.View
import app.connect.CastManager
import app.core.MediaPlaybackController

/** The mini player's close button: the cast stops (the player hides when the stop is reported). */
class CloseClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        val player = CastManager.getPlayer()
        player.currentItem?.let { MediaPlaybackController.onStop(it) }
        player.stopPlayback(true)
    }
}
