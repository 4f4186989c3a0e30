/*
 * Runs on the main thread to launch the media through PlaybackManager.playMedia. It then releases
 * the shared UrlLooper in callbackRef and clears it, so a later run finds nothing to release.
 */
package app.connect

import com.connectsdk.service.DLNAService
import kotlin.jvm.internal.Ref
import looper.UrlLooper
import remote.common.media.MediaItem

class PlayTask(
    val sessionId: String,
    val session: ConnectSdkSession,
    val service: DLNAService,
    val mediaItem: MediaItem,
    val mediaUrl: String,
    val mimeType: String,
    val callbackRef: Ref.ObjectRef<UrlLooper?>
) : Runnable {
    override fun run() {
        PlaybackManager.playMedia(sessionId, session, service, mediaItem, mediaUrl, mimeType)
        callbackRef.element?.release()
        callbackRef.element = null
    }
}
