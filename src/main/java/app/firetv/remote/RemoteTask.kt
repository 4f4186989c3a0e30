/*
 * Runs one job picked by taskType. Kind 0 fetches the TV's app list over HTTPS, and kinds 1 to 5
 * forward to a single call each. Any other kind casts media to a DLNA playback session, in this
 * order: choose a MIME type, build a stream URL from the local server address, start playback,
 * stop the session's progress fetcher, then mark the session PREPARE with duration 0 and dispatch
 * PLAY_LOADING. The playback path reads and writes shared PlaybackManager state: currentItem,
 * retryCount, retryEnabled and completionCallback.
 */
package app.firetv.remote

import android.app.Activity
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.dalvevan.samsung.remote.SamsungApplication
import com.dalvevan.urlextractor.M3U8LooperHelper
import com.common.impl.amazon.https.TokenCache
import com.connectsdk.service.DLNAService
import com.connectsdk.service.capability.MediaPlayer
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.R1_2
import app.connect.MediaUrlBuilder
import app.connect.PlaybackManager
import app.connect.PlayRequest
import app.connect.ProgressFetcher
import app.cast2.PlaybackEvent
import app.cast2.PlaySession
import looper.UrlLooper
import app.mediaserver.StreamUrls
import app.params.ParamsHandler
import kotlin.jvm.internal.Ref
import remote.common.media.MediaItem
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebMediaItem
import remote.common.media.web.WebsiteMediaItem

/**
 * target and data are untyped; each branch casts them, so a mismatched pair throws
 * ClassCastException when the task runs.
 */
