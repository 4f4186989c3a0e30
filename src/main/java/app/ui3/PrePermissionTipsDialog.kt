/*
 * Shows a centered, non-cancelable pre-permission tips dialog that is four fifths of the screen
 * width. Its allow button dispatches through ClickDispatcher with code 3. Its cancel button goes
 * through ActionClickListener2 with code 1. Both are given this dialog.
 */
package app.ui3

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.dalvevan.samsung.remote.databinding.DialogPermissionPreTipsBinding
import remote.common.ui.BaseBindingDialog
import shared.ClickDispatcher

class PrePermissionTipsDialog : BaseBindingDialog<DialogPermissionPreTipsBinding>() {
    var resultCallback: ((Boolean) -> Unit)? = null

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
        // A 1440 px real display width returns 1152, and a dialog with no context gets 0.
        return width * 4 / 5
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * The fragment is removed in its own transaction before show, and a failure in either step is
     * caught and ignored.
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
        // Turning off cancel means back presses and outside taps do not close it, so only the two
        // buttons lead away.
        dialog?.setCancelable(false)
        binding?.prePermissionTipsAllow?.setOnClickListener(ClickDispatcher(this, 3))
        binding?.prePermissionTipsCancel?.setOnClickListener(ActionClickListener2(this, 1))
    }
}
