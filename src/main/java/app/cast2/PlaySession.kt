package app.cast2

import remote.common.media.MediaItem

/** One cast session on a TV: its id, what it plays, the playback state, position and duration (ms). */
class PlaySession<T>(val id: String, var state: PlaybackState) {
    var content: MediaItem? = null
    var impl: T? = null
    var position: Long = 0
    var duration: Long = 0
    var volume: Double = 0.0

    val sessionId: String get() = id
    val mediaItem: MediaItem? get() = content
    val media: MediaItem? get() = content
    val currentPositionMs: Long get() = position
    val playerState: PlaybackState get() = state

    fun updateProgress(position: Long) {
        this.position = position
    }

    // Ordinals 1 to 3 are the loading states (CastWebMediaActivity).
    enum class PlaybackState { IDLE, PREPARE, WAITING, BUFFERING, PAUSE, PLAYING }
}
