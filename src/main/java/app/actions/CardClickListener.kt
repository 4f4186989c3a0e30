package app.actions

import android.view.View
import com.dalvevan.samsung.remote.ui.VipActivity

/** A plan card of the paywall was tapped: its purchase action runs. */
class CardClickListener : (Int, View, VipActivity.ProCardItem) -> Unit {
    override fun invoke(position: Int, view: View, item: VipActivity.ProCardItem) {
        item.action()
    }
}
