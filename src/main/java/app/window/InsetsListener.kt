package app.window

import Q.C_2
import Q.e0_2

import android.view.View

/**
 * Window insets listener that hands the system bar insets to
 * [InsetsAwareActivity.onApplyInsets] and returns the insets unchanged.
 */
class InsetsListener(
    private val activity: InsetsAwareActivity<*>,
) : C_2 {

    override fun a(view: View, insets: e0_2): e0_2 {
        // 7 = system bars
        val bars = insets.a.f(7)
        // The same insets object is returned, so this listener leaves them unchanged.
        activity.onApplyInsets(bars)
        return insets
    }
}
