package app.clicks

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * A dialog's close button (kind 2, ConnectDeviceDialog): the dialog is dismissed.
 */
class DismissClickListener(private val dialog: DialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
