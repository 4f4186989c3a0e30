package app.ui3

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * The PIN input of ConnectPairNoticeDialog: the soft keyboard comes up while it has focus and goes
 * away when it loses it.
 */
class PairInputFocusListener(private val dialog: ConnectPairNoticeDialog) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        if (hasFocus) imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
        else imm.hideSoftInputFromWindow(v.windowToken, 0)
    }
}
