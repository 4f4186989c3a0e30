/*
 * Holds everything needed to start DLNA playback once a local stream URL is known. It hands that
 * data to the main thread as a PlayTask, so the launch and looper cleanup run there.
 */
package app.connect

import com.connectsdk.service.DLNAService
import device.MainThreadExecutor
import kotlin.jvm.internal.Ref
import looper.UrlLooper
import remote.common.media.MediaItem

class PlayRequest(
    val sessionId: String,
    val session: ConnectSdkSession,
    val service: DLNAService,
    val mediaItem: MediaItem,
    val mimeType: String,
    val callbackRef: Ref.ObjectRef<UrlLooper?>
) {
    fun onUrlReady(localUrl: String) {
        MainThreadExecutor.execute(PlayTask(sessionId, session, service, mediaItem, localUrl, mimeType, callbackRef))
    }
}