internal class RemoteTask(private val taskType: Int, private val target: Any?, private val data: Any?) :
    Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val ip = target as String
                val clientId = data as String
                // The token is keyed by clientId, while the URL uses the ip.
                val token = TokenCache.getToken(clientId)
                val url = "https://$ip:8080/v1/FireTV/apps"
                val headers = hashMapOf(
                    "Content-Type" to "application/json",
                    "x-client-token" to token,
                    "x-api-key" to RemoteController.apiKey
                )
                // A GET with no body; FetchAppsCallback receives both ip and clientId.
                HttpRequester.Companion.getInstance().sendRequest(
                    true, url, headers, null,
                    FetchAppsCallback(ip, clientId)
                )
            }

            1 -> ParamsHandler.handle(target as ParamsHandler?, data as HashMap<*, *>?)
            2 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(data as Typeface)
            3 -> (target as S0.d_2).b.a(data as R0.w_2?, 3)
            4 -> (target as l4.a_2).show(data as Activity?)
            5 -> R1_2.y(target as R1_2?, data as AdMetaInfo?)
            else -> {
                val id = target as String
                val item = data as MediaItem
                // If no session is registered for id, the task does nothing.
                val manager = PlaybackManager.sessionsById[id] ?: return
                val player: MediaPlayer? = manager.mediaPlayer
                // Only DLNAService players are handled; any other player leaves the task doing
                // nothing.
                if (player is DLNAService) {
                    // Identity comparison: the retry count resets only when a different item
                    // object arrives, so replaying the same object keeps its count.
                    if (PlaybackManager.currentItem !== item) {
                        PlaybackManager.currentItem = item
                        PlaybackManager.retryCount = 0
                    }
                    // Local files get fixed types by class. For example, VideoItem "clip.WEBM"
                    // gives video/webm, while "clip.mkv" gives video/mp4. Website items always get
                    // video/mp4, and everything else asks the item.
                    val mime = if (item is LocalMediaItem) {
                        val local = item
                        if (local.isLocalFile) {
                            when (item) {
                                is ImageItem -> "image/jpeg"
                                is VideoItem -> if (item.path.endsWith(".webm", ignoreCase = true)) {
                                    "video/webm"
                                } else {
                                    "video/mp4"
                                }

                                else -> item.getMimeType()
                            }
                        } else item.getMimeType()
                    } else if (item is WebsiteMediaItem) {
                        "video/mp4"
                    } else {
                        item.getMimeType()
                    }
                    // If the resolver is null or returns an empty address, local items get an
                    // empty URL.
                    val streamUrl = if (item is LocalMediaItem) {
                        val local = item
                        val resolver = PlaybackManager.urlResolver
                        val serverUrl = resolver?.resolve(
                            SamsungApplication.instance
                        )
                        serverUrl?.takeIf { it.isNotEmpty() }?.let {
                            // Items that are not plain local files use getLocalPath instead of
                            // path.
                            val filePath = if (local.isLocalFile) local.path else local.getLocalPath()
                            it + "/" + StreamUrls.pathFor(
                                StreamUrls.Entry(
                                    filePath, StreamUrls.UrlType.localPath,
                                    StreamUrls.Source.DLNA, mime
                                ),
                                StreamUrls.extensionOf(filePath)
                            )
                        } ?: ""
                    } else if (item is WebsiteMediaItem) {
                        (item as? WebsiteMediaItem)!!.getUrl()
                    } else {
                        ""
                    }
                    // Only video items turn retryEnabled on; nothing here turns it off.
                    if (item is VideoItem) {
                        PlaybackManager.retryEnabled = true
                    }
                    if (item is LocalMediaItem) {
                        PlaybackManager.playMedia(
                            id,
                            manager,
                            player,
                            item,
                            streamUrl,
                            mime
                        )
                    } else if (item is WebsiteMediaItem) {
                        val webItem = item as WebsiteMediaItem
                        // The current looper is captured in ref before being replaced, and ref
                        // goes into the PlayRequest the new looper starts with.
                        if (webItem.isDownloadable) {
                            val ref: Ref.ObjectRef<UrlLooper?> =
                                Ref.ObjectRef<UrlLooper?>()
                            ref.element = PlaybackManager.completionCallback
                            PlaybackManager.completionCallback =
                                M3U8LooperHelper.newLooper(
                                    SamsungApplication.instance,
                                    webItem.getUrl(), webItem.isLive,
                                    MediaUrlBuilder()
                                )
                            PlaybackManager.completionCallback?.start(
                                PlayRequest(
                                    id,
                                    manager,
                                    player,
                                    item,
                                    mime,
                                    ref
                                )
                            )
                        } else {
                            // Non-downloadable website items take this branch and must also be
                            // WebMediaItem, or the cast throws.
                            val webItem = item as WebMediaItem
                            // Prefer the URL's own extension when it looks like a real one
                            val ext = StreamUrls.extensionOf(webItem.getUrl())
                            // An extension of 3 or 4 characters wins, otherwise getFormat is used.
                            // For example, "mp4" and "m3u8" are kept, while "ts" or an empty
                            // extension fall back to getFormat.
                            val format = if (ext.length == 0 || (ext.length < 3 || ext.length > 4)) {
                                webItem.getFormat()
                            } else {
                                ext
                            }
                            // Registered as a remote URL with source OTHER and an empty MIME type;
                            // the MIME chosen above is passed to playMedia separately.
                            val pathStr = StreamUrls.pathFor(
                                StreamUrls.Entry(
                                    webItem.getUrl(),
                                    StreamUrls.UrlType.remoteUrL,
                                    StreamUrls.Source.OTHER,
                                    ""
                                ),
                                format
                            )
                            val resolver = PlaybackManager.urlResolver
                            val serverUrl2 = resolver?.resolve(
                                SamsungApplication.instance
                            )
                            // Plays through the local server: its address, a slash, then the
                            // generated path.
                            PlaybackManager.playMedia(
                                id,
                                manager,
                                player,
                                item,
                                serverUrl2 + "/" + pathStr,
                                mime
                            )
                        }
                    }
                    // The old progress fetcher is stopped and cleared on every DLNA path, so it
                    // does not keep polling after the new load.
                    val fetcherToStop: ProgressFetcher? = manager.progressFetcher
                    if (fetcherToStop != null) {
                        fetcherToStop.stop()
                    }
                    manager.progressFetcher = null
                    val sessionManager = PlaybackManager.sessionManager
                    if (sessionManager != null) {
                        // State, duration and the event are updated under the manager's lock; if
                        // no session exists for id, PLAY_LOADING is still dispatched with a null
                        // session.
                        synchronized(sessionManager) {
                            val session = sessionManager.sessions[id] as PlaySession<app.connect.ConnectSdkSession>?
                            session?.state = PlaySession.PlaybackState.PREPARE
                            session?.duration = 0L
                            sessionManager.dispatchEvent(PlaybackEvent.CastEventType.PLAY_LOADING, session)
                        }
                    }
                }
            }
        }
    }
}
