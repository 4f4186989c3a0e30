/*
 * Opens the activity's add-shortcut dialog for a clicked WebShortcut. Any other item, including
 * null, is ignored, as are position and view.
 */
package app.actions

import android.view.View
import com.dalvevan.samsung.remote.ui.WebBrowseActivity

class WebShortcutActionHandler(private val activity: WebBrowseActivity) : (Int, View, Any?) -> Unit {
    override fun invoke(position: Int, view: View, shortcutObj: Any?) {
        val cActivity = activity
        val shortcut = shortcutObj as? WebBrowseActivity.WebShortcut
        if (shortcut != null) {
            cActivity.showAddShortcutDialog(shortcut)
        }
    }
}
