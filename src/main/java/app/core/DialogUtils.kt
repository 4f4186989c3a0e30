package app.core

import androidx.fragment.app.FragmentManager

object DialogUtils {
    /** Shows the custom rate dialog (DispatchRunnable kind 0: only over a focused activity). */
    fun showCustomRate(manager: FragmentManager, fromSetting: Boolean) {
        DispatchRunnable(manager, 0).run()
    }
}
