/*
 * Tracks Connect SDK playback sessions for each connected device and reports their lifecycle to
 * the CastPlayer in sessionManager. The device event listener creates a session when an allowed
 * device connects and ends sessions when devices disconnect, keeping sessionsByDevice and
 * sessionsById in step. playMedia launches a prepared URL on the DLNA service, then attaches a
 * PlayStateCallback to the resulting media control and, for video or web items, a ProgressFetcher.
 * Most control methods only post a task for the session id to the main thread.
 */
package app.connect

import android.annotation.SuppressLint
import androidx.mediarouter.media.VolumeUpRunnable
import app.cast2.CastImpl
import app.cast2.CastPlayer
import app.cast2.PlaySession
import app.core.ActionRunnable
import app.core.MediaPlaybackController
import app.firetv.remote.PinRequestRunnable
import app.firetv.remote.RemoteTask
import app.firetv.remote.SeekTask
import com.adjust.sdk.MultiActionRunnable
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.DLNAService
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError
import control.DeviceEntry
import device.brand.DeviceBrand
import device.MainThreadExecutor
import device.control.DeviceManager
import device3.ConnectionStatus
import device3.DeviceEvent
import device3.DeviceEventListener
import device3.DeviceInfo
import looper.UrlLooper
import mediaurl.UrlResolver
import remote.common.media.MediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebsiteMediaItem
import tasks.PausePlaybackTask
import tasks.StopSessionTask

@SuppressLint("StaticFieldLeak")
object PlaybackManager : CastImpl {

    var currentItem: MediaItem? = null
    /**
     * Tag passed to MediaPlaybackController.updateSession; stopSession resets it to empty.
     */
    var currentTag: String = ""
    /**
     * Counts launch retries; playMedia's error handler retries only while retryEnabled is set and
     * this count is below 3.
     */
    var retryCount: Int = 0
    var retryEnabled: Boolean = false

    @SuppressLint("StaticFieldLeak")
    var sessionManager: CastPlayer? = null

    @SuppressLint("StaticFieldLeak")
    var urlResolver: UrlResolver? = null

    /**
     * Both maps are updated together: each session is stored under its device id here and under
     * its own id in sessionsById.
     */
    val sessionsByDevice = HashMap<String, ConnectSdkSession>() // deviceId -> session
    val sessionsById = HashMap<String, ConnectSdkSession>()     // sessionId -> session
    /**
     * Only devices whose brand is in this list get sessions; with an empty list the listener
     * ignores every device.
     */
    val allowedDeviceIds = ArrayList<DeviceBrand>()
    var active = false
    var completionCallback: UrlLooper? = null
    val deviceEventListener = object : DeviceEventListener {
        override fun onEvent(event: DeviceEvent) {
            // Only status changes matter; the event's value carries the new connection status.
            if (event.type != DeviceEvent.DeviceEventType.DEVICE_STATUS) return

            val deviceInfos: List<DeviceInfo> = DeviceManager.getDevicesWithStatus()
            val status = event.value
            var device: DeviceInfo? = null

            // The last connected allowed device in the list wins, so with two such devices only
            // the later one gets a session from this event.
            if (status == ConnectionStatus.CONNECTED) {
                for (d in deviceInfos) {
                    if (allowedDeviceIds.contains(d.brand) &&
                        d.status == ConnectionStatus.CONNECTED
                    ) device = d
                }
                log("deviceEventListener onDeviceEvent $status device : $device")
                device ?: return

                // Devices without a DeviceEntry or without a MediaPlayer capability are skipped
                // without creating a session.
                val rawDevice = device.rawDevice as? DeviceEntry ?: return
                val service = rawDevice.device
                val mediaPlayer = service.getCapability(MediaPlayer::class.java)
                log("deviceEventListener ${rawDevice.type} mediaPlayer info : $mediaPlayer")
                mediaPlayer ?: return
                // A reconnect replaces the device's session: the old one's progress polling stops,
                // it is released, ended in the CastPlayer and dropped from sessionsById before the
                // new one is stored.
                sessionsByDevice[device.deviceId]?.let { old ->
                    old.progressFetcher?.stop()
                    old.release()
                    sessionManager?.onSessionEnd(old.id)
                    sessionsById.remove(old.id)
                }
                // The session id is the current epoch time in milliseconds, written as a decimal
                // string.
                val id = System.currentTimeMillis().toString()
                // Volume control is optional; a null vc gives the session no volume control and
                // skips the initial volume read.
                val vc = service.getCapability(VolumeControl::class.java)
                val session = ConnectSdkSession(id, service, rawDevice.type, mediaPlayer, vc)
                sessionsByDevice[device.deviceId] = session
                sessionsById[id] = session
                sessionManager?.onSessionStarted(id, PlaySession.PlaybackState.IDLE)

                vc?.getVolume(object : VolumeControl.VolumeListener {
                    override fun onSuccess(`object`: Float?) {
                        val volume = `object`
                        log("deviceEventListener getVolume onSuccess : $volume")
                        // A null volume is reported as 0.0.
                        sessionManager?.onVolume(volume?.toDouble() ?: 0.0, id)
                    }

                    override fun onError(error: ServiceCommandError?) {
                        log("deviceEventListener getVolume onError : $error")
                    }
                })

            } else if (status == ConnectionStatus.DISCONNECTED) {
                // Every allowed device now reported disconnected that still has a session is ended
                // here; its sessionsByDevice entry is removed in a second pass.
                val removeDevices = ArrayList<DeviceInfo>()
                for (d in deviceInfos) {
                    if (allowedDeviceIds.contains(d.brand) &&
                        d.status == ConnectionStatus.DISCONNECTED
                    ) {
                        val session = sessionsByDevice[d.deviceId]
                        // Disconnected devices with no session are skipped.
                        session ?: continue
                        session.progressFetcher?.stop()
                        session.release()
                        log("deviceEventListener onDeviceEvent $status device : $d")
                        sessionManager?.onSessionEnd(session.id)
                        sessionsById.remove(session.id)
                        removeDevices.add(d)
                    }
                }
                for (removed in removeDevices) {
                    sessionsByDevice.remove(removed.deviceId)
                    log("deviceEventListener remove SessionDeviceMap ${removed.friendlyName} ${removed.ipAddress}")
                }
            }
        }
    }

