package looper

import android.content.Context
import app.connect.PlayRequest

/** Re-hosts a stream URL for the TV: start() prepares it and hands the new URL to the request. */
abstract class UrlLooper(context: Context, url: String) {
    abstract fun start(callback: PlayRequest?)

    abstract fun stop()

    /** Ends the looper once the TV has the URL. */
    open fun release() {
        stop()
    }
}
