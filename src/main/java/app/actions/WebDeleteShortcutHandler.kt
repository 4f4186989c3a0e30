package app.actions

import android.view.View
import app.ui3.RemoveShortcutDialog
import com.dalvevan.samsung.remote.ui.WebBrowseActivity

class WebDeleteShortcutHandler(private val activity: WebBrowseActivity) : (Int, View, Any?) -> Unit {
    override fun invoke(position: Int, view: View, shortcutObj: Any?) {
        val cActivity = activity
        // Only WebShortcut items open the delete reminder dialog. DeleteNavigationAction wraps this
        // activity as the dialog's callback.
        val shortcut = shortcutObj as? WebBrowseActivity.WebShortcut
        if (shortcut != null) {
            val dialog = RemoveShortcutDialog()
            dialog.shortcut = shortcut
            dialog.model = DeleteNavigationAction(cActivity)
            dialog.show(cActivity.getSupportFragmentManager(), "WebRemindDeleteShortcutDialog")
        }
    }
}
