package handlers

import android.view.View
import com.dalvevan.samsung.remote.databinding.FragmentCastBinding

/**
 * After a cast tab ad: with the tab's binding (kind 3, banner closed) the banner row is hidden;
 * otherwise target is the action the ad stood in front of, and it runs now.
 */
class ViewAdHandler(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        if (kind == 3 && target is FragmentCastBinding) {
            target.castBannerWrapper.visibility = View.GONE
        } else {
            @Suppress("UNCHECKED_CAST")
            (target as () -> Any?).invoke()
        }
        return Unit
    }
}
