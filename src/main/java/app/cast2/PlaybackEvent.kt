package app.cast2

/** What happened to a cast session; `data` carries the success flag, position or volume. */
class PlaybackEvent<T>(val type: CastEventType, val session: PlaySession<T>?, val data: Any? = null) {
    val value: Any? get() = data

    // CastManager starts the notification service on ordinals 0 and 3 and stops it on 1 and 12.
    enum class CastEventType {
        PLAY_STARTED, PLAY_STOPPED, PLAY_PAUSED, PLAY_RESUMED, PLAY_ERROR, PLAY_PROGRESS, PLAY_LOADING,
        PLAY_STATUS, SEEK, VOLUME, SESSION_STARTED, USER_STARTED, SESSION_END, TRANSCODE_FAILED
    }
}
