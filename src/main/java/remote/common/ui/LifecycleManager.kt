package remote.common.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the live activities and the one on top, and tells the activities that are Listeners when the
 * app moves to the foreground or the background. The Application registers it.
 */
object LifecycleManager : Application.ActivityLifecycleCallbacks {
    interface Listener {
        fun onMoveToForeground()
        fun onMoveToBackground()
    }

    val activities: MutableList<Activity> = ArrayList()
    var isInBackground = true
        private set

    /** While set, nothing that waits for an activity to come forward is shown. */
    @JvmField
    var suppressed = false
    private var current: Activity? = null
    private var started = 0

    @JvmStatic
    fun currentActivity(): Activity? = current

    private fun notifyListeners(foreground: Boolean) {
        for (activity in activities.toList()) {
            val listener = activity as? Listener ?: continue
            if (foreground) listener.onMoveToForeground() else listener.onMoveToBackground()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
        current = activity
    }

    override fun onActivityStarted(activity: Activity) {
        started++
        if (started == 1 && isInBackground) {
            isInBackground = false
            notifyListeners(true)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        current = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        started--
        if (started == 0) {
            isInBackground = true
            notifyListeners(false)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
        if (current == activity) current = activities.lastOrNull()
    }
}
