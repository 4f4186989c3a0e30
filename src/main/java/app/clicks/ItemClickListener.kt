package app.clicks

import android.view.View
import com.dalvevan.samsung.remote.ui.CastImageActivity

/** Kind 2: a photo tapped in the photo player's strip: the pager moves there, which casts it. */
class ItemClickListener(private val activity: CastImageActivity, private val kind: Int) : (Int, View, Any?) -> Any? {
    override fun invoke(position: Int, view: View, item: Any?): Any? {
        activity.allowPageCallback = true
        activity.binding.vpImages.currentItem = position
        return Unit
    }
}
