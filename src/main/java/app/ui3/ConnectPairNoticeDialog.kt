/*
 * Shows a pairing dialog in one of two modes picked by showPin: a plain notice, or PIN entry with
 * a cancel button. Cancel goes to PlayerClickListener action 0 and OK to ControlClickListener
 * action 0, and the keyboard's send and done keys press OK. showPin is applied in onStart each
 * time the dialog starts, so it must be set before show. Margins depend on whether the device is a
 * tablet.
 */
package app.ui3

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.actions.BannerLoadHandler
import com.dalvevan.samsung.remote.databinding.LayoutConnectDialogPairBinding
import remote.common.ui.BaseBindingDialog
import remote.common.utils.DeviceUtils

class ConnectPairNoticeDialog : BaseBindingDialog<LayoutConnectDialogPairBinding>() {

    var showPin: Boolean = false
    var onSubmit: BannerLoadHandler? = null

    /** Runs when the dialog goes away, however it was closed. */
    var onCancel: (() -> Any?)? = null
        set(value) {
            field = value
            // The setter wraps the newly assigned value. Assigning null still replaces any earlier
            // dismissCallback, with a wrapper that does nothing.
            dismissCallback = { value?.invoke() }
        }

    override fun onStart() {
        super.onStart()
        // The two modes are exact opposites: true hides the notice and shows the hint, input,
        // divider and cancel button, while false shows only the notice.
        binding?.connectDialogPairNotice?.visibility = if (showPin) View.GONE else View.VISIBLE
        binding?.connectDialogPinHint?.visibility = if (showPin) View.VISIBLE else View.GONE
        binding?.connectDialogInput?.visibility = if (showPin) View.VISIBLE else View.GONE
        binding?.viewBetweenCancelOk?.visibility = if (showPin) View.VISIBLE else View.GONE
        binding?.btnConnCancel?.visibility = if (!showPin) View.GONE else View.VISIBLE
        if (showPin) {
            // Focus goes to the input only in PIN mode.
            binding?.connectDialogInput?.requestFocus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.btnConnCancel?.setOnClickListener(PlayerClickListener(this, 0))
        binding?.btnConnOk?.setOnClickListener(ControlClickListener(this, 0))
        binding?.connectDialogInput?.onFocusChangeListener = FocusChangeListener(this)
        binding?.connectDialogInput?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Both go through the OK button so submit handling stays in one place. Returning
                // true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                    // 触发确认按钮
                    binding?.btnConnOk?.callOnClick()
                    return true
                }
                return false
            }
        })
    }

    override fun getMarginDp(): Int {
        // Tablets use a quarter of the full display width, including system bars, converted from
        // pixels to dp, so 1600 px at density 2 gives 200. Other devices use 106.
        return if (DeviceUtils.isTablet(requireContext())) {
            val context = requireContext()
            val widthPx = context?.let {
                val displayMetrics = DisplayMetrics()
                val windowManager = it.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.defaultDisplay.getRealMetrics(displayMetrics)
                displayMetrics.widthPixels
            } ?: 0
            (widthPx / 4 / context.resources.displayMetrics.density).toInt()
        } else {
            106
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Same guard as ConnectDeviceDialog.show: the removal is committed first, and any
            // failure is swallowed.
            manager.beginTransaction().remove(this@ConnectPairNoticeDialog).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            // 显示失败时仅生成日志信息
            val msg = "ConnectPairNoticeDialog show failed, e:" + e.message
        }
    }
}
