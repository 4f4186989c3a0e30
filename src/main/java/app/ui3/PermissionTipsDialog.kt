/*
 * Shows a centered, non-cancelable permission tips dialog that is four fifths of the screen width.
 * Its allow and cancel buttons are wired to click listeners that receive this dialog. Setting
 * callback also sets dismissCallback, so the given function runs when the dialog is dismissed.
 */
package app.ui3

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.dalvevan.samsung.remote.databinding.DialogPermissionTipsBinding
import listeners.ClickAction
import remote.common.ui.BaseBindingDialog

class PermissionTipsDialog : BaseBindingDialog<DialogPermissionTipsBinding>() {
    var resultCallback: ((Any?) -> Any?)? = null
    /** Runs when the dialog goes away. */
    var callback: (() -> Any?)? = null
        set(value) {
            field = value
            // Assigning null leaves a dismissCallback that does nothing, rather than clearing it.
            dismissCallback = { value?.invoke() }
        }

    override fun getWidth(): Int {
        val context = context
        val width = if (context == null) {
            0
        } else {
            val metrics = DisplayMetrics()
            val windowManager =
                context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getRealMetrics(metrics)
            metrics.widthPixels
        }
        // Uses the real display width including system bars: 1080 px gives 864, and with no
        // context the width is 0.
        return width * 4 / 5
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Removes this fragment in a separate transaction before showing; any exception is caught and
     * dropped.
     */
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        try {
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.remove(this)
            fragmentTransaction.commit()
            super.show(fragmentManager, tag)
        } catch (e: Exception) {
            e.message
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCancelable(false)
        binding?.permissionTipsAllow?.setOnClickListener(ActionClickListener(this, 1))
        binding?.permissionTipsCancel?.setOnClickListener(ClickAction(this, 1))
    }
}
