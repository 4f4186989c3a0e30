/*
 * Handles bottom tab taps for MainActivity. Selecting tab 1 while the mirror interstitial is ready
 * and enabled hands control to MirrorLauncher with a set of callbacks. Any other new tab is
 * switched on the UI thread through SwitchTabRunnable. Reselection logs the tab's analytics name.
 */
package app.actions

import app.ads.AdManager
import app.ads.MirrorLauncher
import app.core.AnalyticsLogger
import app.ui3.MirrorRequestHandler
import app.task.MirrorPermissionHandler
import com.dalvevan.samsung.remote.customView.CustomTabLayout
import com.dalvevan.samsung.remote.ui.MainActivity

/**
 * 底部 Tab 监听器。
 * 作用：切换到投屏 Tab 且投屏插页广告可用时，交给 MirrorLauncher 处理；
 * 其他情况直接通过 SwitchTabRunnable 切换。
 * 同时在点击非当前 Tab 时记录对应的 Tab 事件。
 */
class MainTabSelectListener(
	private val activity: MainActivity
) : CustomTabLayout.OnTabSelectListener {

	override fun onTabSelected(position: Int) {
		// Tapping the tab that is already current does nothing.
		if (position != activity.currentTab) {
			// Tab 1 is the one logged as "tab_screen_mirror". Only this tab with a ready and
			// enabled ad takes the launcher path, and it then returns without switching here.
			if (position == 1 && AdManager.isAdReady() && AdManager.enableMirrorInterstitial) {
				AnalyticsLogger.logEvent("mirror_user_trigger", null)
				val permissionHandler = MirrorPermissionHandler(activity, 2)
				val openRunnable = MirrorRequestHandler(1)
				val restoreRunnable = AnalyticsAction(2)
				val adLoadedCallback = MirrorCastCallback(position, activity)
				val adDismissedCallback = MirrorInterstitialAdCallback()
				val errorCallback = MirrorCastCallback(position, activity)
				MirrorLauncher.launch(activity, permissionHandler, openRunnable, restoreRunnable, adLoadedCallback, adDismissedCallback, errorCallback)
				return
			}
			// SwitchTabRunnable ignores positions outside the fragment list.
			activity.runOnUiThread(SwitchTabRunnable(position, activity))
		}
	}

	override fun onTabReselected(position: Int) {
		if (position != activity.currentTab) {
			// Positions outside 0 to 3 are all logged as "tab_setting".
			val name = when (position) {
				0 -> "tab_remote"
				1 -> "tab_screen_mirror"
				2 -> "tab_channel"
				3 -> "tab_cast"
				else -> "tab_setting"
			}
			if (name.length > 0) {
				AnalyticsLogger.logEvent(name, null)
			}
		}
	}
}
