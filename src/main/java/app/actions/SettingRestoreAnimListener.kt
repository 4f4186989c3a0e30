/*
 * Runs when the settings restore animation ends. It restores the refresh icon, stops the
 * fragment's animator and re-enables the restore button. It then shows a centered custom toast
 * whose icon and text reflect whether the view model reports an active subscription.
 */
package app.actions

import android.animation.Animator
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.SamsungApplication
import com.dalvevan.samsung.remote.databinding.FragmentSettingBinding
import com.dalvevan.samsung.remote.ui.FragmentSetting

/**
 * 恢复按钮复位动画 Listener。
 * 作用：动画结束后执行复位操作，还原按钮外观和状态，弹出恢复结果 Toast。
 * 类型：Animator.AnimatorListener。
 */
class SettingRestoreAnimListener(
	private val fragment: FragmentSetting,
	private val binding: FragmentSettingBinding
) : Animator.AnimatorListener {

	override fun onAnimationStart(p0: Animator) {
	}

	override fun onAnimationEnd(p0: Animator) {
		// Once the fragment is detached, its views are left untouched and no toast is shown.
		if (fragment.isDetached) return
		binding.settingRestoreRightView.setImageResource(R.drawable.icon_refresh)
		val animator = fragment.animator
		// The fragment's animator may be null, and then there is nothing to cancel.
		animator?.cancel()
		binding.settingRestore.setEnabled(true)
		val autoEnabled = fragment.viewModel.isSubscribed()
		val context = SamsungApplication.instance
		// If no LayoutInflater is returned, the method stops here and no toast is shown, though
		// the button is already re-enabled.
		val inflater = context.getSystemService("layout_inflater") as? LayoutInflater ?: return
		val toastView = inflater.inflate(R.layout.layout_setting_restore_result_toast, null)
		val iconView = toastView?.findViewById<ImageView>(R.id.iv)
		// Icon and text depend only on whether a subscription is active after the restore.
		iconView?.setImageResource(if (autoEnabled) R.drawable.icon_checked_true else R.drawable.icon_checked_false)
		val textView = toastView?.findViewById<TextView>(R.id.tv)
		textView?.setText(if (autoEnabled) R.string.restore_success else R.string.restore_failed)
		// A plain Toast carrying the inflated layout is used so the icon and text can be shown
		// together.
		val toast = Toast(SamsungApplication.instance)
		toast.setGravity(Gravity.CENTER, 0, 0)
		toast.setDuration(Toast.LENGTH_SHORT)
		toast.setView(toastView)
		toast.show()
	}

	override fun onAnimationCancel(p0: Animator) {
	}

	override fun onAnimationRepeat(p0: Animator) {
	}
}
