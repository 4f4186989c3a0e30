package app.firetv.remote

import app.connect.PlaybackManager
import app.connect.SeekListener

/** Seeks the session's media to a position (ms); the outcome goes to the player's onSeek. */
class SeekTask(private val sessionId: String, private val position: Long) : Runnable {
    override fun run() {
        PlaybackManager.sessionsById[sessionId]?.launchHolder?.mediaControl?.seek(position, SeekListener(sessionId, position))
    }
}
