package app.vip

import com.dalvevan.samsung.remote.ui.MainActivity

/** Run after a purchase on the start paywall: the auto-connect the gate held back. Only kind 4 is used. */
class VipCallback(val activity: MainActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.startAutoConnect(activity)
    }
}
