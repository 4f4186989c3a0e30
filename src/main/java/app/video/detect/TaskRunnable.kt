/*
 * Runs one of several deferred actions behind a single Runnable. tag picks the action, and the
 * untyped first and second slots carry its arguments, which are cast only inside run. Tag 0 hands
 * video detection for a page to its detector's executor, and the other tags deliver events,
 * schedule work, call static helpers or open the media browser. Arguments that do not match the
 * tag fail with ClassCastException when run executes, not at construction.
 */
package app.video.detect

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustAdRevenue
import com.dalvevan.samsung.remote.ui.CastFragment
import com.dalvevan.samsung.remote.ui.MediaBrowseActivity
import com.inmobi.media.S0_2
import com.inmobi.media.ec
import com.inmobi.media.j1
import com.inmobi.media.ob
import com.inmobi.media.ub
import com.inmobi.media.v6_2
import events.ResultEvent
import listeners.EventListener
import requests.ScheduleRequest
import scheduling.Scheduler
import java.util.UUID

class TaskRunnable(
    val tag: Int,
    val first: Any?,
    val second: Any?
) : Runnable {
    override fun run() {
        when (tag) {
            0 -> {
                val url = first as String
                val detector = second as PageDetector

                // A kind 0 handler owning the detector, so found videos are merged into
                // detector.videos.
                val callbackHandler = VideoCallbackHandler(detector, 0)

                val task = VideoDetectTask(detector.pageUrl, url, callbackHandler)

                // Detection runs on the detector's executor, not on the thread that runs this
                // Runnable.
                detector.executor.execute(task)
            }
                1 -> {
                val listeners = first as List<EventListener>
                val event = second as ResultEvent
                for (listener in listeners) listener.onEvent(event.value)
            }

            2 -> {
                Scheduler.schedule(
                    first as ScheduleRequest,
                    (second as UUID).toString()
                )
            }

            3 -> (first as ActivityHandler).trackAdRevenue(
                second as AdjustAdRevenue
            )

            4 -> S0_2.b(
                first as S0_2,
                second as ec
            )

            5 -> j1.a(
                first as Context,
                second as j1
            )

            6 -> ob.a(
                first as (Boolean) -> Unit,
                second as ub
            )

            7 -> v6_2.a(
                second as v6_2,
                first as String
            )

            else -> {
                // Any tag outside 0 to 7 lands here and opens MediaBrowseActivity with the
                // fragment's isPhoto flag.
                val isPhoto = (second as CastFragment).isPhoto
                val context: Context = first as FragmentActivity
                val intent = Intent(context, MediaBrowseActivity::class.java)
                intent.putExtra("TYPE_TO_BROWSE_PARAM", isPhoto)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Puts value in first and task in second, matching the swapped argument order that tag 7
     * passes to v6_2.a.
     */
    constructor(task: v6_2, value: String) : this(7, value, task)
}
