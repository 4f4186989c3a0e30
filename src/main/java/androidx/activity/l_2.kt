package androidx.activity

import android.app.Activity
import android.util.Log
import app.connect.PlaybackManager
import app.ui3.RewardAd
import cast.m3u8.ThreadM3u8Cast
import java.net.HttpURLConnection

/**
 * The app's runnable R8 put here. Kind 1: ThreadM3u8Cast's one download of the playlist, then
 * onUrlReady. Kind 10 (session id): the TV paused. Kind 12: the reward ad cannot show. Kind 13:
 * CastImageActivity closes after a stop.
 */
class l_2(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val looper = target as ThreadM3u8Cast
                var connection: HttpURLConnection? = null
                try {
                    connection = looper.openHttpConnection(looper.url)
                    if (connection != null && connection.responseCode == 200) {
                        looper.writePlaylist(connection.inputStream, looper.url)
                    }
                } catch (e: Exception) {
                    Log.e("M3U8LiveLooperRemoteTs", "downloadM3U8File failed!!", e)
                } finally {
                    try {
                        connection?.inputStream?.close()
                        connection?.disconnect()
                    } catch (_: Exception) {}
                }
                looper.callback?.onUrlReady(looper.castUrl)
            }
            10 -> PlaybackManager.sessionManager?.onPlayPaused(target as String, true)
            12 -> (target as RewardAd).onAdShowResult(false)
            13 -> (target as Activity).finish()
        }
    }
}
