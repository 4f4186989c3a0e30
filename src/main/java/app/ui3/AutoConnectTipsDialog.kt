/*
 * One-button tips dialog whose OK button dismisses it through ActionClickListener action 0. The
 * margin is 106 dp on phones and depends on screen width on tablets. Any exception while showing
 * is swallowed.
 */
package app.ui3

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.dalvevan.samsung.remote.databinding.AutoConnectTipsDialogBinding
import remote.common.ui.BaseBindingDialog
import remote.common.utils.DeviceUtils

class AutoConnectTipsDialog : BaseBindingDialog<AutoConnectTipsDialogBinding>() {
    override fun getMarginDp(): Int {
        var width = 106
        if (DeviceUtils.isTablet(requireContext())) {
            // a quarter of the real screen width on tablets, in dp
            val metrics = DisplayMetrics()
            (requireContext().applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(metrics)
            // Both divisions are integer first. For example, 1600 px wide at density 2.0 gives
            // 1600/4 = 400, then 400/2.0 = 200 dp.
            width = (metrics.widthPixels / 4 / requireContext().resources.displayMetrics.density).toInt()
        }

        return width
    }

    @SuppressLint("ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.btnAutoConnectOk?.setOnClickListener(ActionClickListener(this, 0))
    }

    /**
     * Call this instead of the base show when the same instance may already be attached.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // This removes the instance in its own transaction before super.show adds it again, so
            // showing an already added instance does not fail as a duplicate add.
            val ft = manager.beginTransaction()
            ft.remove(this)
            ft.commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            // a failure to show is ignored
        }
    }
}
