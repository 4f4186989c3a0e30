package actions

import android.app.Activity
import android.content.Intent
import com.dalvevan.samsung.remote.ui.MainActivity

/**
 * Leaves the splash: starts MainActivity and closes [activity] (kind 11, the splash's next page).
 */
class NextPageRunnable(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
