package app.dialogs

import com.dalvevan.samsung.remote.customView.LoadingAdView
import com.dalvevan.samsung.remote.ui.MainActivity

/** MainActivity's lazy loading-ad view: the one in its layout. Only kind 2 is used. */
class DialogFactory(val activity: MainActivity, val kind: Int) : () -> LoadingAdView {
    override fun invoke(): LoadingAdView = activity.binding.mainLoadingAdView
}
