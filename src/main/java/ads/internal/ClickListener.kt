package ads.internal

import android.view.View
import app.ui3.RemoveShortcutDialog

/** The OK button of RemoveShortcutDialog (kind 4): the shortcut is removed, then the dialog closes. */
class ClickListener(private val dialog: RemoveShortcutDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.model?.invoke(true, dialog.shortcut)
        dialog.dismiss()
    }
}
