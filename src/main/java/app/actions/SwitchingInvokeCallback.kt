package app.actions

import android.view.View
import com.dalvevan.samsung.remote.ui.GridItemFragment
import com.dalvevan.samsung.remote.ui.WebBrowseActivity
import remote.common.media.local.LocalMediaItem

/**
 * 三参数（位置、View、条目）回调的最小实现，用于减少样板类数量。
 * 通过 switchCode 区分持有的目标对象。
 *
 * 场景 switchCode=0：
 *   持有 GridItemFragment，将条目作为 LocalMediaItem 交给 fragment.helper
 * 其他 switchCode：
 *   持有 WebBrowseActivity，将条目交给 activity.onShortcutCheck
 */
internal class SwitchingInvokeCallback(
	private val target: Any,
	private val switchCode: Int
) : (Int, View, Any?) -> Unit {

	/**
	 * Position and view are ignored. With code 0, a null helper skips the call, including the
	 * LocalMediaItem cast of the item.
	 */
	override fun invoke(p1: Int, p2: View, p3: Any?) {
		if (switchCode == 0) {
			@Suppress("UNCHECKED_CAST")
			(target as GridItemFragment<LocalMediaItem>).helper?.invoke(p3 as LocalMediaItem)
		} else {
			(target as WebBrowseActivity).onShortcutCheck(p3)
		}
	}
}
