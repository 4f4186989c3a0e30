/*
 * Holds the TV sessions that PlaybackManager opens, in start order, and treats the newest open one
 * as current. Pause, resume and the device lookup act on that current session, while play and stop
 * reach every session. PlaybackManager reports each step through the synchronized on-methods,
 * which update the matching session and then pass a PlaybackEvent to every listener on the calling
 * thread. A report for an unknown id still sends an event with a null session, except session end
 * and status updates, which are dropped.
 */
package app.cast2

import app.cast2.PlaybackEvent.CastEventType
import app.cast2.PlaySession.PlaybackState
import app.connect.ConnectSdkSession
import app.connect.PlaybackManager
import com.connectsdk.device.ConnectableDevice
import remote.common.media.MediaItem
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The cast player: keeps the sessions PlaybackManager opens on connected TVs, the item being cast,
 * turns PlaybackManager's reports into PlaybackEvents for its listeners, and asks PlaybackManager
 * to play, pause, resume and stop.
 */
open class CastPlayer {
    /**
     * Copy-on-write, so dispatchEvent walks a snapshot and a listener may remove itself inside
     * onEvent; addListener does not check for duplicates, so a listener added twice gets each
     * event twice.
     */
    val listeners = CopyOnWriteArrayList<PlayerListener<ConnectSdkSession>>()
    /**
     * Insertion-ordered, so the last value is the newest session; a repeated start for an id
     * already present replaces its value but keeps its old place.
     */
    val sessions = LinkedHashMap<String, PlaySession<ConnectSdkSession>>()
    @get:JvmName("currentItemValue")
    var currentItem: MediaItem? = null
    val castImpl: PlaybackManager get() = PlaybackManager

    /** The list the screens and the notification's previous/next buttons walk through. */
    val items = CopyOnWriteArrayList<MediaItem>()
    val playList: CopyOnWriteArrayList<MediaItem> get() = items
    val videoList: CopyOnWriteArrayList<MediaItem> get() = items

    /**
     * Example: sessions a then b start, so b is current; when b ends, a becomes current again.
     */
    val currentSession: PlaySession<ConnectSdkSession>? get() = sessions.values.lastOrNull()
    val sessionId: String? get() = currentSession?.id
    val activeSessionId: String? get() = sessionId

    /** The TV of the current session. */
    fun getConnectedDevice(): ConnectableDevice? = currentSession?.impl?.rawDevice

    fun getCurrentItem(): MediaItem? = currentItem
    fun currentItem(): MediaItem? = currentItem
    fun currentMediaItem(): MediaItem? = currentItem
    fun getCurrentMediaItem(): MediaItem? = currentItem
    fun session(): PlaySession<ConnectSdkSession>? = currentSession
    fun getPlaybackState(): PlaySession<ConnectSdkSession>? = currentSession

    fun setItems(list: List<MediaItem>) {
        // Without this check, passing items itself would clear the list before it is copied and
        // leave it empty.
        if (list === items) return
        items.clear()
        items.addAll(list)
    }

    fun setPlayList(list: List<MediaItem>) = setItems(list)

    fun indexOfItem(item: MediaItem?): Int = items.indexOf(item)

    fun indexOf(item: MediaItem?): Int = indexOfItem(item)

    /**
     * False with no sessions; a session in any state but IDLE counts, including PREPARE and PAUSE.
     */
    val isStarted: Boolean
        get() = sessions.values.any { it.state != PlaybackState.IDLE }

    fun interface PlayerListener<T> {
        fun onEvent(event: PlaybackEvent<T>)
    }

    fun addListener(listener: PlayerListener<ConnectSdkSession>) {
        listeners.add(listener)
    }

    fun removeListener(listener: PlayerListener<ConnectSdkSession>) {
        listeners.remove(listener)
    }

    fun dispatchEvent(type: CastEventType, session: PlaySession<ConnectSdkSession>?, data: Any? = null) {
        val event = PlaybackEvent(type, session, data)
        for (listener in listeners) listener.onEvent(event)
    }

