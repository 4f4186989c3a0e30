package tasks

import app.connect.PauseCommandListener
import app.connect.PlaybackManager

/** Pauses what the session plays on the TV (main thread); an unknown session does nothing. */
class PausePlaybackTask(private val sessionId: String) : Runnable {
    override fun run() {
        PlaybackManager.sessionsById[sessionId]?.launchHolder?.mediaControl?.pause(PauseCommandListener(sessionId))
    }
}
