// Stand-in for an unknown outside SDK's start hook that MainActivity calls first in onCreate (no other trace): does nothing.
package u12bi.uefi

import android.app.Activity

object pk {
    @JvmStatic
    fun process(activity: Activity) {}
}
