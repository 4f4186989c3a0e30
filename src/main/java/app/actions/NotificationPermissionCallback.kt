/*
 * Handles the result map of a multi-permission request from the web browse screen and acts only
 * when the notification permission is among the keys. A grant, or any result after the stored flag
 * is set, plays the pending media directly. A denial before that shows a permission tips dialog,
 * built once and cached in pendingAction. The flag is written after every such result, so the
 * dialog path is open only to the first recorded denial.
 */
package app.actions

import app.core.AnalyticsLogger
import app.core.PrefsHelper
import app.util.DispatchAction
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.ui3.PermissionTipsDialog

class NotificationPermissionCallback(
    val activity: com.dalvevan.samsung.remote.ui.WebBrowseActivity,
) {

    /** The permission launcher's result: permission name to granted. */
    fun onResult(result: Any) {
        val permissions = result as Map<*, *>
        com.dalvevan.samsung.remote.ui.WebBrowseActivity.NONE_CODE
        if (permissions.keys.contains("android.permission.POST_NOTIFICATIONS")) {
            val isNotificationPermissionDenied =
                permissions["android.permission.POST_NOTIFICATIONS"] == false
            val activity = activity
            if (!isNotificationPermissionDenied ||
                PrefsHelper.getBoolean(
                    "SP_HAS_REQUIRED_NOTIFICATION_PERMISSION"
                )
            ) {
                activity.playPendingMedia()
            } else if (!activity.isPendingLoad) {
                if (activity.pendingAction == null) {
                    activity.pendingAction = PermissionTipsDialog().apply {
                        this.resultCallback = DispatchAction(activity, 2)
                        this.callback = CastVideoViewModelProvider(activity, 1)
                    }
                }
                activity.isPendingLoad = true
                AnalyticsLogger.logEvent("notification_supplement_display", null as Bundle?)
                val pendingAction = activity.pendingAction
                pendingAction?.show(
                    activity.supportFragmentManager as FragmentManager,
                    "permissionTipsDialog"
                )
            }
            // Written on both paths, so every later result goes straight to playback.
            PrefsHelper.spUtils.putBoolean("SP_HAS_REQUIRED_NOTIFICATION_PERMISSION", true)
        }
    }
}
