/*
 * Dialog that asks the user to confirm deleting a web shortcut. OK goes to ClickListener with code
 * 4 and cancel goes to ClickListener2 with code 2, and both get this dialog. Its width rule is the
 * same as AutoConnectTipsDialog's: 106 dp on phones, and a quarter of the real screen width on
 * tablets.
 */
package app.ui3

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import ads.internal.ClickListener
import ads.internal.ClickListener2
import app.actions.DeleteNavigationAction
import com.dalvevan.samsung.remote.databinding.LayoutWebDialogRemindDeleteShortcutBinding
import com.dalvevan.samsung.remote.ui.WebBrowseActivity
import remote.common.ui.BaseBindingDialog
import remote.common.utils.DeviceUtils

class RemoveShortcutDialog : BaseBindingDialog<LayoutWebDialogRemindDeleteShortcutBinding>() {
    /**
     * Set by the caller before showing, so the listeners can reach the shortcut and the delete
     * action through this dialog.
     */
    var shortcut: WebBrowseActivity.WebShortcut? = null
    var model: DeleteNavigationAction? = null
    override fun getMarginDp(): Int {
        var width = 106
        if (DeviceUtils.isTablet(requireContext())) {
            // a quarter of the real screen width on tablets, in dp
            val metrics = DisplayMetrics()
            (requireContext().applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(metrics)
            // For example, a 2560 px wide tablet at density 2.0 gives 2560/4 = 640, then 640/2.0 =
            // 320 dp.
            width = (metrics.widthPixels / 4 / requireContext().resources.displayMetrics.density).toInt()
        }
        return width
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.dialogBtnOk?.setOnClickListener(ClickListener(this, 4))
        binding?.dialogBtnCancel?.setOnClickListener(ClickListener2(this, 2))
    }
}
