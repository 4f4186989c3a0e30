package app.cast2

/** The side that drives the TV for the player (PlaybackManager). */
interface CastImpl {
    fun stopSession(sessionId: String)
}
