/*
 * Switches MainActivity to a given tab. It stores the index, marks both the outgoing and incoming
 * tracked fragments with resumeTracked, and jumps the ViewPager2 to the page. It then refreshes
 * the reward float button and the purchase status.
 */
package app.actions

import app.ui2.BaseTrackedFragment
import com.dalvevan.samsung.remote.ui.MainActivity
import remote.market.iap.IAPManager

/**
 * 切换到目标 tab 的 Runnable。
 * 作用：根据 position 切换当前选中 tab 并切换 ViewPager2 页面，
 * 刷新浮动按钮，刷新内购状态。位置越界时不做处理。
 */
class SwitchTabRunnable(
	private val position: Int,
	private val activity: MainActivity
) : Runnable {

	override fun run() {
		// A position outside the fragment list skips everything, including the float and purchase
		// refresh.
		if (position >= 0 && position < activity.fragments.size) {
			activity.currentTab = position
			val binding = activity.binding
			val vpFragments = binding.vpFragments
			val currentTab = activity.currentTab
			val fragments = activity.fragments
			if (currentTab >= 0 && currentTab < fragments.size) {
				val currentPage = vpFragments.getCurrentItem()
				if (currentPage >= 0) {
					val prevFragment = fragments.get(currentPage) as BaseTrackedFragment<*>
					// The page still showing in the pager is marked as well as the target.
					prevFragment.resumeTracked = true
				}
				val targetFragment = fragments.get(currentTab) as BaseTrackedFragment<*>
				targetFragment.resumeTracked = true
				// The false argument makes the pager jump straight to the page without a smooth
				// scroll.
				vpFragments.setCurrentItem(currentTab, false)
			}
			activity.updateRewardFloat()
			IAPManager.refreshStatus()
		}
	}
}
