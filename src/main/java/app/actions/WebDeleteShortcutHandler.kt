package app.actions

import android.view.View
import app.ui3.WebRemindDeleteShortcutDialog
import com.dalvevan.samsung.remote.ui.WebBrowseActivity

class WebDeleteShortcutHandler(private val activity: WebBrowseActivity) : (Int, View, Any?) -> Unit {
    override fun invoke(position: Int, view: View, shortcutObj: Any?) {
        val cActivity = activity
        // Only WebShortcut items open the delete reminder dialog. ShortcutModel wraps this
        // activity as the dialog's callback.
        val shortcut = shortcutObj as? WebBrowseActivity.WebShortcut
        if (shortcut != null) {
            val dialog = WebRemindDeleteShortcutDialog()
            dialog.shortcut = shortcut
            dialog.callback = ShortcutModel(cActivity)
            dialog.show(cActivity.getSupportFragmentManager(), "WebRemindDeleteShortcutDialog")
        }
    }
}
