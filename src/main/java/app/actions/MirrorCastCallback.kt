package app.actions

import com.dalvevan.samsung.remote.ui.MainActivity

/** After the mirror interstitial, or without one, MainActivity switches to the chosen tab. */
class MirrorCastCallback(private val position: Int, private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.runOnUiThread(SwitchTabRunnable(position, activity))
    }
}
