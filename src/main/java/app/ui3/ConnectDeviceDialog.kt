/*
 * Asks the user to connect to one device, in a dialog with no margin whose width and height both
 * return -1. onViewCreated wires the close icon to DismissClickListener action 2 and the connect
 * button to ActionClickListener2 action 0. That action invokes dismissCallback2 and then
 * dismisses.
 */
package app.ui3

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.clicks.DismissClickListener
import com.dalvevan.samsung.remote.databinding.LayoutConnectDialogDeviceConncetBinding
import remote.common.ui.BaseBindingDialog

/**
 * 连接设备对话框
 */
class ConnectDeviceDialog : BaseBindingDialog<LayoutConnectDialogDeviceConncetBinding>() {

    /** 连接按钮回调 */
    var dismissCallback2: (() -> Any?)? = null

    /** 设备名 */
    var deviceName: String = ""

    override fun getWidth(): Int {
        return -1
    }

    override fun getHeight(): Int {
        return -1
    }

    override fun getMarginDp(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle must come before super.onCreate, because DialogFragment reads the style when it
        // builds its dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, 2131886317)
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val b = binding
        val ivClose = b?.ivClose
        if (ivClose != null) {
            ivClose.setOnClickListener(DismissClickListener(this, 2))
        }

        val tvTitle = b?.tvTitle
        if (tvTitle != null) {
            // deviceName is read only here, once the view exists, so it must be set before
            // showing; later changes to it do not reach the title.
            tvTitle.text = getString(2131820671, getString(2131820995), deviceName)
        }

        val btnConn = b?.btnConn
        if (btnConn != null) {
            btnConn.setOnClickListener(ActionClickListener2(this, 0))
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A removal of this fragment is committed before super.show. Any exception from either
        // step is caught, so the caller gets no signal when the dialog fails to appear.
        try {
            manager.beginTransaction().remove(this@ConnectDeviceDialog).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            // 显示失败时仅生成日志信息
            val msg = "ConnDialog show failed, e:" + e.message
        }
    }
}
