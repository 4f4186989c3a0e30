package app.update

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

/** Follows an in-app update MainActivity started: once Play has downloaded it, the update is installed. */
class UpdateStateListener(private val activity: Activity, private val manager: AppUpdateManager) :
    InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            manager.unregisterListener(this)
            manager.completeUpdate()
        }
    }
}
