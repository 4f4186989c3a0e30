/*
 * Keeps the bottom tab bar in step with the ViewPager2 by selecting the tab with the same index
 * whenever a page is selected.
 */
package app.actions

import androidx.viewpager2.widget.ViewPager2
import com.dalvevan.samsung.remote.ui.MainActivity

/**
 * ViewPager2 的页面切换回调。
 * 作用：ViewPager 切换页面时通知 tab 同步。
 */
class MainPageChangeCallback(
	private val activity: MainActivity
) : ViewPager2.OnPageChangeCallback() {

	override fun onPageSelected(position: Int) {
		activity.binding.tabBottom.selectTab(position)
	}
}
