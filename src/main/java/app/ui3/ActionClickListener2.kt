/*
 * Routes one click to one of six handlers: the action number given at construction decides what
 * target is cast to and which branch runs, so a mismatched pairing only throws ClassCastException
 * when the view is clicked. The dialog branches invoke their own result callback before dismiss,
 * so the callback runs while the dialog is still showing. The other branches hand the work to an
 * activity or fragment.
 */
package app.ui3

import android.view.View
import app.core.AnalyticsLogger
import app.core.PrefsHelper
import com.dalvevan.samsung.remote.ui.CastWebMediaActivity
import com.dalvevan.samsung.remote.ui.ConnectActivity
import com.dalvevan.samsung.remote.ui.FragmentApps
import com.dalvevan.samsung.remote.ui.MediaBrowseActivity

class ActionClickListener2(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any action other than 0 to 4, negatives included, takes the else branch and treats
        // target as a MediaBrowseActivity.
        when (action) {
            0 -> {
                // ConnectDeviceDialog
                val dialog = target as ConnectDeviceDialog
                dialog.dismissCallback2?.invoke()
                dialog.dismiss()
            }
            1 -> {
                // PrePermissionTipsDialog
                AnalyticsLogger.logEvent("click_notification_guide_deny", null)
                // The flag is stored before the callback, so the denial is already saved when the
                // owner receives false.
                PrefsHelper.spUtils.putBoolean("PRE_NOTIFY_PERMISSION_DENIED", true)
                val dialog = target as PrePermissionTipsDialog
                dialog.resultCallback?.invoke(false)
                dialog.dismiss()
            }
            2 -> {
                // SendTextDialog
                val dialog = target as SendTextDialog
                // Clearing runs only while the underlying Dialog exists, and the text is emptied
                // before focus is dropped.
                if (dialog.dialog != null) {
                    val binding = dialog.binding
                    if (binding != null) {
                        val dialogInput = binding.dialogInput
                        if (dialogInput != null) {
                            dialogInput.text = null
                        }
                    }
                    val binding2 = dialog.binding
                    if (binding2 != null) {
                        val dialogInput = binding2.dialogInput
                        if (dialogInput != null) {
                            dialogInput.clearFocus()
                        }
                    }
                }
                dialog.resultHandler?.invoke(SendTextDialog.DialogResult.CANCEL)
                dialog.dismiss()
            }
            3 -> {
                // CastWebMediaActivity
                val activity = target as CastWebMediaActivity
                activity.stopCasting(true)
            }
            4 -> {
                // FragmentApps
                ConnectActivity.Launcher2.launch(0, (target as FragmentApps).activity)
            }
            else -> {
                // MediaBrowseActivity
                val activity = target as MediaBrowseActivity
                // Logs the add click with browsePhotos first, then requests permissions.
                AnalyticsLogger.logAddClick(true, activity.browsePhotos)
                activity.requestMediaPermissions()
            }
        }
    }
}
