package listeners

import android.view.View
import androidx.core.os.bundleOf
import app.core.AnalyticsLogger
import app.ui3.PermissionTipsDialog

/**
 * The cancel button of PermissionTipsDialog (kind 1): the refusal is logged and reported, and the
 * dialog closes.
 */
class ClickAction(private val dialog: PermissionTipsDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        AnalyticsLogger.logEvent("click_notification_supplement", bundleOf("source" to "cancel"))
        dialog.resultCallback?.invoke(false)
        dialog.dismiss()
    }
}
