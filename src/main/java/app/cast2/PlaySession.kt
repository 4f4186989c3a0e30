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

    fun updateProgress(position: Long) {
        this.position = position
    }

    enum class PlaybackState { IDLE, PREPARE, LOADING, WAITING, BUFFERING, PAUSE, PLAYING }
}
