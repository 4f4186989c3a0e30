/*
 * Clears the web screen's selection and hides the keyboard on any click; position, view and item
 * are ignored.
 */
package app.actions

import android.view.View
import com.dalvevan.samsung.remote.ui.WebBrowseActivity

class WebBrowseRefreshHandler(private val activity: WebBrowseActivity) : (Int, View, Any?) -> Unit {
    override fun invoke(position: Int, view: View, shortcutObj: Any?) {
        val cActivity = activity
        cActivity.clearSelection()
        cActivity.hideKeyboard()
    }
}
