package app.ui3

import android.os.Bundle
import android.view.View
import com.dalvevan.samsung.remote.databinding.LayoutRemoteDialogSendTextBinding

/**
 * The remote's send-text dialog: OK hands the result to onSend (which sends the input to the TV),
 * and onCancel runs whenever the dialog goes away. width is the margin in dp left beside it.
 */
class SendTextDialog : CommonDialog<LayoutRemoteDialogSendTextBinding>() {
    @JvmField
    var width = 0
    var onSend: ((Any) -> Any?)? = null
    var onCancel: (() -> Any?)? = null
        set(value) {
            field = value
            dismissCallback = { value?.invoke() }
        }

    init {
        resultHandler = { result -> onSend?.invoke(result) }
    }

    override fun getMarginDp(): Int = width

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.dialogBtnOk?.setOnClickListener(PlayerClickListener(this, 2))
        binding?.dialogBtnCancel?.setOnClickListener(ActionClickListener2(this, 2))
    }
}
