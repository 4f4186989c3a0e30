/*
 * Defines the runnable that the progress poller posts to its background handler; each run hands a
 * DelayedRunnable, built from the fetcher and itself, to the main thread. The nested listener
 * receives the TV's position. It drops the position once the fetcher is stopped or has no
 * controller, and otherwise updates the matching play session and dispatches a progress event.
 */
package app.connect

import app.cast2.PlaySession
import app.cast2.PlaybackEvent
import app.firetv.remote.DelayedRunnable
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError
import device.MainThreadExecutor

class ProgressFetchTask(private val fetcher: ProgressFetcher) : Runnable {

    override fun run() {
        MainThreadExecutor.post(DelayedRunnable(8, fetcher, this))
    }

    class ProgressPositionListener(private val fetcher: ProgressFetcher) : MediaControl.PositionListener {

        override fun onSuccess(any: Long?) {
            if (fetcher.stopped) { return }
            val controller = fetcher.controller ?: return
            val session = fetcher.session.id
            // Holds the player's lock so the session lookup, progress update and dispatch happen
            // as one step. A missing session is still dispatched, as null.
            synchronized(controller) {
                val s = controller.sessions[session] as PlaySession<ConnectSdkSession>?
                s?.updateProgress(any ?: 0)
                controller.dispatchEvent(PlaybackEvent.CastEventType.PLAY_PROGRESS, s)
            }
        }

        override fun onError(error: ServiceCommandError?) {}
    }

}
