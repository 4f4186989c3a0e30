/*
 * Works as a one-argument callback whose meaning of first, second and arg depends on kind. Kind 0
 * continues or abandons FireTvController's text chain from a send result. Kind 1 adds two
 * serializer descriptors as elements "first" and "second". Any other kind takes a Play Core
 * AppUpdateInfo for a MainActivity and may start a flexible update.
 */
package app.callbacks

import appstate.UpdateState
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.dalvevan.samsung.remote.ui.MainActivity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import device.MainThreadExecutor

class UpdateCheckCallback(private val kind: Int, private val first: Any, private val second: Any) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // A result of -1 stops the chain. The reset runs 200 ms later on the main handler,
                // clearing the queue and flags, so any characters still queued are dropped.
                if (-1 != (arg as Int)) {
                    FireTvController.drainCommandQueue(first as String, second as String)
                } else {
                    val resetTask = AirPlayDiscoveryRunnable(0)
                    MainThreadExecutor.handler.postDelayed(resetTask, 200L)
                }
            }
            1 -> {
                val builder = arg as ClassSerialDescriptorBuilder
                builder.element("first", (first as KSerializer<*>).descriptor)
                builder.element("second", (second as KSerializer<*>).descriptor)
            }
            else -> {
                val activity = first as MainActivity
                val updateManager = second as AppUpdateManager
                val updateInfo = arg as AppUpdateInfo
                try {
                    // The available version is stored even when no update flow starts. If reading
                    // it throws, the previous value is used in the check below.
                    UpdateState.availableVersion = updateInfo.availableVersionCode()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // The flow starts only when availability is 2, a flexible update is allowed, and the
                    // version is above sp_latest_version, which defaults to 1.
                    if (updateInfo.updateAvailability() == 2) {
                        val options = AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)
                        if (updateInfo.isUpdateTypeAllowed(options)) {
                            val sharedPreferences = activity.getSharedPreferences("app_updater", 0)
                            val latestVersion = sharedPreferences.getInt("sp_latest_version", 1)
                            if (UpdateState.availableVersion > latestVersion) {
                                updateManager.startUpdateFlow(updateInfo, activity, options)
                            }
                        }
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        }
    }
}
