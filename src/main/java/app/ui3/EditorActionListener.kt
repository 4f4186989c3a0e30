package app.ui3

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/** The URL field of AddShortcutDialog: the keyboard's done or go key saves, as the save button does. */
class EditorActionListener(private val dialog: AddShortcutDialog) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_GO) return false
        dialog.binding?.webAddShortcutSave?.performClick()
        return true
    }
}
