/*
 * A Runnable that defers one of eight actions until an executor runs it. opCode picks the branch
 * at run time, and target and argument are cast to that branch's types. Code 6 wraps any Runnable
 * and reports how it ended to a TaskRunner.Callback. The fallback branch re-queues playback work
 * on the main thread, but only while the given media item is still current.
 */
package com.adjust.sdk

import app.connect.PlaybackManager
import app.firetv.remote.RemoteTask
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.E1_2
import com.inmobi.media.P0_2
import com.inmobi.media.S0_2
import com.inmobi.media.l2_2
import com.inmobi.media.v6_2
import com.inmobi.media.x2_2
import com.inmobi.media.z5_2
import device.MainThreadExecutor
import java.lang.ref.WeakReference
import tasks.TaskRunner
import remote.common.media.MediaItem

// Runs one of several deferred actions, chosen by opCode, on target and argument.
class MultiActionRunnable(
    val opCode: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        // Codes 0 to 6 are explicit, and every other code takes the playback branch.
        when (opCode) {
            0 -> (target as ActivityHandler).isEnabled(argument as OnIsEnabledListener)
            1 -> (target as ActivityHandler).trackThirdPartySharing(argument as AdjustThirdPartySharing)
            2 -> E1_2.b(target as E1_2, argument as AdMetaInfo)
            3 -> P0_2.a(target as S0_2, argument as WeakReference<*>)
            4 -> v6_2.c(target as v6_2, argument as String)
            5 -> x2_2.a(target as l2_2, argument as z5_2)
            6 -> {
                val content = target as Runnable
                val callback = argument as TaskRunner.Callback
                try {
                    content.run()
                    // onComplete runs with a null result only if content.run() returned normally.
                    // Any Exception, including one thrown by onComplete itself, goes to onError,
                    // while Errors propagate.
                    callback.onComplete(null)
                } catch (ex: Exception) {
                    callback.onError(ex)
                }
            }
            else -> {
                val current = PlaybackManager.currentItem
                val item = target as MediaItem?
                // Retry playback only if this item is still the current one.
                if (item == current) {
                    val sessionId = argument as String
                    // The retry is not run here; it is queued on MainThreadExecutor as a
                    // RemoteTask built from the session id and the item.
                    MainThreadExecutor.execute(RemoteTask(6, sessionId, item))
                }
            }
        }
    }
}
