package app.ui3

import android.os.Bundle
import android.view.View
import com.dalvevan.samsung.remote.databinding.LayoutRemoteDialogSendTextBinding
import remote.common.ui.BaseBindingDialog

/**
 * The remote's send-text dialog: each button reports its result (OK or CANCEL) to onSend, which
 * sends the input to the TV on OK, and onCancel runs whenever the dialog goes away. width is the
 * margin in dp left beside it.
 */
class SendTextDialog : BaseBindingDialog<LayoutRemoteDialogSendTextBinding>() {
    enum class DialogResult { OK, CANCEL }

    @JvmField
    var width = 0
    var onSend: ((Any) -> Any?)? = null
    var onCancel: (() -> Any?)? = null
        set(value) {
            field = value
            dismissCallback = { value?.invoke() }
        }

    /** Gets the result of each button before the dialog is dismissed. */
    val resultHandler: ((DialogResult) -> Any?)? = { result -> onSend?.invoke(result) }

    override fun getMarginDp(): Int = width

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.dialogBtnOk?.setOnClickListener(PlayerClickListener(this, 2))
        binding?.dialogBtnCancel?.setOnClickListener(ActionClickListener2(this, 2))
    }
}
