/*
 * Acts as a function object whose behaviour is picked by kind. Kind 0 ignores its argument and
 * calls the stored no-argument function, which is how generateSequence uses it as
 * GeneratorSequence's step. Any other kind treats the argument as a SendTextDialog result for a
 * RemoteFragment. It then sends the dialog's input text to the connected device as a SEND_TEXT
 * custom event.
 */
package util.sequence

import app.ui3.SendTextDialog
import com.dalvevan.samsung.remote.databinding.LayoutRemoteDialogSendTextBinding
import com.dalvevan.samsung.remote.ui.RemoteFragment
import device.control.DeviceManager
import device3.CustomEvent

class ActionHandler : (Any) -> Any? {
    val kind: Int
    val owner: Any

    constructor(owner: Any, kind: Int) {
        this.kind = kind
        this.owner = owner
    }

    override fun invoke(value: Any): Any? {
        when (kind) {
            0 -> {
                val action = owner as () -> Any?
                return action()
            }
            else -> {
                val owner = owner as RemoteFragment
                val result = value as SendTextDialog.DialogResult
                // Only OK forwards text, and any other result does nothing. Without a dialog the
                // text is empty. Nothing is sent when no device is connected.
                if (result == SendTextDialog.DialogResult.OK) {
                    val dialog = owner.analysisDialog
                    val msg = if (dialog != null)
                        (dialog.binding as LayoutRemoteDialogSendTextBinding?)?.dialogInput?.text.toString()
                    else
                        ""
                    owner.viewModel.getConnectedDevice()?.let { device ->
                        DeviceManager.notifyCustomEvent(device, CustomEvent.CommandType.SEND_TEXT, msg)
                    }
                }
                // Every non-zero kind returns Unit, so callers get no value back from this path.
                return Unit
            }
        }
    }
}
