/*
 * Passes every clicked item, whatever its type and even null, to the activity's onShortcutCheck;
 * position and view are ignored.
 */
package app.actions

import android.view.View
import com.dalvevan.samsung.remote.ui.WebBrowseActivity

class WebEntryActionHandler(private val activity: WebBrowseActivity) : (Int, View, Any?) -> Unit {
    override fun invoke(position: Int, view: View, shortcutObj: Any?) {
        val cActivity = activity
        cActivity.onShortcutCheck(shortcutObj)
    }
}
