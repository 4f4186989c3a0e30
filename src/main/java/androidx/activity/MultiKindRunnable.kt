package androidx.activity

import android.app.Activity
import app.connect.PlaybackManager
import app.ui3.RewardAd
import cast.m3u8.ThreadM3u8Cast
import cast.m3u8.downloadPlaylist

/**
 * The app's runnable R8 put here. Kind 1: ThreadM3u8Cast's one download of the playlist, then
 * onUrlReady. Kind 10 (session id): the TV paused. Kind 12: the reward ad cannot show. Kind 13:
 * CastImageActivity closes after a stop.
 */
class MultiKindRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val looper = target as ThreadM3u8Cast
                downloadPlaylist(looper.url, looper::openHttpConnection, looper::writePlaylist)
                looper.callback?.onUrlReady(looper.castUrl)
            }
            10 -> PlaybackManager.sessionManager?.onPlayPaused(target as String, true)
            12 -> (target as RewardAd).onAdShowResult(false)
            13 -> (target as Activity).finish()
        }
    }
}
