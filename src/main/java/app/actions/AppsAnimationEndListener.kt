/*
 * Handles the end of an animation on the apps screen. Unless the fragment is detached, it cancels
 * the fragment's left image animator, asks the connected device for its channel list and
 * re-enables the title bar's left image.
 */
package app.actions

import android.animation.Animator
import com.dalvevan.samsung.remote.databinding.FragmentAppsBinding
import com.dalvevan.samsung.remote.ui.FragmentApps
import device.control.DeviceManager
import device3.CustomEvent

class AppsAnimationEndListener(
    private val binding: FragmentAppsBinding,
    private val fragment: FragmentApps
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator?) {
        // 不处理动画开始
    }

    override fun onAnimationRepeat(animator: Animator?) {
        // 不处理动画重复
    }

    override fun onAnimationCancel(animator: Animator?) {
        // 不处理动画取消
    }

    override fun onAnimationEnd(animator: Animator?) {
        val appsFragment = fragment
        
        // 检查 Fragment 是否已经脱离 Activity 
        if (appsFragment.isDetached()) {
            // A detached fragment returns before the left image is re-enabled, so that image stays
            // disabled.
            return
        }
        
        // 取消动画
        val leftImgAnimator = appsFragment.leftImgAnimator
        if (leftImgAnimator != null) {
            leftImgAnimator.cancel()
        }
        
        // 如果设备非空，请求获取频道
        val device = appsFragment.device
        if (device != null) {
            DeviceManager.notifyCustomEvent(device, CustomEvent.CommandType.FETCH_CHANNEL, false)
        }
        
        // 恢复 左上角控件
        val titleView = binding.titleView
        val leftImg = titleView.leftImg
        // AppsItemClickListener ignores taps while this image is disabled, so this line lets
        // favourites be toggled again.
        leftImg.setEnabled(true)
    }
}
