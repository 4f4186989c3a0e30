package app.ui3

import androidx.viewbinding.ViewBinding
import remote.common.ui.BaseBindingDialog

/** A dialog that reports how it was closed: sent (its OK button) or cancelled. */
abstract class CommonDialog<VB : ViewBinding> : BaseBindingDialog<VB>() {
    enum class DialogResult { SEND, CANCEL }

    /** Gets the result of each button before the dialog is dismissed. */
    var resultHandler: ((DialogResult) -> Any?)? = null
}