    /** Casts the item on every open session. */
    fun play(item: MediaItem) {
        // Kept even when no session is open; then no event is sent and no load starts.
        currentItem = item
        for (session in sessions.values) {
            session.content = item
            session.state = PlaybackState.PREPARE
            // USER_STARTED goes out with the session already in PREPARE and before loadMedia is
            // called, so any report that load causes comes after it.
            dispatchEvent(CastEventType.USER_STARTED, session)
            castImpl.loadMedia(session.id, item)
        }
    }

    fun startPlay(item: MediaItem) = play(item)

    fun setCurrent(item: MediaItem) = play(item)

    fun pausePlay() {
        // Acts only on the current session; with no session nothing is sent.
        val id = sessionId ?: return
        castImpl.pausePlayback(id)
    }

    fun resumePlay() {
        val id = sessionId ?: return
        castImpl.resumePlayback(id)
    }

    fun stopPlay(notify: Boolean) = stopPlayback(notify)

    fun stop(notify: Boolean) = stopPlayback(notify)

    fun stopPlayback(notify: Boolean) {
        for (session in sessions.values) {
            castImpl.stopSession(session.id)
            // The session stays in the map; only onSessionEnd removes it.
            session.state = PlaybackState.IDLE
            if (notify) dispatchEvent(CastEventType.PLAY_STOPPED, session, true)
        }
    }

    fun reset(notify: Boolean) {
        stopPlayback(notify)
        currentItem = null
    }

    @Synchronized
    fun onSessionStarted(id: String, state: PlaybackState) {
        val session = PlaySession<ConnectSdkSession>(id, state)
        // Null when PlaybackManager holds no session under this id, and getConnectedDevice then
        // returns null for it.
        session.impl = PlaybackManager.sessionsById[id]
        sessions[id] = session
        dispatchEvent(CastEventType.SESSION_STARTED, session)
    }

    @Synchronized
    fun onSessionEnd(id: String) {
        // An id that never started or has already ended is ignored without an event.
        val session = sessions.remove(id) ?: return
        session.state = PlaybackState.IDLE
        dispatchEvent(CastEventType.SESSION_END, session)
    }

    @Synchronized
    fun onPlayStarted(id: String, success: Boolean) {
        val session = sessions[id]
        // A failed start puts the session back to IDLE and is reported as PLAY_ERROR with false as
        // data.
        if (session != null && success) session.state = PlaybackState.PLAYING
        if (session != null && !success) session.state = PlaybackState.IDLE
        dispatchEvent(if (success) CastEventType.PLAY_STARTED else CastEventType.PLAY_ERROR, session, success)
    }

    @Synchronized
    fun onPlayStopped(id: String, success: Boolean) {
        val session = sessions[id]
        // A failed stop leaves the state as it was.
        if (session != null && success) session.state = PlaybackState.IDLE
        dispatchEvent(CastEventType.PLAY_STOPPED, session, success)
    }

    @Synchronized
    fun onPlayPaused(id: String, success: Boolean) {
        val session = sessions[id]
        if (session != null && success) session.state = PlaybackState.PAUSE
        dispatchEvent(CastEventType.PLAY_PAUSED, session, success)
    }

    @Synchronized
    fun onPlayResumed(id: String, success: Boolean) {
        val session = sessions[id]
        if (session != null && success) session.state = PlaybackState.PLAYING
        dispatchEvent(CastEventType.PLAY_RESUMED, session, success)
    }

    @Synchronized
    fun onSeek(id: String, position: Long, success: Boolean) {
        val session = sessions[id]
        if (session != null && success) session.position = position
        dispatchEvent(CastEventType.SEEK, session, success)
    }

    @Synchronized
    fun onPlayStatusUpdate(id: String, state: PlaybackState) {
        // Unlike the other reports, an unknown id sends no event here.
        val session = sessions[id] ?: return
        session.state = state
        dispatchEvent(CastEventType.PLAY_STATUS, session, state)
    }

    @Synchronized
    fun onVolume(volume: Double, id: String) {
        val session = sessions[id]
        if (session != null) session.volume = volume
        dispatchEvent(CastEventType.VOLUME, session, volume)
    }
}
