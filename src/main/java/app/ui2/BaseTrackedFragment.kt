package app.ui2

import androidx.viewbinding.ViewBinding
import remote.common.ui.BaseBindingFragment

/**
 * A main-screen tab page. ViewPager2 resumes only the page on screen, so [onEnter] runs when the
 * tab is shown and [onExit] when it is left. resumeTracked is set by the tab switch for the page
 * left and the page entered.
 */
abstract class BaseTrackedFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {

    var resumeTracked = false

    open fun onEnter() {}

    open fun onExit() {}

    override fun onResume() {
        super.onResume()
        onEnter()
    }

    override fun onPause() {
        super.onPause()
        onExit()
    }
}
