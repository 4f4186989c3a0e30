package androidx.mediarouter.media

import app.connect.PlaybackManager

/** The app's runnable R8 put here. Kind 8 (session id): one step of volume up on the session's TV. */
class VolumeUpRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val sessionId = target as String
                PlaybackManager.sessionsById[sessionId]?.volumeControl?.volumeUp(null)
            }
        }
    }
}
