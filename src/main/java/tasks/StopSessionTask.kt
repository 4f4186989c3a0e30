package tasks

import app.connect.PlaybackManager
import com.connectsdk.service.MediaResponseListener

/** Stops what the session plays on the TV; the outcome goes to the player's onPlayStopped. */
class StopSessionTask(private val sessionId: String) : Runnable {
    override fun run() {
        PlaybackManager.sessionsById[sessionId]?.launchHolder?.mediaControl?.stop(MediaResponseListener(sessionId, 1))
    }
}
