package com.adjust.sdk

import app.cast2.PlaybackEvent
import com.dalvevan.samsung.remote.customView.MiniPlayerView

/**
 * The app's runnable R8 put here. Kind 9 (PlaybackEvent, MiniPlayerView), posted to the main
 * thread by the mini player's PlayEventListener: the player shows the event's session and is
 * shown or hidden with the cast.
 */
class MiniPlayerEventRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        val view = second as MiniPlayerView
        view.updateContent((first as PlaybackEvent<*>).session as app.cast2.PlaySession<app.connect.ConnectSdkSession>?)
        view.updateVisibility(false)
    }
}