    fun playMedia(
        sessionId: String, session: ConnectSdkSession, service: DLNAService,
        mediaItem: MediaItem, mediaUrl: String, mimeType: String
    ) {
        // The title comes from the item; icon and description are sent empty.
        val mediaInfo = MediaInfo.Builder(mediaUrl, mimeType)
            .setTitle(mediaItem.getTitle())
            .setIcon("")
            .setDescription("")
            .build()

        val listener = object : MediaPlayer.LaunchListener {
            override fun onSuccess(`object`: MediaPlayer.MediaLaunchObject?) {
                val launchObject = `object`
                log("playMedia onSuccess ${mediaItem.getTitle()} $launchObject")
                // A successful launch first moves the session to WAITING; images are marked
                // PLAYING further down.
                sessionManager?.onPlayStatusUpdate(sessionId, PlaySession.PlaybackState.WAITING)
                val mediaControl = launchObject?.mediaControl
                val launchSession = launchObject?.launchSession
                session.launchHolder = ConnectSdkLaunchSession(mediaControl, launchSession)

                // Any earlier play-state callback is unsubscribed through the new media control
                // before the new callback is registered.
                val oldCb = session.playStateListener
                if (oldCb != null && mediaControl != null) mediaControl.unsubscribePlayState(oldCb)

                val cb = PlayStateCallback(sessionId, mediaItem, session)
                session.playStateListener = cb
                session.launchHolder?.mediaControl?.subscribePlayState(cb)

                // Images count as started and playing at once. Video and web items instead get one
                // ProgressFetcher per session, created and started only if none exists yet.
                when (mediaItem) {
                    is ImageItem -> {
                        // The controller is updated only when it is not already enabled.
                        if (!MediaPlaybackController.isEnabled)
                            MediaPlaybackController.updateSession(mediaItem, true, currentTag)
                        sessionManager?.onPlayStarted(sessionId, true)
                        sessionManager?.onPlayStatusUpdate(sessionId, PlaySession.PlaybackState.PLAYING)
                    }
                    is VideoItem, is WebsiteMediaItem -> {
                        if (session.progressFetcher == null) {
                            session.progressFetcher = ProgressFetcher(session, sessionManager)
                            session.progressFetcher?.start()
                        }
                    }
                }
            }

            override fun onError(error: ServiceCommandError?) {
                log("playMedia error ${mediaItem.getTitle()} $error")
                // While retryEnabled is set, failures are retried at most three times, 3 seconds
                // apart. For example, with retryCount 2 one more retry is posted and the count
                // becomes 3, after which errors report failure.
                if (retryEnabled && retryCount < 3) {
                    retryCount++
                    MainThreadExecutor.handler.postDelayed(
                        MultiActionRunnable(7, mediaItem, sessionId), 3_000
                    )
                    return
                }
                // Once retries are used up or disabled, the failure is recorded and reported as a
                // failed start.
                if (!MediaPlaybackController.isEnabled)
                    MediaPlaybackController.updateSession(mediaItem, false, currentTag)
                sessionManager?.onPlayStarted(sessionId, false)
            }
        }

        // Images go through displayImage, while video and web items go through playMedia with its
        // flag false. Other item types are not sent at all.
        when (mediaItem) {
            is ImageItem -> service.displayImage(mediaInfo, listener)
            is VideoItem -> service.playMedia(mediaInfo, false, listener)
            is WebsiteMediaItem -> service.playMedia(mediaInfo, false, listener)
        }
    }

    /**
     * The current tag is cleared before the stop is queued, so later updates use an empty tag.
     */
    override fun stopSession(sessionId: String) {
        currentTag = ""
        MainThreadExecutor.execute(StopSessionTask(sessionId))
    }

    /**
     * This and the remaining controls only post a task for the session to the main thread and
     * return at once; the work happens in those tasks.
     */
    fun loadMedia(sessionId: String, mediaItem: MediaItem) =
        MainThreadExecutor.execute(RemoteTask(6, sessionId, mediaItem))

    fun pausePlayback(sessionId: String) =
        MainThreadExecutor.execute(PausePlaybackTask(sessionId))

    fun resumePlayback(sessionId: String) =
        MainThreadExecutor.execute(PinRequestRunnable(sessionId, 1))

    fun setVolume(sessionId: String) =
        MainThreadExecutor.execute(VolumeUpRunnable(sessionId, 8))

    fun setMuted(sessionId: String) = MainThreadExecutor.execute(ActionRunnable(sessionId, 8))

    fun seekTo(sessionId: String, position: Long) = MainThreadExecutor.execute(SeekTask(sessionId, position))
}
