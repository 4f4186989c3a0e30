package com.vungle.ads

import android.view.View
import com.dalvevan.samsung.remote.ui.FragmentApps
import com.dalvevan.samsung.remote.ui.VipActivity

/**
 * The app's own click listener (R8 placed it in this library package). Kind 6: a tap on the apps
 * page title closes the search keyboard. Kind 7: the paywall's close button.
 */
class TitleOrCloseClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            6 -> (target as FragmentApps).hideKeyboard()
            else -> (target as VipActivity).finish()
        }
    }
}
