/*
 * Tracks activity lifecycle events for one FullScreenAdSession. It records the first created
 * activity that ViewUtils does not exclude. When that same activity is destroyed, it reports the
 * ad closed if the session is not yet dismissed, then clears the record.
 */
package ad.mediation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import device.ViewUtils

class ActivityTracker(
    private val session: FullScreenAdSession
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // Only the first qualifying activity is kept; later ones are ignored until the tracked one
        // is destroyed or cleared.
        if (session.currentActivity != null)
            return

        if (ViewUtils.isExcludedActivity(activity))
            return

        session.currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity == session.currentActivity) {
            if (!session.dismissed) {
                session.dismissed = true
                session.callback?.onAdClosed()
            }

            session.currentActivity = null
        }
    }


    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
