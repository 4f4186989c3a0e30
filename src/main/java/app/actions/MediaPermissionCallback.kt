package app.actions

import androidx.activity.result.ActivityResultCallback
import app.core.AnalyticsLogger
import app.core.PrefsHelper
import app.firetv.remote.DispatchCallback
import app.ui3.PermissionTipsDialog
import com.dalvevan.samsung.remote.ui.MediaBrowseActivity

/**
 * Handles the result of the media-related permission request.
 *
 * - If `POST_NOTIFICATIONS` was denied and the app has not asked for it before, a [PermissionTipsDialog]
 *   is shown once.
 * - Otherwise [MediaBrowseActivity.bindItemClick] is called.
 *
 * In both cases the request is remembered in the preferences.
 * If the result has no notification entry and any permission was granted, the media data is refreshed.
 *
 * @param activity The [MediaBrowseActivity] instance that is requesting the permissions.
 */
class MediaPermissionCallback(private val activity: MediaBrowseActivity) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        val map = result
        // The branch depends on whether the key is present, not on its value. Without the
        // notification key, data refreshes only if some permission was granted; an empty map does
        // nothing.
        if (map.keys.contains("android.permission.POST_NOTIFICATIONS")) {
            if (false == map["android.permission.POST_NOTIFICATIONS"]
                && !PrefsHelper.getBoolean("SP_HAS_REQUIRED_NOTIFICATION_PERMISSION")
            ) {
                val cApp = activity
                // pendingResume keeps the tips dialog from showing twice. The dialog is created
                // once and reused.
                if (!cApp.pendingResume) {
                    if (null == cApp.listener) {
                        cApp.listener = PermissionTipsDialog()
                        cApp.listener!!.resultCallback = DispatchCallback(cApp, 2)
                        cApp.listener!!.callback = LazyProviderAction(cApp, 2)
                    }
                    cApp.pendingResume = true
                    AnalyticsLogger.logEvent("notification_supplement_display", null)
                    cApp.listener?.show(
                        activity.getSupportFragmentManager(), "permissionTipsDialog"
                    )
                }
            } else {
                activity.bindItemClick()
            }
            // The flag is set in both branches, so the tips dialog can appear only after the first
            // notification denial.
            PrefsHelper.spUtils.putBoolean(
                "SP_HAS_REQUIRED_NOTIFICATION_PERMISSION",
                true
            )
        } else if (map.values.contains(true)) {
            activity.viewModel.loadMedia()
        }

    }
}
