// Stand-in for a library internal under its R8 name (a branch of app.video.detect.TaskRunnable that R8 merged in); typed as its call site needs.
package scheduling

import requests.ScheduleRequest

/** Nothing is scheduled here. */
object Scheduler {
    fun schedule(request: ScheduleRequest, id: String) {}
}
