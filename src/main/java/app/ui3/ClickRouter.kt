/*
 * Handles clicks with an integer action code, casting the target to the type that code needs:
 * pager advance, media permission request or remote group switch.
 */
package app.ui3

import android.view.View
import com.dalvevan.samsung.remote.ui.CastFragment
import com.dalvevan.samsung.remote.ui.CastImageActivity
import com.dalvevan.samsung.remote.ui.RemoteFragment

class ClickRouter(private val target: Any?, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Code 0 does nothing on click.
            0 -> {}
            1 -> (target as CastImageActivity).let {
                it.allowPageCallback = true
                // allowPageCallback is set before the page changes, so the pager callback that
                // fires for this move sees the flag.
                it.binding.vpImages.currentItem = it.currentPosition + 1
            }
            2 -> (target as CastFragment).requestMediaPermission(false)
            else -> (target as RemoteFragment).groupSwitchAction(view)
        }
    }
}
