// Stand-in for an unknown outside SDK's start hook that MainActivity calls first in onCreate (no other trace): does nothing.
package u12b.ueduec

import android.app.Activity

object bi {
    @JvmStatic
    fun b(activity: Activity) {}
}
