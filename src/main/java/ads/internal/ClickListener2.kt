package ads.internal

import android.view.View
import app.ui3.RemoveShortcutDialog
import com.dalvevan.samsung.remote.ui.FragmentApps

/**
 * Cancel buttons. Kind 2: RemoveShortcutDialog keeps the shortcut and closes. Kind 4: the apps
 * search is cancelled (keyboard hidden, query cleared).
 */
class ClickListener2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> (target as RemoveShortcutDialog).let {
                it.model?.invoke(false, it.shortcut)
                it.dismiss()
            }
            else -> (target as FragmentApps).let {
                it.hideKeyboard()
                it.clearSearch()
            }
        }
    }
}
