package shared

import android.view.View
import app.core.AnalyticsLogger
import app.ui3.PrePermissionTipsDialog

/**
 * The allow button of PrePermissionTipsDialog (kind 3): the consent is logged and reported, and
 * the dialog closes so the system permission request can follow.
 */
class ClickDispatcher(private val dialog: PrePermissionTipsDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        AnalyticsLogger.logEvent("click_notification_guide_allow")
        dialog.resultCallback?.invoke(true)
        dialog.dismiss()
    }
}
