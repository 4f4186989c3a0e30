/*
 * Scales the view back from 1.3x to 1.0x over 100 ms when the animation it listens to ends, so a
 * grow step is followed by a shrink step.
 */
package app.actions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import device.ViewUtils

/**
 * 按钮放大动画结束后从 1.3x 恢复到原始尺寸（1.0x），时长 100ms。
 */
class ButtonShrinkAnimListener(
	private val view: View
) : AnimatorListenerAdapter() {

	override fun onAnimationEnd(p0: Animator) {
		ViewUtils.animateScale(view, 1.3f, 1.0f, 100L, null)
	}
}
