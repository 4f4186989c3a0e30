/*
 * Updates the right-hand action icon of the browser's address field after each text change; the
 * other two TextWatcher callbacks do nothing.
 */
package app.actions

import android.text.Editable
import android.text.TextWatcher

class UrlInputWatcher(
    val activity: com.dalvevan.samsung.remote.ui.WebBrowseActivity,
) :  TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            // In editing mode the icon follows the text, 0 when non-empty and -1 when empty.
            // Outside editing, only clearing the field changes the icon, to -1.
            if (activity.isInitialized) {
                activity.updateRightActionIcon(
                    if (s.length > 0) {
                        0
                    } else {
                        -1
                    }
                )
            } else if (s.length == 0) {
                activity.updateRightActionIcon(-1)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
