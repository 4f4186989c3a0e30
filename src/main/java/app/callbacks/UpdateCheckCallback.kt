package app.callbacks

import appstate.UpdateState
import appupdate.UpdateInfo
import appupdate.UpdateManager
import appupdate.UpdateOptions
import com.dalvevan.samsung.remote.ui.MainActivity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import device.MainThreadExecutor

/**
 * The roles of first, second and arg depend on kind. Kind 0 takes two Strings and an Int, kind 1
 * takes two KSerializers, and any other kind takes MainActivity, UpdateManager and UpdateInfo.
 */
class UpdateCheckCallback(private val kind: Int, private val first: Any, private val second: Any) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // Any result other than -1 sends the next queued item. A result of -1 clears the
                // whole text queue after 200 ms.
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
                val updateManager = second as UpdateManager
                val updateInfo = arg as UpdateInfo
                try {
                    // If reading the version throws, the previous availableVersion is kept and is
                    // still used in the comparison below.
                    UpdateState.availableVersion = updateInfo.availableVersionCode
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // The flow starts only when availability is 2, an intent is present, and the
                    // version is above sp_latest_version, which defaults to 1.
                    if (updateInfo.updateAvailability == 2) {
                        UpdateOptions.defaultOptions()
                        if (updateInfo.updateIntent != null) {
                            val sharedPreferences = activity.getSharedPreferences("app_updater", 0)
                            val latestVersion = sharedPreferences.getInt("sp_latest_version", 1)
                            if (UpdateState.availableVersion > latestVersion) {
                                updateManager.startUpdateFlow(updateInfo, activity)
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
