/*
 * Dialog for adding or editing a web shortcut. When the view is created it fills the URL and name
 * fields from shortcut. It then wires cancel, save, the URL editor action and URL focus to
 * listeners that get this dialog, and focuses the URL field. Callers set shortcut, callback and
 * width before showing it.
 */
package app.ui3

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.firetv.remote.BiCallbackAdapter
import ads.internal.ClickDispatcher
import com.dalvevan.samsung.remote.databinding.LayoutWebDialogAddShortcutBinding
import com.dalvevan.samsung.remote.ui.WebBrowseActivity
import remote.common.ui.BaseBindingDialog

class AddShortcutDialog : BaseBindingDialog<LayoutWebDialogAddShortcutBinding>() {
    var shortcut: WebBrowseActivity.WebShortcut? = null
    var callback: BiCallbackAdapter? = null
    /**
     * BaseBindingDialog reads this value as its margin in dp through getMarginDp, so the default
     * of 0 gives no margin.
     */
    @JvmField var width = 0
    override fun getMarginDp(): Int = width

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null or empty URL leaves the field with its layout default, so adding a new shortcut
        // shows a blank input.
        if (shortcut?.url?.isNotEmpty() == true) {
            binding?.etWebInputUrl?.setText(shortcut?.url)
        }
        if (shortcut?.customName?.isNotEmpty() == true) {
            binding?.etWebInputName?.setText(shortcut?.customName)
        }
        binding?.webAddShortcutCancel?.setOnClickListener(ClickHandler(this, 1))
        binding?.webAddShortcutSave?.setOnClickListener(ClickDispatcher(this, 2))
        binding?.etWebInputUrl?.setOnEditorActionListener(EditorActionListener(this))
        binding?.etWebInputUrl?.onFocusChangeListener = FocusChangeListener(this)
        binding?.etWebInputUrl?.requestFocus()
    }

    /**
     * Closes the soft keyboard that the focused URL field may have opened, using the window token
     * of whatever view in the activity has focus.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(activity?.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
